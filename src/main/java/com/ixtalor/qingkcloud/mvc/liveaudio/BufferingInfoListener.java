/*
 * Listens for the player's buffering events and mirrors them on the view. Buffering start shows
 * the loading animation; buffering end marks the view prepared and hides the animation.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
    final MusicMediaPlayerView view;

    BufferingInfoListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            PrintLog.printError(view.TAG, "开始缓冲");
            view.addAnimation();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            PrintLog.printError(view.TAG, "缓冲结束");
            // Setting isPrepared here lets seeking, completion follow-up and saving on release
            // work even before PlaybackStartChecker has seen the position move.
            view.isPrepared = true;
            view.removeAnimation();
        }
        return false;
    }
}
