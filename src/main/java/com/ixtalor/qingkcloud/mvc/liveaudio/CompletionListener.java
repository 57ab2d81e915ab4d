/*
 * Handles the end of playback for non-live audio. It pauses the view and moves to the next item
 * only when the player really stopped near the end of the track.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.media.MediaPlayer;

import com.ixtalor.qingkcloud.helper.PrintLog;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicMediaPlayerView view;

    CompletionListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PrintLog.printError(view.TAG, "播放完成");
        // Live audio, a missing follow-up listener, or a player that never got prepared all skip
        // every step below.
        if (view.afterAudioCompletListener != null && !"liveAudio".equals(view.audioType) && view.isPrepared) {//直播不执行播放完后的操作
            PrintLog.printInfor(view.TAG, "执行afterAudioCompletListener");
            view.pause();

            // With duration 180000, a position of 179500 gives 180500 >= 180000, so the next item
            // plays. A position of 60000 from an early stop only pauses.
            if (MusicMediaPlayerView.mMediaPlayer != null && MusicMediaPlayerView.mMediaPlayer.getCurrentPosition() + 1000 >= MusicMediaPlayerView.mMediaPlayer.getDuration()) {//只有接近结尾时才跳到下一条
                view.autoToPlayNext();
            }
        }
    }
}
