/*
 * Response handler for history requests that only logs the string body under the
 * VisitHistoryActivity tag. The list, error and retLoad callbacks are empty, so a failed request
 * produces nothing here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

class VisitHistoryLoadCallback implements LoadCallback {
    final VisitHistoryActivity activity;

    VisitHistoryLoadCallback(VisitHistoryActivity activity) {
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
        PrintLog.printError("VisitHistoryActivity", "result:" + result);
    }
}
