/*
 * Watches load progress in the news detail WebView. Each update is logged, and when progress
 * reaches 100 the loading dialog opened in initView is dismissed.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.helper.PrintLog;

class DetailWebChromeClient extends WebChromeClient {
    final NewsBlogDetailActivity detailActivity;
    DetailWebChromeClient(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        PrintLog.printError("NewsBlogDetailActivity", "加载jindu newProgress ：" + newProgress);
        // Only the exact value 100 closes the dialog, so a partial value such as 80 leaves it
        // showing.
        if (newProgress == 100) {
            detailActivity.showLoadingDialog(false);
        }
    }
}
