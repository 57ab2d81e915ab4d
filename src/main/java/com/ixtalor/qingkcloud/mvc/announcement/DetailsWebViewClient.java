/*
 * Routes link taps inside the detail WebView and finishes page setup after a load.
 * shouldOverrideUrlLoading sends tel: links through a confirmation dialog and mailto: links to an
 * outside app. It passes one live-info path to CommonUtils, sends links with videoflag=android to
 * VideoPlayActivity, and loads anything else in the same view. onPageFinished then unblocks
 * network images, shows the title rows and runs the page's initEditorMedia script, but only for
 * URLs that pass its filter.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity;

class DetailsWebViewClient extends WebViewClient {
    final AnnouncementDetailsActivity activity;
     /**
      * Time in milliseconds of the last link tap intercepted below.
      */
     long lastLoadTime = 0;

    DetailsWebViewClient(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        lastLoadTime = System.currentTimeMillis();
        PrintLog.printError("AnnouncementDetailsActivity", "wangye nei网页neittiaozhuan " + url);
        if (url.contains("tel:")) {
            if (url.indexOf("tel:") >= 0) {
                // The positive slot is labelled 取消 and wired to CancelClickListener, and the
                // negative slot is labelled 确认 and wired to CallConfirmListener, so labels and
                // actions match. setCancelable(false) forces a choice.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("友情提示：")
                        .setMessage("您确定要拨打该电话么？")
                        .setPositiveButton("取消",
                                new CancelClickListener(this))
                        .setNegativeButton("确认",
                                new CallConfirmListener(this, url))
                        .show();
            }
        } else if (url != null && url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else if (url != null && url.contains("live-info/tqooowbtrpeosbxfxrcpfpupbptqceqb")) {
            // Only the path part of the URL is passed on, not its scheme, host or query.
            CommonUtils.converToTargetUrl(activity, Uri.parse(url).getPath());
        } else if(url != null && url.contains("videoflag=android")) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("videoUrl", url);
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returning true means the WebView never follows a link by itself; the else branch above
        // loads plain links on its own.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        PrintLog.printError("AnnouncementDetailsActivity", "onPageStarted:" + url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        PrintLog.printError("AnnouncementDetailsActivity", "资源url:" + url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Any certificate error stops the load, so the page is not shown.
        handler.cancel(); // 证书错误时取消加载
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        PrintLog.printError("AnnouncementDetailsActivity", "onPageFinished:" + url);
        if (url.indexOf("reHeight") < 0 && url.indexOf("http://") < 0 && url.indexOf("tel:") < 0 && url.indexOf("mailto:") < 0) {
            //页面加载完成后再加载网络图片
            activity.webView.getSettings().setBlockNetworkImage(false);
            activity.annTitleName.setVisibility(View.VISIBLE);
            activity.annTitleTime.setVisibility(View.VISIBLE);

            activity.webView.computeScroll();
            activity.webView.loadUrl("javascript:initEditorMedia()");

            super.onPageFinished(view, url);
        }
    }

}
