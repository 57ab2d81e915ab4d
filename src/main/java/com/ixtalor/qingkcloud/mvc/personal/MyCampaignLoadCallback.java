/*
 * Reacts to a campaign request's string response by logging the raw body and taking the msg field
 * from its results object. It shows that msg as a toast with its quotes stripped. The other
 * callback methods are empty.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class MyCampaignLoadCallback implements LoadCallback {
    final MyCampaignActivity activity;

    MyCampaignLoadCallback(MyCampaignActivity activity) {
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
        PrintLog.printError("MyCampaignActivity", "result :" + result);
        String msg = GsonUtils.getNoteJsonString(results, "msg");
        msg = CommonUtils.removeQuotes(msg);
        // The toast shows whatever the server sent in msg, on success and failure alike, because
        // ret is not checked.
        ToaskShow.showToast(this.activity, msg, 0);
    }
}
