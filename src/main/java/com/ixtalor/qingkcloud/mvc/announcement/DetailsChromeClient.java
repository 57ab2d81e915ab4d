/*
 * Chrome client of the detail WebView. It only logs when a page asks for a JavaScript confirm box
 * and leaves the box itself to WebChromeClient's default handling.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.helper.PrintLog;

class DetailsChromeClient extends WebChromeClient {
    final AnnouncementDetailsActivity activity;

    DetailsChromeClient(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        PrintLog.printError("AnnouncementDetailsActivity", "执行onload方法");
        return super.onJsConfirm(view, url, message, result);
    }
}
