/*
 * Retry action for a network-error view: it shows the loading dialog again and repeats the open
 * check with the key held by the owning load listener.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class CheckOpenRefreshListener implements RefreshListener {
    final ConvenServiceLoadListener loadListener;

    CheckOpenRefreshListener(ConvenServiceLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void refresh() {
        loadListener.activity.showLoadingDialog(true);
        loadListener.activity.check_open(loadListener.openKey);
    }
}
