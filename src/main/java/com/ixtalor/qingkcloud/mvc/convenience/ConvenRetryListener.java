/*
 * Retry action for the network-error layout that ConvenDataCallback adds.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class ConvenRetryListener implements RefreshListener {
    final ConvenDataCallback dataListener;

    ConvenRetryListener(ConvenDataCallback dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void refresh() {
        // ConvenDataCallback closes this dialog on success or failure; initData rebuilds the
        // adapter and data source before loading.
        dataListener.activity.showLoadingDialog(true);
        dataListener.activity.initData();
    }
}
