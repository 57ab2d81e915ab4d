/*
 * Receives home-page data results for HomePageActivity. A string result other than nochange is
 * stored in indexXmlDetail and parsed into the page. A system error logs the message, closes the
 * loading dialog, ends the refresh, and shows a retry layout only when nothing is cached. retLoad
 * shows its text as a toast and marks the refresh as failed, and list results are ignored.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.Gravity;
import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

class HomeDataCallback implements LoadCallback {
    final HomePageActivity activity;

    HomeDataCallback(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void systemError(Request call, String message, Exception e) {
        // e may be null, so its message is appended only when present.
        if (e != null) {
            PrintLog.printError("首页接口:", message + e.getMessage());
        } else {
            PrintLog.printError("首页接口:", message);
        }
        activity.showLoadingDialog(false);
        activity.pullToRefreshScrollView.onRefreshNoNet();
        // A null or empty cache would leave a blank page, so the scroll view is hidden and an
        // error layout added; otherwise the cached content stays and isHaveCache records it.
        if (activity.mDataSource.getCachedString() == null || "".equals(activity.mDataSource.getCachedString())) {
            NetErrorLayout layout = new NetErrorLayout(activity, new HomeRetryListener(this));
            activity.pullToRefreshScrollView.setVisibility(View.GONE);
            activity.mLayout.addView(layout);
        } else {
            activity.isHaveCache = true;
        }
    }

    @Override
    public void retLoad(String result) {
        activity.showToast(result, R.mipmap.ic_launcher, Gravity.CENTER);
        activity.pullToRefreshScrollView.onRefreshNetError();
    }

    @Override
    public void loadString(String result) {
        // The exact text nochange skips the re-layout entirely.
        if (!"nochange".equals(result)) {
            PrintLog.printError("HomePageActivity", "网络请求 重新布局");
            // The scroll view is made visible again because systemError may have hidden it.
            activity.isHaveCache = true;
            activity.pullToRefreshScrollView.setVisibility(View.VISIBLE);
            activity.pullToRefreshScrollView.onRefreshComplete();
            //首页正常请求数据，指示器表示刷新完成后滚动回到原位
            activity.pullToRefreshScrollView.smoothScrollTo(0, 0);
            //调用方法显示栏目
            activity.indexXmlDetail = result;
            activity.parseXmlAndNode();

        }
    }
}
