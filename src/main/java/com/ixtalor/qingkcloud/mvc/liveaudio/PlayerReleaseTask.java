package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.os.Message;

/**
 * Releases the shared player and, when notifyRelease is false, asks for playback to start again.
 */
class PlayerReleaseTask implements Runnable {
    final MusicMediaPlayerView view;
    final Boolean notifyRelease;

    PlayerReleaseTask(MusicMediaPlayerView view, Boolean notify) {
        this.view = view;
        this.notifyRelease = notify;
    }

    @Override
    public void run() {
        if (MusicMediaPlayerView.mMediaPlayer != null) {
            // Play length is saved only for a prepared player.
            if (view.isPrepared) {
                view.savePlayLong();
                view.isPrepareing = false;
            }
            view.handler.removeCallbacks(view.runnable);
            MusicMediaPlayerView.mMediaPlayer.release();
        }
        // Message 100 is the code PlayAudioHandler answers with playAudio.
        if (!notifyRelease) {
            Message msg = new Message();
            msg.what = 100;
            view.releaseHandler.sendMessage(msg);
        }
    }
}
