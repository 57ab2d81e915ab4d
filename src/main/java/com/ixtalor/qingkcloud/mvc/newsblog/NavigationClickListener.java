package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;

class NavigationClickListener implements View.OnClickListener {
    final NewsBlogDetailActivity detailActivity;
    NavigationClickListener(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        // When the WebView can go back, the current URL is compared with currentUrl saved after
        // the previous goBack. A match finishes; otherwise it goes back and records the URL.
        detailActivity.preUrl = detailActivity.webView.getUrl();
        if (detailActivity.webView.canGoBack()) {
            PrintLog.printError("NewsBlogDetailActivity", "返回之后url:" + detailActivity.webView.getUrl());

            if (detailActivity.preUrl.equals(detailActivity.currentUrl)) {
                detailActivity.finish();
            } else {
                detailActivity.webView.goBack();
                detailActivity.currentUrl = detailActivity.webView.getUrl();
            }
        } else {
            detailActivity.finish();
        }
    }
}
