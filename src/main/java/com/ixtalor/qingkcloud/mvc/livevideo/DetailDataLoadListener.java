/*
 * Marks paging stages of the detail activity as done and hides its loading dialog once the detail
 * and that stage have both arrived.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.general.listener.PagingListener;

class DetailDataLoadListener implements PagingListener {
    final LiveVideoDetailActivity activity;

    DetailDataLoadListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The dialog hides only if isGetDetail is also true, so the detail and the month data can
        // finish in either order.
        activity.isGetMonthData = true;
        if (activity.isGetDetail && activity.isGetMonthData)
            activity.showLoadingDialog(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more works the same way, but it is gated on isGetBroadItem.
        activity.isGetBroadItem = true;
        if (activity.isGetDetail && activity.isGetBroadItem)
            activity.showLoadingDialog(false);
    }
}
