/*
 * Tears down the LocalVideoView's MediaPlayer: it resets it, sets both states to STATE_IDLE,
 * releases it and clears the field. Unless releaseOnly is set, it then sends message 100 so
 * LocalVideoHandler calls playVideo again.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.os.Message;

class LocalReleaseRunnable implements Runnable {
    final boolean releaseOnly;
    final LocalVideoView view;

    LocalReleaseRunnable(LocalVideoView localVideoView, boolean releaseOnly) {
        this.view = localVideoView;
        this.releaseOnly = releaseOnly;
    }

    @Override
    public void run() {
        if (this.view.mMediaPlayer != null) {
            this.view.mMediaPlayer.reset();
            this.view.mCurrentState = LocalVideoView.STATE_IDLE;
            this.view.mTargetState = LocalVideoView.STATE_IDLE;
            this.view.mMediaPlayer.release();
            // Clearing the field lets other callbacks see the player is gone; LocalInfoListener
            // drops events while it is null.
            this.view.mMediaPlayer = null;
        }
        if (!this.releaseOnly) {
            // message 100 makes the handler start playback again
            Message releaseMsg = new Message();
            releaseMsg.what = 100;
            this.view.releaseHandler.sendMessage(releaseMsg);
        }
    }
}
