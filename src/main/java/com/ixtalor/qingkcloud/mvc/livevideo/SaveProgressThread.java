/*
 * Background thread that saves the player's current position through saveBroadLength, then clears
 * the activity's reference to the video view.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.ixtalor.qingkcloud.helper.PrintLog;

class SaveProgressThread extends Thread {
    final LiveVideoDetailActivity activity;

    SaveProgressThread(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.livevideoview != null) {
                // The position is read before the field is cleared. Once the field is null, the
                // full-screen tasks that check livevideoview skip their work.
                activity.saveBroadLength(activity.livevideoview.getCurrentPosition());// 记录播放时间位置
                activity.livevideoview = null;
            }
        } catch (Exception e) {
            // Any failure while saving is only logged.
            PrintLog.printError(activity.TAG, e.getMessage());
        }
    }
}
