/*
 * Close button handler set by the web client once there is history; it finishes the campaign
 * activity.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CampaignWebViewClient viewClient;

    CloseClickListener(CampaignWebViewClient campaignWebViewClient) {

        viewClient = campaignWebViewClient;

    }

    @Override
    public void onClick(View v) {
        viewClient.activity.finish();
    }
}
