/*
 * Opens the activity's temContentString in its web view and is posted by
 * CampaignAreaDetailCallback once that URL is built and its cookie set.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

class CampaignLoadUrlTask implements Runnable {

    final CampaignAreaDetailCallback callback;

    CampaignLoadUrlTask(CampaignAreaDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.loadUrl(callback.activity.temContentString);
    }
}
