/*
 * Watches the detail web view. It closes the activity's loading dialog once progress reaches 100
 * and copies each received page title into the center title view unless the activity's hasSetTitle
 * flag is set.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.helper.PrintLog;

class CampaignWebChromeClient extends WebChromeClient {

    final CampaignDetailActivity activity;

    CampaignWebChromeClient(CampaignDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        PrintLog.printError("CampaignDetailActivity", "加载jindu newProgress ："
                + newProgress);
        if (newProgress == 100) {
            activity.showLoadingDialog(false);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        PrintLog.printError("CampaignDetailActivity", "title :" + title);
        // A received page title can replace a title the detail callbacks put there earlier, unless
        // hasSetTitle is true.
        if (title != null && !activity.hasSetTitle) {
            activity.mCenterTitleView.setText(title);
        }
    }
}
