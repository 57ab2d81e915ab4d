/*
 * Retry action for the detail screen's no-content layout. It shows the loading dialog, reruns the
 * activity's initData and shows the share button again, which the error path had hidden.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class EmptyContentRetryRefresher implements RefreshListener {
    final NewsBlogDetailCallback callback;

    EmptyContentRetryRefresher(NewsBlogDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        callback.activity.showLoadingDialog(true);
        callback.activity.initData();
        callback.activity.shareButton.setVisibility(View.VISIBLE);
    }
}
