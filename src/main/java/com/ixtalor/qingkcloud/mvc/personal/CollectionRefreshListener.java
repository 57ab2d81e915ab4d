/*
 * Retry action for the network error layout: it shows the loading dialog, then asks the activity
 * behind the wrapped load listener to load data again.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class CollectionRefreshListener implements RefreshListener {
    final CollectionLoadListener listener;

    CollectionRefreshListener(CollectionLoadListener loadListener) {
        listener = loadListener;
    }

    @Override
    public void refresh() {
        listener.activity.showLoadingDialog(true);
        listener.activity.loadData();
    }
}
