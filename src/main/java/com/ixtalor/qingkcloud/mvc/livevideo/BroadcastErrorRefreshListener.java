/*
 * Retry handler for a failed schedule request: it reaches the host through the callback's layout
 * context, which must be a BaseDetailActivity, and calls onRefresh.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class BroadcastErrorRefreshListener implements RefreshListener {
    final BroadcastCallback callback;

    BroadcastErrorRefreshListener(BroadcastCallback callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        ((BaseDetailActivity) callback.layout.myContext).onRefresh();
    }
}
