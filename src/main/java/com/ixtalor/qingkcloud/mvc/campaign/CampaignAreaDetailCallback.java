/*
 * Turns the activity-area detail answer into a loaded page. loadString reads the results node and
 * checks ret, then copies title, share image and share URL into fields of the owning
 * CampaignDetailActivity and builds the URL the web view opens. The load itself runs later as a
 * CampaignLoadUrlTask posted through a Handler, after the web-view cookie for that URL is set. A
 * non-100 ret closes the loading dialog and shows the server's msg. A missing platform URL or a
 * network error instead adds a NetErrorLayout whose CampaignRetryListener calls initData again.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

/**
 * 活动专区详情（activity/detailUrl）的回调：返回结果按 Campaign 解析，加载其 platformUrl，
 * 分享用其 flagImg。
 */
class CampaignAreaDetailCallback implements LoadCallback {
    
    /**
     * The load task and retry listener reach the activity's shared fields through this reference.
     */
    final CampaignDetailActivity activity;

    CampaignAreaDetailCallback(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadString(String response) {
        String result = GsonUtils.getNoteJsonString(response, "results");
        PrintLog.printError("CampaignDetailActivity", "获取到的数据：" + result);
        String ret = GsonUtils.getNoteJsonString(result, "ret");
        // Only ret "100" counts as success. Otherwise the loading dialog closes and the server's msg
        // is shown as a toast.
        if ("100".equals(ret)) {
            Campaign campaign = new Gson().fromJson(result, Campaign.class);
            Body body = campaign.getBody();
            activity.title = body.getTitle();
            // The detail title becomes the share title only when no share title was set earlier
            // and the detail title is non-empty, so an earlier share title wins.
            if (CommonUtils.isEmpty(activity.shareTitle) && !CommonUtils.isEmpty(activity.title)) {
                activity.shareTitle = activity.title;
            }

            // A title already shown in the center view is kept, and the server title only fills an
            // empty one.
            if (CommonUtils.isEmpty(activity.mCenterTitleView.getText().toString())) {
                activity.mCenterTitleView.setText(activity.title);
            }
            activity.shareImg = body.getFlagImg();
            // With no platform URL, a no-content view with retry is shown, sharing is hidden, and
            // nothing is loaded.
            if (CommonUtils.isEmpty(body.getPlatformUrl())) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new CampaignRetryListener(this));
                netErrorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_huodong));
                activity.newsblogDetailLayout.addView(netErrorLayout);
                activity.showLoadingDialog(false);
                activity.shareButton.setVisibility(View.GONE);
                return;
            }
            activity.shareUrl = body.getPlatformUrl();

            PrintLog.printDebug("CampaignDetailActivity", "获取到的  shareUrl :" + activity.shareUrl);
            activity.temContentString = body.getPlatformUrl();
            // Appends app_flag as the next query parameter, so "/page?id=5" becomes
            // "/page?id=5&app_flag=true" and "/page" becomes "/page?app_flag=true".
            if (activity.temContentString != null
                    && activity.temContentString.contains("?")) {
                activity.temContentString = activity.temContentString + "&app_flag=true";
            } else {
                activity.temContentString = activity.temContentString + "?app_flag=true";
            }
            PrintLog.printError("CampaignDetailActivity", "url:"
                    + activity.temContentString);

            // The cookie is set before the load is posted, so it is in place when the task runs.
            CommonUtils.setWebViewCookie(activity, activity.temContentString);

            // new Handler() binds to the calling thread's looper, so loadUrl runs in a later
            // message on that thread, after this method returns.
            new Handler().post(new CampaignLoadUrlTask(this));

        } else {
            activity.showLoadingDialog(false);
            ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils
                    .getNoteJsonString(result, "msg")), 0);
        }
    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void retLoad(String ret) {

    }

    @Override
    public void systemError(Request request, String msg, Exception exception) {
        // Any Exception from building or adding the error view is caught and dropped, so none
        // leaves this method.
        try {
            NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new
                    CampaignRetryListener(this));
            activity.newsblogDetailLayout.addView(netErrorLayout);
            activity.showLoadingDialog(false);
            activity.shareButton.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
