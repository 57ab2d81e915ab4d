/*
 * Loads the activity's temContentString into its web view when posted by CampaignDetailCallback.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

class DetailLoadUrlTask implements Runnable {

    final CampaignDetailCallback callback;

    DetailLoadUrlTask(CampaignDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.loadUrl(callback.activity.temContentString);
    }
}
