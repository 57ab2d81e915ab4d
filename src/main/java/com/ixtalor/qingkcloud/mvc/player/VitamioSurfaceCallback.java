/*
 * Follows the VitamioVideoView's surface. On creation it stores the holder, then either reattaches
 * and resumes a player whose current state is 6 and target 7, or opens the video. On size changes
 * it only records the surface size and shows the controller once hadLoaded is set. On destruction
 * it clears the holder, hides the controller and calls release(true).
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.SurfaceHolder;

class VitamioSurfaceCallback implements SurfaceHolder.Callback {
    final VitamioVideoView view;

    VitamioSurfaceCallback(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // No playback starts here; VitamioPreparedListener compares these recorded sizes with the
        // video size.
        this.view.mSurfaceWidth = width;
        this.view.mSurfaceHeight = height;
        if (this.view.mMediaController != null && this.view.hadLoaded) {
            this.view.mMediaController.show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.view.mSurfaceHolder = surfaceHolder;
        if (this.view.mMediaPlayer != null && this.view.mCurrentState == 6 && this.view.mTargetState == 7) {
            this.view.mMediaPlayer.setDisplay(this.view.mSurfaceHolder);
            this.view.resume();
        } else {
            this.view.openVideo();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.view.mSurfaceHolder = null;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        this.view.release(true);
    }
}
