/*
 * The choice is made from the activity's isFullScreen field at click time, and that same flag,
 * always true in this branch, is passed to setChangeSize.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;

/**
 * 全屏时点击切换尺寸，否则关闭页面
 */
class FullScreenClickListener implements View.OnClickListener {
    final LiveVideoDetailActivity activity;

    FullScreenClickListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isFullScreen) {
            activity.setChangeSize(activity.isFullScreen);
        } else {
            activity.finish();
        }
    }
}
