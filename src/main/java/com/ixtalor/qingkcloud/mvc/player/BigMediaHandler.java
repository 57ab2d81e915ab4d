/*
 * Message handler for the large-screen controller. FADE_OUT hides it. SHOW_PROGRESS refreshes the
 * progress display and posts itself again while the controls are showing and not being dragged, so
 * progress updates run as a self-sustaining loop.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.os.Handler;
import android.os.Message;

class BigMediaHandler extends Handler {
    final VideoBigMediaController controller;

    BigMediaHandler(VideoBigMediaController controller){
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        long pos;
        switch (msg.what) {
            // fade out
            case VideoBigMediaController.FADE_OUT:
                controller.hide();
                break;
            // show progress
            case VideoBigMediaController.SHOW_PROGRESS:
                pos = controller.setProgress();
                if (!controller.mDragging && controller.mShowing) {
                    msg = obtainMessage(VideoBigMediaController.SHOW_PROGRESS);
                    // Aligns the next tick to the next whole second of playback: at position 3400
                    // ms, pos % 1000 is 400, so the next update comes 600 ms later.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.updatePausePlay();
                }
                break;
        }
    }
}
