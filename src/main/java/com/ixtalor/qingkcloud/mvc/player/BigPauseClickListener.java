/*
 * Large-screen play/pause handler: toggles playback, then shows the controller again with the
 * default timeout so its fade-out timer restarts.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

class BigPauseClickListener implements View.OnClickListener {
    final VideoBigMediaController controller;

    BigPauseClickListener(VideoBigMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.doPauseResume();
        controller.show(VideoBigMediaController.sDefaultTimeout);
    }
}
