/*
 * Turns a player error into the view's failed-play state and clears its preparing flag.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final MusicMediaPlayerView view;

    ErrorListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        view.errorPlay();
        view.isPrepareing = false;
        // Returning false makes MediaPlayer also call its completion listener, which
        // CompletionListener then handles.
        return false;
    }
}
