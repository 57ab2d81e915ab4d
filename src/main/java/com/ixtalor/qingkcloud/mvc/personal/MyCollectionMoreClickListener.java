/*
 * Opens the moreCollectPage route, with no parameters, when its view is clicked.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

class MyCollectionMoreClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MyCollectionMoreClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RouteNavigator.buildRouteUrl(this.activity, "moreCollectPage", null, true);
    }
}
