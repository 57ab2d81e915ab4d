/*
 * Chrome client for the activity's web view. It sets the center title once from the first non-null
 * page title, hides the loading dialog when progress reaches 100, and answers geolocation requests
 * through a dialog. The hasSetTitle flag on the activity is the shared state that stops later page
 * titles from replacing the first.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.helper.PrintLog;

class WebPageChromeClient extends WebChromeClient {
    final CommonWebActivity activity;

    WebPageChromeClient(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        PrintLog.printError("CommonWebActivity", "title :" + title);
        // A title is applied only once; after that the flag blocks titles from later pages.
        if (title != null && !activity.hasSetTitle) {
            activity.mCenterTitleView.setText(title);
            activity.hasSetTitle = true;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        PrintLog.printError("CommonWebActivity", "加载jindu newProgress ：" + newProgress);
        // Only the final progress value hides the dialog; intermediate values such as 60 leave it
        // showing.
        if (newProgress == 100) {
            activity.showLoadingDialog(false);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // These are copied into final locals so the anonymous dialog listeners can use them.
        final String requestOrigin = origin;
        final GeolocationPermissions.Callback requestCallback = callback;
        new AlertDialog.Builder(activity)
                .setTitle(requestOrigin)
                .setMessage("是否允许获取您的位置信息？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants access for this origin; the last argument, false, means the
                        // choice is not retained.
                        requestCallback.invoke(requestOrigin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCallback.invoke(requestOrigin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without pressing a button is answered as a denial.
                        requestCallback.invoke(requestOrigin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
