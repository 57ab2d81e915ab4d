/*
 * Handles a platform MediaPlayer error by logging both codes, setting the LocalVideoView's current
 * and target state to STATE_ERROR, hiding the controller and offering the error to the view's
 * error listener.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;
import android.util.Log;

class LocalErrorListener implements MediaPlayer.OnErrorListener {
    final LocalVideoView view;

    LocalErrorListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d(this.view.TAG, "Error: " + framework_err + "," + impl_err);
        this.view.mCurrentState = LocalVideoView.STATE_ERROR;
        this.view.mTargetState = LocalVideoView.STATE_ERROR;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        if (this.view.mOnErrorListener == null || !this.view.mOnErrorListener.onError(this.view.mMediaPlayer, framework_err, impl_err)) {
        }
        // Returning true reports the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
