/*
 * Retry handler for the no-content page added by showErrorLayout; it casts the layout's context to
 * BaseDetailActivity and calls onRefresh.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class ErrorRefreshListener implements RefreshListener {
    final DetailInfoLayout layout;

    ErrorRefreshListener(DetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void refresh() {
        ((BaseDetailActivity) layout.myContext).onRefresh();
    }
}
