/*
 * Forwards each seek-complete event of the platform MediaPlayer to the LocalVideoView's seek
 * listener, if any, passing the player from the event.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;

class LocalSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final LocalVideoView view;

    LocalSeekListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (this.view.mOnSeekCompleteListener != null) {
            this.view.mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }
}
