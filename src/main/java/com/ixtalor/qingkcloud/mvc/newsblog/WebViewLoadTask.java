/*
 * Runnable that loads the activity's temContentString into its web view. It reads the field at run
 * time, not when the task is created.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

class WebViewLoadTask implements Runnable {
    final NewsBlogDetailCallback callback;

    WebViewLoadTask(NewsBlogDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.loadUrl(callback.activity.temContentString);
    }
}
