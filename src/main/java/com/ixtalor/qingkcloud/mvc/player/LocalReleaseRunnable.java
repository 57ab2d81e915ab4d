package com.ixtalor.qingkcloud.mvc.player;

import android.os.Message;

/**
 * Resets and frees the local player, then may ask the handler to play again.
 */
class LocalReleaseRunnable implements Runnable {
    final Boolean playAfterRelease;
    final LocalVideoView view;

    LocalReleaseRunnable(LocalVideoView localVideoView, Boolean playAfterRelease) {
        this.view = localVideoView;
        this.playAfterRelease = playAfterRelease;
    }

    @Override
    public void run() {
        if (this.view.mMediaPlayer != null) {
            // The player is reset before release, and nulled so later null checks skip it.
            this.view.mMediaPlayer.reset();
            this.view.mCurrentState = 0;
            this.view.mTargetState = 0;
            this.view.mMediaPlayer.release();
            this.view.mMediaPlayer = null;
        }
        // The restart message is sent only when the flag is false.
        if (!this.playAfterRelease.booleanValue()) {
            // message 100 makes the handler start playback again
            Message releaseMsg = new Message();
            releaseMsg.what = 100;
            this.view.releaseHandler.sendMessage(releaseMsg);
        }
    }
}
