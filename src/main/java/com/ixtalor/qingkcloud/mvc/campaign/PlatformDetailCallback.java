/*
 * Turns the lottery detail answer into a loaded page. The results node is parsed as a LotteryBean,
 * and its title, flag image and platform URL go into fields of the owning CampaignDetailActivity.
 * A PlatformLoadUrlTask, posted through a Handler after the URL's web-view cookie is set, loads
 * the URL with app_flag added. An empty platform URL or a network error adds a NetErrorLayout
 * whose PlatformRetryListener calls initData again and restores the share button. A non-100 ret
 * only closes the loading dialog and shows the server's msg.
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
 * Handles the lottery detail response (lottery/detailUrl). It uses the platform URL and flag image
 * for loading and sharing.
 */
class PlatformDetailCallback implements LoadCallback {

    final CampaignDetailActivity activity;

    PlatformDetailCallback(CampaignDetailActivity activity) {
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

            // A title already in the center view is kept, and the server title fills only an empty
            // one.
            if (CommonUtils.isEmpty(activity.mCenterTitleView.getText().toString())) {
                activity.mCenterTitleView.setText(activity.title);
            }
            activity.shareImg = body.getFlagImg();
            // With no platform URL, a no-content view with retry is shown, sharing is hidden, and
            // nothing is loaded.
            if (CommonUtils.isEmpty(body.getPlatformUrl())) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new PlatformRetryListener(this));
                netErrorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_huodong));
                activity.newsblogDetailLayout.addView(netErrorLayout);
                activity.showLoadingDialog(false);
                activity.shareButton.setVisibility(View.GONE);
                return;
            }
            activity.shareUrl = body.getPlatformUrl();

            activity.temContentString = body.getPlatformUrl();

            // "/draw?id=5" becomes "/draw?id=5&app_flag=true", while "/draw" becomes
            // "/draw?app_flag=true".
            if (activity.temContentString.contains("?")) {
                activity.temContentString = activity.temContentString + "&app_flag=true";
            } else {
                activity.temContentString = activity.temContentString + "?app_flag=true";
            }
            PrintLog.printError("CampaignDetailActivity", "url:"
                    + activity.temContentString);
            // The cookie is set before the load is posted, so it is in place when the task runs.
            CommonUtils.setWebViewCookie(activity, activity.temContentString);
            PrintLog.printError("CampaignDetailActivity", "要跳转的url为："
                    + activity.temContentString);

            // new Handler() binds to the calling thread's looper, so loadUrl runs in a later
            // message on that thread, after this method returns.
            new Handler().post(new PlatformLoadUrlTask(this));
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
        // A network error shows the default error tips and hides sharing until
        // PlatformRetryListener restores it.
        NetErrorLayout netErrorLayout = new NetErrorLayout(activity, new
                PlatformRetryListener(this));
        activity.newsblogDetailLayout.addView(netErrorLayout);
        activity.showLoadingDialog(false);
        activity.shareButton.setVisibility(View.GONE);
    }
}
