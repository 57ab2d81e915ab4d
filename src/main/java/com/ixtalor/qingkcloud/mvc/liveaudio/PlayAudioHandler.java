/*
 * Handler that starts audio playback when it receives message code 100.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.os.Handler;
import android.os.Message;

class PlayAudioHandler extends Handler {
    final MusicMediaPlayerView view;

    PlayAudioHandler(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // PlayerReleaseTask sends this code when it releases the player with releaseOnly
            // false, so playback restarts after the release.
            case 100:
                view.playAudio();
                break;
        }
        super.handleMessage(msg);
    }
}
