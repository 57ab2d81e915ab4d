/*
 * Ties the LocalVideoView's player to the life of its surface. On creation it stores the holder,
 * then either reattaches and resumes a player whose current state is 6 and target 7, or opens the
 * video. On size changes it records the surface size and starts playback once that equals the
 * video size while the target is playing. On destruction it drops the holder, hides the controller
 * and calls release(true).
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.SurfaceHolder;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

class LocalSurfaceCallback implements SurfaceHolder.Callback {
    final LocalVideoView view;

    LocalSurfaceCallback(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        boolean isValidState;
        boolean hasValidSize = true;
        PrintLog.printInfor(this.view.TAG, "surfaceChanged");
        this.view.mSurfaceWidth = w;
        this.view.mSurfaceHeight = h;
        if (this.view.mTargetState == LocalVideoView.STATE_PLAYING) {
            isValidState = true;
        } else {
            isValidState = false;
        }
        if (!(this.view.mVideoWidth == w && this.view.mVideoHeight == h)) {
            hasValidSize = false;
        }
        // Example: a 640x360 video on a 640x360 surface with target STATE_PLAYING seeks to any
        // pending position, then starts. A 720x1280 surface does nothing here.
        if (this.view.mMediaPlayer != null && isValidState && hasValidSize) {
            if (this.view.mSeekWhenPrepared != 0) {
                this.view.seekTo(this.view.mSeekWhenPrepared);
            }
            this.view.start();
        }
        if (this.view.mMediaController != null && this.view.hadLoaded) {
            this.view.mMediaController.show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PrintLog.printInfor(this.view.TAG, "surfaceCreated");
        this.view.mSurfaceHolder = holder;
        // After the first load, a recreated surface shows the activity's loading progress.
        // LocalInfoListener or LocalPreparedListener hides it again.
        if (!this.view.firstLoad) {
            ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(true);
        }
        // Any other combination, including having no player, opens the video from scratch.
        if (this.view.mMediaPlayer != null && this.view.mCurrentState == 6 && this.view.mTargetState == 7) {
            this.view.mMediaPlayer.setDisplay(this.view.mSurfaceHolder);
            this.view.resume();
        } else {
            this.view.openVideo();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PrintLog.printInfor(this.view.TAG, "surfaceDestroyed");
        this.view.mSurfaceHolder = null;
        if (this.view.mMediaController != null) {
            this.view.mMediaController.hide();
        }
        this.view.release(true);
    }
}
