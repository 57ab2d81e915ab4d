package com.ixtalor.qingkcloud.mvc.player;

import android.os.Handler;
import android.os.Message;

class SmallMediaHandler extends Handler {
    final VideoSmallMediaController controller;

    SmallMediaHandler(VideoSmallMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        long pos;
        // These codes match FADE_OUT (1) and SHOW_PROGRESS (2) in the controller.
        switch (msg.what) {
            // fade out
            case 1:
                controller.hide();
                break;
            // show progress
            case 2:
                pos = controller.setProgress();
                if (!controller.mDragging && controller.mShowing) {
                    msg = obtainMessage(2);
                    // Re-posts aligned to the next whole second: at 12,250 ms the wait is 750 ms.
                    // The loop ends while dragging or when hidden.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.updatePausePlay();
                }
                break;
        }
    }
}
