/*
 * Completes setup once the platform MediaPlayer has prepared. It marks the LocalVideoView
 * prepared, seekable and pausable, and notifies its listener and controller. It then copies the
 * video size, applies any pending seek and starts playback. With a known size, it fixes the
 * surface buffer to the video size and calls the view's start when the surface already matches.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.media.MediaPlayer;
import android.os.Build;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

class LocalPreparedListener implements MediaPlayer.OnPreparedListener {
    final LocalVideoView view;

    LocalPreparedListener(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.view.mCurrentState = LocalVideoView.STATE_PREPARED;
        this.view.mCanSeekBack = true;
        this.view.mCanSeekForward = true;
        this.view.mCanPause = true;
        if (this.view.mOnPreparedListener != null) {
            this.view.mOnPreparedListener.onPrepared(this.view.mMediaPlayer);
        }
        if (this.view.mMediaController != null) {
            this.view.mMediaController.setEnabled(true);
        }
        this.view.mVideoWidth = mp.getVideoWidth();
        this.view.mVideoHeight = mp.getVideoHeight();
        // mSeekWhenPrepared holds a position chosen before the player was ready; 0 means there is
        // none.
        int seekToPosition = this.view.mSeekWhenPrepared;
        if (seekToPosition != 0) {
            this.view.seekTo(seekToPosition);
        }
        // The player starts here whatever the target state; the view's start() calls below run
        // after this.
        this.view.mMediaPlayer.start();
        if (this.view.mVideoWidth != 0 && this.view.mVideoHeight != 0) {
            this.view.getHolder().setFixedSize(this.view.mVideoWidth, this.view.mVideoHeight);
            // Example: a 1280x720 video on a 1280x720 surface starts now. On a 1080x1920 surface,
            // LocalSurfaceCallback.surfaceChanged starts playback later, once the surface reports
            // the video size and the target is playing.
            if (this.view.mSurfaceWidth == this.view.mVideoWidth && this.view.mSurfaceHeight == this.view.mVideoHeight) {
                this.view.start();
            }
        } else if (this.view.mTargetState == LocalVideoView.STATE_PLAYING) {
            this.view.start();
        }
        // MEDIA_INFO_VIDEO_RENDERING_START exists only from API 17, so on older devices this
        // listener does the first-load handover that LocalInfoListener does otherwise.
        if (Build.VERSION.SDK_INT < 17) {
            ((BaseDetailActivity) this.view.mContext).removeLoadingView();
            ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
            if (this.view.firstLoad) {
                this.view.mMediaController.loadCompeleteShow();
                this.view.mMediaController.show();
                this.view.firstLoad = false;
            }
        }
    }
}
