package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

/**
 * Retries after a network failure or an answer without a platform URL, and restores the share
 * button that either hid.
 */
class CampaignRetryListener implements RefreshListener {

    final CampaignAreaDetailCallback callback;

    CampaignRetryListener(CampaignAreaDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.activity.initData();
        callback.activity.shareButton.setVisibility(View.VISIBLE);
    }
}
