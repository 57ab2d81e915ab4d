/*
 * Handles XRefreshView gestures for ConvenServiceActivity. When the network check passes it posts
 * a refresh or load-more runnable with a 200 ms delay; otherwise it tells the view the gesture
 * failed, without starting a request.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import android.os.Handler;

import com.andview.refreshview.XRefreshView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

class ConvenServiceRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final ConvenServiceActivity activity;

    ConvenServiceRefreshListener(ConvenServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        PrintLog.printDebug("ConvenServiceActivity", "触发下拉刷新事件  下拉刷新开始");
        if (CommonUtils.isNetOk(activity)) {
            // new Handler() uses the looper of the calling thread, so the runnable later runs on
            // the thread that delivered the gesture.
            new Handler().postDelayed(new ConvenRefreshRunnable(this), 200);
        } else {
            // No runnable runs here, so isRefresh keeps its previous value.
            activity.xRefreshView.netErrorStopRefresh();
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        super.onLoadMore(isSilence);
        PrintLog.printDebug("ConvenServiceActivity", "加载更多事件开始");
        if (CommonUtils.isNetOk(activity)) {
            new Handler().postDelayed(new ConvenLoadMoreRunnable(this), 200);
        } else {
            activity.xRefreshView.netErrorStopLoad();
        }
    }

}
