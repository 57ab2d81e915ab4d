/*
 * When the platform MediaPlayer finishes, moves the LocalVideoView's current and target state to
 * 5, hides its controller and passes the event to the view's completion listener, if one is set.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;

class LocalCompletionListener implements MediaPlayer.OnCompletionListener {
    final LocalVideoView view;

    LocalCompletionListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.view.mCurrentState = 5;
        this.view.mTargetState = 5;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        if (this.view.mOnCompletionListener != null) {
            // The view's own player field is passed on, not the mp argument.
            this.view.mOnCompletionListener.onCompletion(this.view.mMediaPlayer);
        }
    }
}
