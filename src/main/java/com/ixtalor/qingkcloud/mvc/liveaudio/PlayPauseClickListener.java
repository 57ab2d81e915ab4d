/*
 * Click toggle with the same logic as PlayPauseButtonListener: it pauses when playing and plays
 * when paused.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final MusicMediaPlayerView view;

    PlayPauseClickListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!view.isPause) view.pause();
        else view.play();
    }
}
