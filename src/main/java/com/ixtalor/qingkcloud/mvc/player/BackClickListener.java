/*
 * Back button handler for the small controller: releases the player, passing true, and then
 * finishes the detail activity that hosts the controller.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class BackClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    BackClickListener(VideoSmallMediaController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.mPlayer.release(true);
        ((BaseDetailActivity)controller.mContext).finish();
    }
}
