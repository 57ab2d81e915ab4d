/*
 * Full-screen button handler for the small controller. When the context is an Activity, the
 * handler first calls the detail activity's hideSoftInputFromWindow(), and only if that returns
 * false does it request landscape orientation.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class FullScreenClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    FullScreenClickListener(VideoSmallMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.mContext instanceof Activity) {
            // The context is cast to BaseDetailActivity here, so any Activity used with this
            // controller must be one.
            if (((BaseDetailActivity) (controller.mContext)).hideSoftInputFromWindow()) {

            } else {
                ((Activity) controller.mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
