/*
 * Connects the layout's pull-to-refresh view to its data source. A pull-down refresh reloads data
 * through the layout's list callback, while load-more and release events are only logged.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.helper.PrintLog;

class InfoRefreshListener extends XRefreshView.SimpleXRefreshListener {

    final VideoDetailInfoLayout layout;

    InfoRefreshListener(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        PrintLog.printError(layout.TAG, "onRefresh");
        layout.mDataSource.refreshData(layout.myLoadListCallBack);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        PrintLog.printError(layout.TAG, "onLoadMore");
    }

    @Override
    public void onRelease(float direction) {
        super.onRelease(direction);
        // A positive direction is logged as a pull-down, and anything else, zero included, as a
        // pull-up.
        if (direction > 0) {
            PrintLog.printError(layout.TAG, "下拉");
        } else {
            PrintLog.printError(layout.TAG, "上拉");
        }

    }
}
