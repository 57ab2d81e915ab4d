/*
 * Decides how each link opened by the page is handled. Phone links ask for confirmation, mail
 * links go to the system, a fixed live-info path and video-flagged links open app screens, and
 * http or https links load in this web view. Every other url is dropped. The client also cancels
 * loads that meet an SSL error, passes onPageStarted on only for web urls, and lifts the image
 * block set in setWebView once a page finishes.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity;

class CommonWebViewClient extends WebViewClient{
    final CommonWebActivity activity;
    CommonWebViewClient(CommonWebActivity activity) {
	       this.activity = activity;
	   }
	/*
		 * (non-Javadoc) Override 方法中加了处理电话、email连接的逻辑。 如果url以tel:
		 * 开头，或者以mailto 开头，则给系统发送拨打电话或者发送email的指令。
		 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.startsWith("tel:")) {
			if (url.indexOf("tel:") >= 0) {
				// Cancel is the positive button and confirm the negative one. CallConfirmListener
				// receives the url it will dial.
				new AlertDialog.Builder(activity).setCancelable(false).setTitle("友情提示：")
						.setMessage("您确定要拨打该电话么？")
						// 当点击取消时的监听
						.setPositiveButton("取消", new CallCancelListener(this))
						// 当点击确定时间监听
						.setNegativeButton("确认", new CallConfirmListener(this,url)).show();
			}
		} else if (url != null && url.startsWith("mailto:")) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		}
		else if (url != null && url.contains("live-info/tqooowbtrpeosbxfxrcpfpupbptqceqb")) {
			url= Uri.parse(url).getPath();
			CommonUtils.converToTargetUrl(activity,
					url);
		}
		else if (url != null && url.contains("videoflag=android")) {
			// The full url, query included, is handed to VideoPlayActivity as videoUrl.
			Intent intent = new Intent(activity,
					VideoPlayActivity.class);
			intent.putExtra("videoUrl",url);
			activity.startActivity(intent);
		}
		else if (url != null
				&& (url.toLowerCase().startsWith("http://") || url
						.toLowerCase().startsWith("https://"))) {
			// Web links are loaded explicitly into the same view.
			view.loadUrl(url);
		}

		// The method returns true in every case, so the web view never loads a url by itself; only
		// the loadUrl call above does.
		return true;
	}

	/*
	 * (non-Javadoc) Override 方法中加了判断，如果是url是http://连接，则交给webview加载
	 * 如果不是，则放弃加载。 主要是为了防止此webview为了加载电话、email的非http请求 而造成的加载等待时间过长。
	 * 如果url是http请求，则走正常的网页加载流程。
	 *
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
	 * java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		PrintLog.printError("CommonWebActivity","onPageStarted:"+url);
		if (url != null
				&& (url.toLowerCase().startsWith("http://") || url
						.toLowerCase().startsWith("https://"))) {
			super.onPageStarted(view, url, favicon);
		}
	}

	// 处理https请求
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
		// Cancelling means a page with a certificate error is not loaded.
		handler.cancel();
	}
	// 网页加载结束

	@Override
	public void onPageFinished(WebView view, String url) {
		// Clearing the block lets the images held back since setWebView appear.
		if (null != activity.webView) {
			activity.webView.getSettings().setBlockNetworkImage(false);
		}
		super.onPageFinished(view, url);
	}
}
