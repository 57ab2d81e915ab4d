/*
 * A Handler that only keeps a reference to the player view and handles no messages of its own.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.os.Handler;

class ViewHandler extends Handler {
    final MusicMediaPlayerView view;

    ViewHandler(MusicMediaPlayerView view) {
        this.view = view;
    }
}
