/*
 * Click handler that opens the route named moreGiftPage from the gift activity, passing no extra
 * parameters and true as the last argument.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

class GiftPageClickListener implements View.OnClickListener {
    final MyGiftActivity activity;

    GiftPageClickListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteNavigator.buildRouteUrl(activity, "moreGiftPage", null, true);
    }
}
