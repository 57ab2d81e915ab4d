/*
 * Handles a Vitamio player error by logging both codes, setting the VitamioVideoView's current and
 * target state to STATE_ERROR, hiding the controller and offering the error to the view's error
 * listener.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioErrorListener implements MediaPlayer.OnErrorListener {
    final VitamioVideoView view;

    VitamioErrorListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("Error: %d, %d", framework_err, impl_err);
        this.view.mCurrentState = VitamioVideoView.STATE_ERROR;
        this.view.mTargetState = VitamioVideoView.STATE_ERROR;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        if (this.view.mOnErrorListener == null || !this.view.mOnErrorListener.onError(this.view.mMediaPlayer, framework_err, impl_err)) {
        }
        // True is returned for every error, whatever the view's listener answers.
        return true;
    }
}
