/*
 * Deferred load-more step that ConvenServiceRefreshListener posts with a delay.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

class ConvenLoadMoreRunnable implements Runnable {
    final ConvenServiceRefreshListener refreshListener;

    ConvenLoadMoreRunnable(ConvenServiceRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // Cleared before the request so that ConvenDataCallback ends the gesture with
        // setLoadComplete, not stopRefresh.
        refreshListener.activity.isRefresh = false;
        refreshListener.activity.mDataSource.loadData(refreshListener.activity.callBackListener);
    }
}
