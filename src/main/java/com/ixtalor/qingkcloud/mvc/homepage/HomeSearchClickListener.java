/*
 * Click listener that routes to the searchList page with no parameters, using the home activity
 * instance as the context.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

class HomeSearchClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomeSearchClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteNavigator.buildRouteUrl(activity.homePageActivityInstance, "searchList", null, true);
    }
}
