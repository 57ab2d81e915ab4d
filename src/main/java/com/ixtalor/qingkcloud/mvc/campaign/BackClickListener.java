/*
 * Navigation-up handler for the web campaign page that first steps back through the WebView
 * history and closes the activity otherwise.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

class BackClickListener implements View.OnClickListener {
    final CampaignDetailActivity activity;

    BackClickListener(CampaignDetailActivity campaignDetailActivity) {
        activity = campaignDetailActivity;

    }

    public void onClick(View v) {
        // Fast repeated taps are ignored, so one quick double tap cannot go back twice.
        if (!CommonUtils.isFastClick()) {

            activity.preUrl = activity.webView.getUrl();
            PrintLog.printError("CampaignDetailActivity", "当前url:" + activity.preUrl);
            if (activity.webView.canGoBack()) {
                // If the page URL equals the one recorded after the last goBack, the history step
                // did not change the page, so the activity finishes. currentUrl starts null, so
                // the first press with history always goes back.
                if (activity.preUrl.equals(activity.currentUrl)) {
                    activity.finish();
                } else {
                    activity.webView.goBack();
                    // Records the URL after stepping back, for the comparison on the next press.
                    activity.currentUrl = activity.webView.getUrl();
                    PrintLog.printError("CampaignDetailActivity", "返回之后url:" + activity.webView.getUrl());
                }
            } else {
                activity.finish();
            }
        }
    }
}
