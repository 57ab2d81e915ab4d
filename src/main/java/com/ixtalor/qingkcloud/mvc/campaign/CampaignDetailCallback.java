/*
 * Turns the image-text live detail answer into a loaded page. The results node is parsed as a
 * LotteryBean, and its title, icon and live URL are written into fields of the owning
 * CampaignDetailActivity. A DetailLoadUrlTask, posted through a Handler after the URL's web-view
 * cookie is set, loads that URL. Two retry listeners are used: a null live URL adds a no-content
 * NetErrorLayout with DetailReloadListener, which also reopens the loading dialog, and a network
 * error adds a plain NetErrorLayout with DetailRetryListener. A non-100 ret only closes the dialog
 * and shows the server's msg.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

/**
 * Handles the image-text live detail response (imageTextLive/detailUrl). It fills the title and
 * share fields, then loads the live URL into the web view.
 */
class CampaignDetailCallback implements LoadCallback {

    final CampaignDetailActivity activity;

    CampaignDetailCallback(CampaignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadString(String response) {
        String result = GsonUtils.getNoteJsonString(response, "results");
        PrintLog.printError("CampaignDetailActivity", "获取到的数据：" + result);
        String ret = GsonUtils.getNoteJsonString(result, "ret");
        // Only ret "100" counts as success. Any other ret closes the loading dialog and shows the
        // server's msg as a toast.
        if ("100".equals(ret)) {
            LotteryBean lotteryBean = new Gson().fromJson(result, LotteryBean.class);
            Body body = lotteryBean.getBody();
            activity.title = body.getTitle();
            // The detail title becomes the share title only when no share title exists yet and the
            // detail title is non-empty.
            if (CommonUtils.isEmpty(activity.shareTitle) && !CommonUtils.isEmpty(activity.title)) {
                activity.shareTitle = activity.title;
            }
            if (CommonUtils.isEmpty(activity.mCenterTitleView.getText().toString())) {
                activity.mCenterTitleView.setText(activity.title);
            }
            // The share image here is taken from the icon field.
            activity.shareImg = body.getIcon();
            // Only null counts as missing here, so an empty live URL goes on and becomes
            // "?app_flag=true".
            if (body.getItLiveUrl() == null) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new DetailReloadListener(this));
                netErrorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_huodong));
                activity.newsblogDetailLayout.addView(netErrorLayout);
                activity.showLoadingDialog(false);
                activity.shareButton.setVisibility(View.GONE);
                return;
            }
            activity.shareUrl = body.getItLiveUrl();

            activity.temContentString = body.getItLiveUrl();
            // "/live?id=5" gains "&app_flag=true", while "/live" gains "?app_flag=true".
            if (activity.temContentString != null
                    && activity.temContentString.contains("?")) {
                activity.temContentString = activity.temContentString + "&app_flag=true";
            } else {
                activity.temContentString = activity.temContentString + "?app_flag=true";
            }
            PrintLog.printError("CampaignDetailActivity", "url:"
                    + activity.temContentString);

            CommonUtils.setWebViewCookie(activity, activity.temContentString);

            // The posted task reads temContentString when it runs on the calling thread's looper,
            // so the field must keep this value until then.
            new Handler().post(new DetailLoadUrlTask(this));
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
    public void systemError(Request request, String msg, Exception e) {
        // Unlike the no-content case, this error view keeps its default tips, and its retry does
        // not reopen the loading dialog.
        NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new DetailRetryListener(this));
        activity.newsblogDetailLayout.addView(netErrorLayout);
        activity.showLoadingDialog(false);
        activity.shareButton.setVisibility(View.GONE);
    }
}
