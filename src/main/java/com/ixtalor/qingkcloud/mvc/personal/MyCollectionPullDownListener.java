/*
 * Routes pull gestures on the collection list to the data source. Each gesture first sets
 * isRefresh, so that the shared load callback can tell a refresh from a load-more.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

class MyCollectionPullDownListener implements PullToRefreshListView.OnPullDownListener {
    final MyCollectionActivity activity;

    MyCollectionPullDownListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.isRefresh = true;
        this.activity.dataSource.refreshData(this.activity.loadCallBack);
    }

    @Override
    public void onMore() {
        // Cleared to mark the request as a load-more.
        this.activity.isRefresh = false;
        this.activity.dataSource.loadMoreData(this.activity.loadCallBack);
    }
}
