/*
 * Once the media player has prepared, hides the activity's progress bar and starts playback in its
 * video view.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.media.MediaPlayer;
import android.view.View;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlayActivity activity;

    PlayerPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressBar.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
