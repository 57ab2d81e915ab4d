/*
 * WebViewClient for the campaign page that routes each link the page opens. Links get an app_flag
 * parameter. Login links open the login screen for a result, mail and phone links open outside
 * apps, marked live-info paths and Android video links open in-app screens, and all other links
 * load in the same WebView. Page finish unblocks images and swaps the share button for a close
 * button when there is history.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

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

class CampaignWebViewClient extends WebViewClient {
    final CampaignDetailActivity activity;

    CampaignWebViewClient(CampaignDetailActivity campaignDetailActivity) {
        activity = campaignDetailActivity;

    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PrintLog.printError("CampaignDetailActivity", "--url:-" + url);
        // Adds app_flag=true once, but not to mail and phone links. For example, "a.html" becomes
        // "a.html?app_flag=true" and "a.html?x=1" becomes "a.html?x=1&app_flag=true".
        if(!url.contains("app_flag") && !url.startsWith("mailto:") && !url.startsWith("tel:")){
            // The url != null test comes after url was already used above, so url must be non-null
            // on entry.
            if(url!=null&&url.contains("?")){
                url=url+"&app_flag="+"true";
            }else{
                url=url+"?app_flag="+"true";
            }
        }
        // Links handled here show their own page title rather than the intent title.
        activity.hasSetTitle = false;
        // Any URL containing "login" anywhere opens LoginActivity. The activity's onActivityResult
        // then reloads temContentString.
        if (url.contains("login")) {
            if (!CommonUtils.isLogin(activity)) {
            }
            Intent intent = new Intent(activity, com.ixtalor.qingkcloud.mvc.login.LoginActivity.class);
            intent.putExtra("page_from", "webView");
            activity.startActivityForResult(intent, CampaignDetailActivity.INTENT_REQUEST_CODE);
        } else if (url != null && url.startsWith("mailto:") || url.startsWith("tel:")) {//打开邮件跟拨号界面
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else if (url != null && url.contains("live-info/tqooowbtrpeosbxfxrcpfpupbptqceqb")) {
            Uri uri = Uri.parse(url);
            // Only the path part of the URL is passed to converToTargetUrl. The scheme, host and
            // query are dropped, including the app_flag just added.
            url = uri.getPath();
            CommonUtils.converToTargetUrl(activity, url);
        } else if (url != null && url.contains("videoflag=android")) {
            // Links marked videoflag=android play in VideoPlayActivity, which receives the whole
            // URL.
            Intent intent = new Intent(activity, com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity.class);
            intent.putExtra("videoUrl", url);
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView this method has handled the link, including the loadUrl
        // calls above.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        // Any SSL certificate error cancels the load, and no page is shown.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Unblocks the images held back since initView, now that the page has finished.
        if (activity.webView != null)
            activity.webView.getSettings().setBlockNetworkImage(false);
        // With history, close replaces share so the user can leave in one tap. On the first page
        // share returns and the header shows the intent title again.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.shareButton.setVisibility(View.GONE);
            activity.closeButton.setVisibility(View.VISIBLE);
            activity.closeButton.setOnClickListener(new CloseClickListener(this));
        } else {
            activity.closeButton.setVisibility(View.GONE);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.mCenterTitleView.setText(activity.title);
        }
        super.onPageFinished(view, url);
    }
}
