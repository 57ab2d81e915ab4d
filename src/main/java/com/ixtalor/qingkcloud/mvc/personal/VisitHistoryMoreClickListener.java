/*
 * Opens the moreHistoryPage route, with no parameters, when its view is clicked.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;

class VisitHistoryMoreClickListener implements View.OnClickListener {
    final VisitHistoryActivity activity;

    VisitHistoryMoreClickListener(VisitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RouteNavigator.buildRouteUrl(this.activity, "moreHistoryPage", null, true);
    }
}
