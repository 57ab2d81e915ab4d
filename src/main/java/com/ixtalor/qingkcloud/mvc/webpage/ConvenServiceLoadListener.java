/*
 * Handles the response of the open check. On a network failure, or when the returned service is
 * not enabled, it hides the loading dialog and adds an error view whose retry repeats the check.
 * When the service is enabled, it stores the service URL with an app flag appended on the activity
 * and posts that URL to the activity's handler. It works through the activity's shared fields
 * webPage_url, webPageContent and myHandler.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.os.Message;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.util.List;

import okhttp3.Request;

class ConvenServiceLoadListener implements LoadCallback{
    final CommonWebActivity activity;

    final String openKey;

    ConvenServiceLoadListener(CommonWebActivity activity, String openKey) {
        this.activity = activity;
        this.openKey = openKey;
    }

    @Override
    public void loadList(List object) {

    }

    @Override
    public void systemError(Request request, String message, Exception e) {
        activity.showLoadingDialog(false);
        // The retry listener keeps a reference to this listener, so a retry reuses the same
        // activity and key.
        NetErrorLayout mNetErrorLayout = new NetErrorLayout(activity, new CheckOpenRefreshListener(this));
        if (activity.webPageContent != null) {
            activity.webPageContent.addView(mNetErrorLayout);
        }
    }

    @Override
    public void retLoad(String string) {

    }

    @Override
    public void loadString(String jsonString) {
        // The service data sits under results, then body, in the response JSON.
        String results = GsonUtils.getNoteJsonString(jsonString, "results");
        results = GsonUtils.getNoteJsonString(results,"body");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ConvenServiceBean convenServiceBean = gson.fromJson(results, ConvenServiceBean.class);
        // Enabled is compared as the string "true", so any other value, including null, counts as
        // disabled.
        if("true".equals(convenServiceBean.getEnabled())){
            activity.webPage_url = convenServiceBean.getUrl();
            // Example: 'a?x=1' becomes 'a?x=1&app_flag=true', and 'a' becomes 'a?app_flag=true'.
            if ((activity.webPage_url != null) && (activity.webPage_url.length() > 0) && activity.webPage_url.contains("?")) {
                activity.webPage_url += "&app_flag=true";
            } else {
                activity.webPage_url += "?app_flag=true";
            }
            Message msg = new Message();
            msg.obj = activity.webPage_url;
            activity.myHandler.sendMessage(msg);
        }else{
            activity.showLoadingDialog(false);
            NetErrorLayout mNetErrorLayout = new NetErrorLayout(activity, new CheckOpenRetryListener(this));
            mNetErrorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_thirdparty));
            activity.webPageContent.addView(mNetErrorLayout);
        }
    }



}
