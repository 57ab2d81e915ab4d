package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

/**
 * Retry after the service was reported disabled: shows loading, then reruns check_open with the
 * stored openKey.
 */
class CheckOpenRetryListener implements RefreshListener{
    final ConvenServiceLoadListener activity;

    CheckOpenRetryListener(ConvenServiceLoadListener activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.activity.showLoadingDialog(true);
        activity.activity.check_open(activity.openKey);
    }
}
