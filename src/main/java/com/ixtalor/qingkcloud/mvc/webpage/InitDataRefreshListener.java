package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

/**
 * Retry for a failed site lookup; it reloads through the activity's initData.
 */
class InitDataRefreshListener implements RefreshListener{
    final WebSiteLoadListener activity;

    InitDataRefreshListener(WebSiteLoadListener activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.activity.initData();
    }
}
