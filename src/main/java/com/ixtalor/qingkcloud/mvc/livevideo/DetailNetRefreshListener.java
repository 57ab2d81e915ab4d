/*
 * Retry handler for the error page that initView shows when the program ID is empty or the network
 * is down; it forwards to the host activity's onRefresh.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailNetRefreshListener implements RefreshListener {
    final DetailInfoLayout layout;

    DetailNetRefreshListener(DetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void refresh() {
        ((BaseDetailActivity) layout.myContext).onRefresh();
    }
}
