/*
 * When the player is ready, an on-demand video with a saved position above ten seconds resumes
 * there. Live items and short or missing positions start playback instead.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final LiveVideoDetailActivity activity;

    VideoPreparedListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            long broadLength = activity.getBroadLength();// 判断本地是否已有保存的播放位置
            // Example: a saved 45000 ms on an on-demand video seeks to 45000. A saved 8000 or -1,
            // or any live item, calls start instead.
            if (!activity.programType.equals("liveVideo") && broadLength > 10000) {
                activity.livevideoview.seekTo(broadLength);
            } else {
                activity.livevideoview.start();
            }
        } catch (Exception e) {
            // Any failure, such as a null programType or video view, is only logged.
            PrintLog.printError(activity.TAG, e.getLocalizedMessage());
        }
    }
}
