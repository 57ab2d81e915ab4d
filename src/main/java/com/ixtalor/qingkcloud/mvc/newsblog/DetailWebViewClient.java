/*
 * Routes navigation inside the news detail WebView and times page loads. shouldOverrideUrlLoading
 * picks one branch per URL: login URLs open LoginActivity for a result, mailto and tel links go to
 * the system, live-info links go to CommonUtils, and URLs marked for Android video open
 * VideoPlayActivity. All other URLs load in the same WebView. onPageStarted stores a start time on
 * the activity, which onPageFinished subtracts for its log, and onPageFinished also lifts the
 * image block set in initView.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity;

import java.util.Date;

class DetailWebViewClient extends WebViewClient {
    final NewsBlogDetailActivity detailActivity;
    DetailWebViewClient(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The login test runs first, so any URL that contains "login" anywhere takes this branch.
        // The result comes back through the activity's onActivityResult.
        if (url.contains("login")) {
            Intent intent = new Intent(detailActivity, LoginActivity.class);
            intent.putExtra("page_from", "webView");
            detailActivity.startActivityForResult(intent, NewsBlogDetailActivity.INTENT_REQUEST_CODE);
        } else if (url != null && url.startsWith("mailto:") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            detailActivity.startActivity(intent);
        }
        else if (url != null && url.contains("live-info/tqooowbtrpeosbxfxrcpfpupbptqceqb")) {
            // Only the URL's path, not its host or query, is handed on to open the live detail
            // screen.
            Uri uri = Uri.parse(url);
            String modeType = uri.getPath();
            //跳转直播详情页面
            CommonUtils.converToTargetUrl(detailActivity, modeType);
        } else if (url != null && url.contains("videoflag=android")) {
            // The full URL, marker included, is sent together with the title that the activity
            // read from its launching intent.
            Intent toVideoPage = new Intent(detailActivity, VideoPlayActivity.class);
            toVideoPage.putExtra("videoUrl",url);
            toVideoPage.putExtra("title", detailActivity.title);
            detailActivity.startActivity(toVideoPage);
        } else {
            // Every branch returns true below, so the WebView never loads a URL on its own. This
            // explicit call is what keeps ordinary links on screen.
            view.loadUrl(url);
        }

        return true;
    }

    /**
     * Every kind of SslError is handled the same way, whatever its type.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // webView is null once the view binder's unbind has cleared it, so the settings call is
        // skipped then.
        if (detailActivity.webView != null) {
            //取消阻塞图片
            detailActivity.webView.getSettings().setBlockNetworkImage(false);
        }
        Date finishDate = new Date();
        long finishTime = finishDate.getTime();
        // Logs milliseconds since onPageStarted. For example, a start at 1000 and a finish at 1350
        // logs 350. If no start was recorded, time is still 0 and the raw epoch value is printed.
        PrintLog.printError("NewsBlogDetailActivity", "pagefinish。、、、、" + (finishTime - detailActivity.time));
        super.onPageFinished(view, url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Date startDate = new Date();
        // Stored on the activity rather than locally, because onPageFinished is a separate
        // callback that needs it.
        detailActivity.time = startDate.getTime();
        PrintLog.printError("NewsBlogDetailActivity", "pagestart开始。、、、、");
        super.onPageStarted(view, url, favicon);
    }
}
