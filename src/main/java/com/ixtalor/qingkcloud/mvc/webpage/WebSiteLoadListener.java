/*
 * Handles the response of the website lookup. It reads the site from results, then body, appends
 * an app flag and a version parameter to its URL, stores the result on the activity and posts it
 * to the activity's handler. On a network failure it adds an error view whose retry calls
 * initData, then hides the loading dialog.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.os.Message;

import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.util.List;

import okhttp3.Request;

class WebSiteLoadListener implements LoadCallback {
    final CommonWebActivity activity;

    WebSiteLoadListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List object) {

    }

    @Override
    public void systemError(Request request, String message, Exception e) {
        NetErrorLayout mNetErrorLayout = new NetErrorLayout(activity, new InitDataRefreshListener(this));
        if (activity.webPageContent != null) {
            activity.webPageContent.addView(mNetErrorLayout);
        }
        activity.showLoadingDialog(false);
    }

    @Override
    public void retLoad(String string) {

    }


    @Override
    public void loadString(String jsonString) {
        String results = GsonUtils.getNoteJsonString(jsonString, "results");
        results = GsonUtils.getNoteJsonString(results,"body");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        WebSite webSite = gson.fromJson(results, WebSite.class);
        // When parsing yields null, nothing is posted and the loading dialog is left as it is.
        if (webSite != null) {
            activity.webPage_url = webSite.getWebUrl();
            if ((activity.webPage_url != null) && (activity.webPage_url.length() > 0) && activity.webPage_url.contains("?")) {
                activity.webPage_url += "&app_flag=true&version=1.0.1.0";
            } else {
                activity.webPage_url += "?app_flag=true&version=1.0.1.0";
            }
            Message msg = new Message();
            msg.obj = activity.webPage_url;
            activity.myHandler.sendMessage(msg);
        }
    }
}
