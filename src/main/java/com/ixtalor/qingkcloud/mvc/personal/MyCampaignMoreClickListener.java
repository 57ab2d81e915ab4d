/*
 * Opens the moreCampaignPage route, with no parameters, when its view is clicked.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

class MyCampaignMoreClickListener implements View.OnClickListener {
    final MyCampaignActivity activity;

    MyCampaignMoreClickListener(MyCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RouteNavigator.buildRouteUrl(this.activity, "moreCampaignPage", null, true);
    }
}
