/*
 * Runs when Vitamio has prepared. It marks the VitamioVideoView as state 2, notifies its listener
 * and controller, copies the video size and aspect ratio, applies any pending seek and hides the
 * activity's loading progress. If width or height is 0, it starts only when the target is playing.
 * Otherwise it reapplies the view's layout and starts if the surface already matches the video
 * size and the target is playing.
 */
package com.ixtalor.qingkcloud.mvc.player;

import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioPreparedListener implements MediaPlayer.OnPreparedListener {
    final VitamioVideoView view;

    VitamioPreparedListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d("onPrepared");
        this.view.mCurrentState = 2;
        if (this.view.mOnPreparedListener != null) {
            this.view.mOnPreparedListener.onPrepared(this.view.mMediaPlayer);
        }
        if (this.view.mMediaController != null) {
            this.view.mMediaController.setEnabled(true);
        }
        this.view.mVideoWidth = mp.getVideoWidth();
        this.view.mVideoHeight = mp.getVideoHeight();
        this.view.mVideoAspectRatio = mp.getVideoAspectRatio();
        // mSeekWhenPrepared holds a position chosen before the player was ready; 0 means there is
        // none.
        long seekPosition = this.view.mSeekWhenPrepared;
        if (seekPosition != 0) {
            this.view.seekTo(seekPosition);
        }
        ((LiveVideoDetailActivity) this.view.mContext).showLoadingProgress(false);
        // Example: a 0x0 size with target STATE_PLAYING starts at once. With any other target, the
        // player stays prepared without starting.
        if (this.view.mVideoWidth == 0 || this.view.mVideoHeight == 0) {
            if (this.view.mTargetState == VitamioVideoView.STATE_PLAYING) {
                this.view.start();
                return;
            }
            return;
        }
        this.view.setVideoLayout(this.view.mVideoLayout, this.view.mAspectRatio);
        // Example: an 854x480 video on an 854x480 surface with target STATE_PLAYING starts here.
        // Different sizes leave playback unstarted by this listener.
        if (this.view.mSurfaceWidth == this.view.mVideoWidth && this.view.mSurfaceHeight == this.view.mVideoHeight) {
            if (this.view.mTargetState == VitamioVideoView.STATE_PLAYING) {
                this.view.start();
            } else if (!this.view.isPlaying() && this.view.getCurrentPosition() > 0) {
            }
        }
    }
}
