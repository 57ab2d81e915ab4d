/*
 * Click handler that reloads the detail activity's content each time its view is tapped.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final LiveVideoDetailActivity activity;

    ReloadClickListener(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
