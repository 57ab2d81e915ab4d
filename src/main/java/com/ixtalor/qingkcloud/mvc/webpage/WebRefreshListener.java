/*
 * Retry action for the network error layout. It runs the activity's initData again, so the url is
 * read and posted once more.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class WebRefreshListener implements RefreshListener {
    private final WebPageHandler handler;

    WebRefreshListener(WebPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void refresh() {
        handler.activity.initData();
    }

}
