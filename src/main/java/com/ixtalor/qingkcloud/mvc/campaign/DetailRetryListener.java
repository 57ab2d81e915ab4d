/*
 * Retries after a network error in CampaignDetailCallback. It calls initData again and shows the
 * share button the error path hid, without reopening the loading dialog.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailRetryListener implements RefreshListener {

    final CampaignDetailCallback callback;

    DetailRetryListener(CampaignDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.activity.initData();
        callback.activity.shareButton.setVisibility(View.VISIBLE);
    }
}
