/*
 * Passes each download the WebView starts to the system as an ACTION_VIEW intent for its URL,
 * started from the owning CommonWebActivity, so whichever app handles that link carries out the
 * download; the URL is logged first.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.content.Intent;
import android.net.Uri;

import com.ixtalor.qingkcloud.helper.PrintLog;

/**
 * 网页中的下载链接交给系统（浏览器）去下载
 */
class DownloadListener implements android.webkit.DownloadListener {
    final CommonWebActivity activity;

    DownloadListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        PrintLog.printError("CommonWebActivity", "下载文件：" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
