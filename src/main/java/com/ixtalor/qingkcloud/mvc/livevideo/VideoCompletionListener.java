/*
 * Handles the end of playback. A live stream restarts by resetting its path, while an on-demand
 * video either restarts or moves on to the next item.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LiveVideoDetailActivity activity;

    VideoCompletionListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.programType.equals("liveVideo")) {
            activity.livevideoview.setVideoPath("");// 若为直播节目，则播放完后重新设置播放地址
        } else {
            // 若播放位置距结束超过5秒，则重新设置播放地址，否则自动播放下一条
            if (mp.getCurrentPosition() + 5000 < mp.getDuration()) {
                // Positions are in milliseconds. At 60000 of 120000 the test 65000 < 120000 holds,
                // so playback ended early and the path is reset instead of advancing.
                activity.livevideoview.setVideoPath("");
            } else {
                // At 118000 of 120000 the video counts as finished. The saved position becomes -1,
                // which is not over the 10000 threshold in VideoPreparedListener, so the video
                // will not resume.
                activity.saveBroadLength(-1);
                activity.playNextVideo();
            }
        }
    }
}
