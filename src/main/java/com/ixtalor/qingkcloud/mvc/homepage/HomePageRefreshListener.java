/*
 * Refresh listener for the home page: each refresh shows the activity's loading dialog, then asks
 * its data source to reload, with results reported to the activity's list callback.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

/**
 * 首页刷新监听
 *
 */
class HomePageRefreshListener implements RefreshListener {
    final HomePageActivity activity;

    HomePageRefreshListener(HomePageActivity homePageActivity) {
        this.activity=homePageActivity;
    }

    @Override
    public void refresh() {

        activity.showLoadingDialog(true);
        activity.mDataSource.refreshData(activity.myLoadListCallBack);

    }
}
