/*
 * Retry action used when the open check reports the service as disabled; it shows the loading
 * dialog and repeats the check with the same key.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class CheckOpenRetryListener implements RefreshListener{
    final ConvenServiceLoadListener loadListener;

    CheckOpenRetryListener(ConvenServiceLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void refresh() {
        loadListener.activity.showLoadingDialog(true);
        loadListener.activity.check_open(loadListener.openKey);
    }
}
