/*
 * Frees the shared static player. It saves the play length first if playback was prepared.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.os.Message;

/**
 * Releases the shared player and, when releaseOnly is false, asks for playback to start again.
 */
class PlayerReleaseTask implements Runnable {
    final MusicMediaPlayerView view;
    final boolean releaseOnly;

    PlayerReleaseTask(MusicMediaPlayerView view, boolean releaseOnly) {
        this.view = view;
        this.releaseOnly = releaseOnly;
    }

    @Override
    public void run() {
        if (MusicMediaPlayerView.mMediaPlayer != null) {
            // The play length is saved only after preparation, so an unprepared release stores
            // nothing.
            if (view.isPrepared) {
                view.savePlayLong();
                view.isPrepareing = false;
            }
            // Pending view.runnable callbacks are removed before release so they cannot query the
            // freed player.
            view.handler.removeCallbacks(view.runnable);
            MusicMediaPlayerView.mMediaPlayer.release();
        }
        // A release that is not releaseOnly goes on to restart playback.
        if (!releaseOnly) {
            Message msg = new Message();
            msg.what = 100;
            view.releaseHandler.sendMessage(msg);
        }
    }
}
