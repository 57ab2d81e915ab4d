/*
 * Click handler for the detail screen's close button. It finishes the owning activity and skips
 * any web history.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewsBlogDetailActivity detailActivity;
    CloseClickListener(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.finish();
    }
}
