/*
 * Logs the tap and opens FeedBackDetailActivity with startActivityForResult, so whatever that
 * screen returns comes back to FeedBackActivity tagged with FeedBackActivity.REQUEST_CODE.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Intent;
import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;

/**
* 文件描述
* <p/>跳转到编辑页面
*/
class FeedBackEditClickListener implements View.OnClickListener {
    final FeedBackActivity feedBackActivity;

    FeedBackEditClickListener(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void onClick(View v) {
        PrintLog.printError("FeedBackActivity", "进入编辑页面");
        Intent editIntent = new Intent(feedBackActivity, FeedBackDetailActivity.class);
        feedBackActivity.startActivityForResult(editIntent, FeedBackActivity.REQUEST_CODE);
    }
}
