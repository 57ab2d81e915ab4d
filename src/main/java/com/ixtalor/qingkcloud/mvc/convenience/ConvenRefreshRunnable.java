/*
 * Deferred pull-down refresh step that ConvenServiceRefreshListener posts with a delay.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

class ConvenRefreshRunnable implements Runnable {
    final ConvenServiceRefreshListener refreshListener;

    ConvenRefreshRunnable(ConvenServiceRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        // Set before refreshData so that ConvenDataCallback stops the pull-down header when the
        // results arrive.
        refreshListener.activity.isRefresh = true;
        refreshListener.activity.mDataSource.refreshData(refreshListener.activity.callBackListener);
    }
}
