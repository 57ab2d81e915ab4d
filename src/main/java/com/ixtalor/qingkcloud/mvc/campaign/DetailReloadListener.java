/*
 * Retries a detail answer that had no live URL. It reopens the loading dialog, calls initData
 * again and shows the share button that the no-content path hid.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailReloadListener implements RefreshListener {

    final CampaignDetailCallback callback;

    DetailReloadListener(CampaignDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.activity.showLoadingDialog(true);
        callback.activity.initData();
        callback.activity.shareButton.setVisibility(View.VISIBLE);
    }
}
