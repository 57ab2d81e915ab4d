package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

/**
 * Retry after a network failure: shows loading again, then reruns check_open with the stored
 * openKey.
 */
class CheckOpenRefreshListener implements RefreshListener {
    final ConvenServiceLoadListener activity;

    CheckOpenRefreshListener(ConvenServiceLoadListener activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.activity.showLoadingDialog(true);
        activity.activity.check_open(activity.openKey);
    }
}
