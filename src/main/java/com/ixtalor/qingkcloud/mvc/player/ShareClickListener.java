/*
 * Share button handler: passes the click to the detail activity's playerShare(). The controller's
 * context must be a BaseDetailActivity for the cast to succeed.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class ShareClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    ShareClickListener(VideoSmallMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ((BaseDetailActivity) controller.mContext).playerShare();
    }
}
