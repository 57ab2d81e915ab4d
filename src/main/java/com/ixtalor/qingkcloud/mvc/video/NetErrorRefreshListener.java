/*
 * Lets the network error view retry by forwarding refresh to the detail activity that hosts the
 * callback's layout. Its myContext must be a BaseDetailActivity.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class NetErrorRefreshListener implements RefreshListener {
    final ProgramListDataCallback owner;

    NetErrorRefreshListener(ProgramListDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        ((BaseDetailActivity) owner.layout.myContext).onRefresh();
    }
}
