/*
 * Pull-to-refresh handler for the home scroll view.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.homepage.view.PullToRefreshScrollView;

class HomeRefreshListener implements PullToRefreshScrollView.OnRefreshListener {
    final HomePageActivity activity;

    HomeRefreshListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With a network connection both counters are reset before refreshBarData, so the
        // recommend count and the failure threshold start over; without one the refresh ends as a
        // network error.
        if (CommonUtils.isNetOk(activity.homePageActivityInstance)) {
            activity.recommendCompeleteNum = 0;
            activity.loadErrorNum = 0;
            activity.refreshBarData();
        } else {
            activity.pullToRefreshScrollView.onRefreshNetError();
        }
    }
}
