/*
 * Handles message 100, sent by LocalReleaseRunnable, by calling playVideo on the LocalVideoView.
 * It runs on the looper of the constructing thread.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.os.Handler;
import android.os.Message;

class LocalVideoHandler extends Handler {
    final LocalVideoView view;

    LocalVideoHandler(LocalVideoView localVideoView) {
        this.view = localVideoView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.view.playVideo();
                break;
        }
        super.handleMessage(msg);
    }
}
