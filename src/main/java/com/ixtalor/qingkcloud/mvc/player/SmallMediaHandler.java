/*
 * Message handler for the small controller. FADE_OUT hides it. SHOW_PROGRESS refreshes the bar and
 * time labels and posts itself again only while the controls are showing and not being dragged, so
 * the loop stops by itself once either condition fails.
 */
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
        switch (msg.what) {
            // fade out
            case VideoSmallMediaController.FADE_OUT:
                controller.hide();
                break;
            // show progress
            case VideoSmallMediaController.SHOW_PROGRESS:
                pos = controller.setProgress();
                if (!controller.mDragging && controller.mShowing) {
                    msg = obtainMessage(VideoSmallMediaController.SHOW_PROGRESS);
                    // Schedules the next tick for the next whole second of playback: at position
                    // 12750 ms, pos % 1000 is 750, so the next update comes 250 ms later.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.updatePausePlay();
                }
                break;
        }
    }
}
