/*
 * Handles two list-loaded signals. Each sets its own flag and closes the loading dialog once the
 * detail has also arrived.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import com.ixtalor.qingkcloud.general.listener.PagingListener;

/**
 * 详情和下方列表(点播的月份节目或直播的节目单)都加载完后关闭加载框
 */
class LoadCompleteCallBack implements PagingListener {
    final LiveAudioDetailActivity activity;

    LoadCompleteCallBack(LiveAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isGetMonthData = true;
        // The flag was just set, so the dialog closes only if isGetDetail is already true. The
        // flags are never cleared here.
        if (activity.isGetDetail && activity.isGetMonthData) {
            activity.showLoadingDialog(false);
        }
    }

    @Override
    public void onLoadMore() {
        activity.isGetBroadItem = true;
        if (activity.isGetDetail && activity.isGetBroadItem) {
            activity.showLoadingDialog(false);
        }
    }
}
