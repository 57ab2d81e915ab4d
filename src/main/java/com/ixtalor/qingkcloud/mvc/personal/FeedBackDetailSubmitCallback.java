/*
 * Handles the response to a feedback submission. Only the string callback does work: it pulls the
 * results object and, when its ret field is "100", thanks the user, returns RESULT_OK with an
 * empty intent to the caller and closes the activity. The list, error and retLoad callbacks are
 * empty.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.Activity;
import android.content.Intent;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class FeedBackDetailSubmitCallback implements LoadCallback {

    final FeedBackDetailActivity activity;
    FeedBackDetailSubmitCallback(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void systemError(Request call, String message, Exception exception) {

    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void loadString(String result) {
        String results = GsonUtils.getNoteJsonString(result, "results");
        // Any other ret value leaves the screen open and shows no message.
        if("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
            ToaskShow.showToast(this.activity, "感谢您的反馈", 0);
            Intent intent = new Intent();
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }

    }
}
