/*
 * Click handler that VideoErrorListener attaches to the play button. A tap reaches the activity
 * through that listener and calls reload.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final VideoErrorListener parent;

    RetryClickListener(VideoErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.reload();
    }
}
