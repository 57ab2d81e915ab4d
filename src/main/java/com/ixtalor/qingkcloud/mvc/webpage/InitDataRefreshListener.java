/*
 * Retry action for the error view shown when the website lookup fails; it calls the activity's
 * initData again.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class InitDataRefreshListener implements RefreshListener{
    final WebSiteLoadListener loadListener;

    InitDataRefreshListener(WebSiteLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void refresh() {
        loadListener.activity.initData();
    }
}
