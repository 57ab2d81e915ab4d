/*
 * Forwards a refresh request to the detail activity that hosts the layout, so the layout's
 * myContext must be a BaseDetailActivity or the cast throws.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class InfoRefreshCallback implements RefreshListener {

    final VideoDetailInfoLayout layout;

    InfoRefreshCallback(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void refresh() {
        ((BaseDetailActivity) layout.myContext).onRefresh();
    }
}
