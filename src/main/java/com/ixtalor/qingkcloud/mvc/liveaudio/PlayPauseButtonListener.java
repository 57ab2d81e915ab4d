/*
 * Toggles playback on click. A view that is not paused is paused, and a paused view resumes.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.view.View;

class PlayPauseButtonListener implements View.OnClickListener {
    final MusicMediaPlayerView view;

    PlayPauseButtonListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!view.isPause) view.pause();
        else view.play();
    }
}
