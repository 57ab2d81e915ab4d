/*
 * Retry action for the layout that is added when the detail reply cannot be parsed. It shows the
 * loading dialog, reruns initData and shows the share button again.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class ParseErrorRetryRefresher implements RefreshListener {
    final NewsBlogDetailCallback callback;

    ParseErrorRetryRefresher(NewsBlogDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.activity.showLoadingDialog(true);
        callback.activity.initData();
        callback.activity.shareButton.setVisibility(View.VISIBLE);
    }
}
