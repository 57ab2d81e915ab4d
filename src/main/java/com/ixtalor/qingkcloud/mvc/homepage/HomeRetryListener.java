/*
 * Retry action for the error layout that HomeDataCallback adds when nothing is cached.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class HomeRetryListener implements RefreshListener {
    final HomeDataCallback listener;

    HomeRetryListener(HomeDataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        // Results go to the activity's myLoadListCallBack; on failure, systemError closes this
        // dialog.
        listener.activity.showLoadingDialog(true);
        listener.activity.mDataSource.reloadData(listener.activity.myLoadListCallBack);
    }
}
