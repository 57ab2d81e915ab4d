/*
 * Turns the server reply for a news/blog detail request into the detail activity's UI. On success
 * it parses the body into the activity's item. It then either shows a no-content layout or builds
 * a URL and posts a task that loads it into the web view. A parse failure and a request failure
 * each add a retry layout, close the loading dialog and hide the share button; every retry calls
 * the activity's initData. The callback reads and writes the activity's fields directly, so
 * temContentString is set before WebViewLoadTask is posted.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

/**
 * 详情页数据加载的回调
 */
class NewsBlogDetailCallback implements LoadCallback {
    final NewsBlogDetailActivity activity;

    NewsBlogDetailCallback(NewsBlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadString(String content) {
        try {
            // The payload is nested under "results"; ret, body and msg are all read from that
            // inner object.
            String news = GsonUtils.getNoteJsonString(content, "results");
            String ret = GsonUtils.getNoteJsonString(news, "ret");
            // Only ret "100" counts as success. Any other value closes the loading dialog and
            // shows the server's "msg" as a toast, with its quotes removed.
            if ("100".equals(ret)) {
                String body = GsonUtils.getNoteJsonString(news, "body");

                activity.item = new Gson().fromJson(body, NewsBlogBean.class);
                // An empty detailsUrl means there is nothing to show, so a no-content layout with
                // a retry is added in place of the web page.
                if (CommonUtils.isEmpty(activity.item.getDetailsUrl())) {
                    NetErrorLayout layout = new NetErrorLayout(activity, new EmptyContentRetryRefresher(this));
                    layout.setErrorTips(activity.getResources().getString(R.string.nocontent_zixun));
                    activity.newsblogDetailLayout.addView(layout);
                    activity.showLoadingDialog(false);
                    activity.shareButton.setVisibility(View.GONE);
                } else {
                    activity.temContentString = activity.item.getDetailsUrl();
                    // If the URL already has a query, app_flag is appended to it; otherwise a
                    // query is started. For example, "a?x=1" becomes "a?x=1&app_flag=true" and "a"
                    // becomes "a?app_flag=true".
                    if (activity.temContentString != null && activity.temContentString.contains("?")) {
                        activity.temContentString += "&app_flag=true";
                    } else {
                        activity.temContentString += "?app_flag=true";
                    }
                    PrintLog.printError("NewsBlogDetailActivity", "要跳转的url为：" + activity.temContentString);
                    // Cookies are set for the final URL, flag included, before the load is posted.
                    CommonUtils.setWebViewCookie(activity, activity.temContentString);
                    // The load is posted to a Handler instead of running inline, so it happens on
                    // a later turn of the current thread's looper.
                    new Handler().post(new WebViewLoadTask(this));
                }
            } else {
                activity.showLoadingDialog(false);
                ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(news, "msg")), 0);
            }

        } catch (Exception e) {
            // Any exception while parsing the reply or building the page ends up here, and the
            // user gets a retry layout.
            PrintLog.printError("NewsBlogDetailActivity", e.getMessage());
            NetErrorLayout layout = new NetErrorLayout(activity, new ParseErrorRetryRefresher(this));
            activity.newsblogDetailLayout.addView(layout);
            activity.showLoadingDialog(false);
            activity.shareButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void loadList(List list) {
    }


    @Override
    public void systemError(Request request, String message,
                            Exception e) {
        // Any exception raised while building the error layout is only logged, so systemError does
        // not pass it on to its caller.
        try {
            NetErrorLayout layout = new NetErrorLayout(activity, new ErrorRetryRefresher(this));
            activity.newsblogDetailLayout.addView(layout);
            activity.showLoadingDialog(false);
            activity.shareButton.setVisibility(View.GONE);
        } catch (Exception e2) {
            PrintLog.printError("NewsBlogDetailActivity", e2.getMessage());
        }

    }


    @Override
    public void retLoad(String data) {
    }
}
