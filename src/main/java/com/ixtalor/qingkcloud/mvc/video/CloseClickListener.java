/*
 * Closes the video playback screen by finishing the held activity whenever the attached view is
 * clicked.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    CloseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
