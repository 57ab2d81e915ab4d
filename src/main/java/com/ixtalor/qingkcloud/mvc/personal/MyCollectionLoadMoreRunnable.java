/*
 * Runnable wrapper that calls the activity's requestMoreData when run, so a load-more can be
 * posted.
 */
package com.ixtalor.qingkcloud.mvc.personal;

class MyCollectionLoadMoreRunnable implements Runnable {
    final MyCollectionActivity activity;

    MyCollectionLoadMoreRunnable(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requestMoreData();
    }
}
