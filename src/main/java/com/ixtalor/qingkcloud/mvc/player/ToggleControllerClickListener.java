/*
 * Taps on the video area show the small controller. A tap can hide it only after
 * loadCompeleteShow() has set loadCompelete; before that, every tap shows it.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

class ToggleControllerClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    ToggleControllerClickListener(VideoSmallMediaController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.mShowing && controller.loadCompelete)
            controller.hide();
        else
            controller.show();
    }
}
