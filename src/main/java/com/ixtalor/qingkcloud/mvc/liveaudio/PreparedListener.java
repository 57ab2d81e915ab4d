/*
 * Starts the shared player once it is prepared and tells the view, but only while the detail
 * activity instance still exists.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MusicMediaPlayerView view;

    PreparedListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // When the activity is gone, the prepared player is left unstarted.
        if (LiveAudioDetailActivity.liveAudioDetailActivityInstance != null) {
            if (MusicMediaPlayerView.mMediaPlayer != null) {
                MusicMediaPlayerView.mMediaPlayer.start();   //播放
                view.okToPlay();
            }
        }
    }
}
