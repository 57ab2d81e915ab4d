/*
 * Small-screen play/pause handler: toggles playback, then shows the controller again with the
 * default 5000 ms timeout, which restarts its fade-out.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    PauseClickListener(VideoSmallMediaController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.doPauseResume();
        controller.show(VideoSmallMediaController.sDefaultTimeout);
    }
}
