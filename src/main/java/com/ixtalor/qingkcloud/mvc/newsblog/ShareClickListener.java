/*
 * Builds share text from a fixed prefix plus the article title. It hands that text, with the
 * item's title, icon and detail URL, to shareAction, anchored on the detail layout.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final NewsBlogDetailActivity detailActivity;
    ShareClickListener(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        String content = "我在#仪征手机台#读" + detailActivity.item.getNewsTitle();
        // Appending "" turns a null title or icon into the text "null" instead of passing null.
        detailActivity.shareAction(detailActivity,detailActivity.newsblogDetailLayout, content, detailActivity.item.getNewsTitle() + "", detailActivity.item.getIcon() + "", detailActivity.item.getDetailsUrl());
    }
}
