/*
 * Polls the shared player until its position passes 100 ms. At that point the view counts as
 * prepared, the button changes to the pause icon and the loading animation goes away. Until then
 * it reposts view.updateThread on playStartHandler every 100 ms.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.PrintLog;

class PlaybackStartChecker implements Runnable {
    final MusicMediaPlayerView view;

    PlaybackStartChecker(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (MusicMediaPlayerView.mMediaPlayer != null && MusicMediaPlayerView.mMediaPlayer.getCurrentPosition() > 100) {//播放位置超过100毫秒视为已开始播放，否则继续轮询
                view.isPrepared = true;
                view.play.setImageDrawable(view.getResources().getDrawable(R.mipmap.detail_paused_normal));
                view.removeAnimation();
                // This stops further polling. Without it, a pending post would run the check
                // again.
                view.playStartHandler.removeCallbacks(view.updateThread);
            } else view.playStartHandler.postDelayed(view.updateThread, 100);
        } catch (Exception e) {
            PrintLog.printError(view.TAG, e.getMessage());
        }
    }
}
