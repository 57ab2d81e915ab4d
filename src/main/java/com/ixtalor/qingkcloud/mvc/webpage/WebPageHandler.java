/*
 * Loads the url posted by CommonWebActivity. With no network it adds a NetErrorLayout, whose
 * refresh runs initData again, and hides the loading dialog. Otherwise it sets login cookies and
 * loads the url carried in msg.obj.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.os.Handler;
import android.os.Message;

import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

class WebPageHandler extends Handler {
    final CommonWebActivity activity;

    WebPageHandler(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!CommonUtils.isNetOk(activity)) {
            // 当网络加载失败时，显示无网络提示图文布局
            NetErrorLayout netErrorLayout = new NetErrorLayout(activity,
            		new WebRefreshListener(this));
            activity.webPageContent.addView(netErrorLayout);
            activity.showLoadingDialog(false);

        } else {
            // A message without a url does nothing when the network is up.
            if (msg.obj != null) {
                boolean isLogin = CommonUtils.isLogin(activity);
                //加上Cookies值
                if (isLogin) {
                    // Cookies are set for the activity's webPage_url before msg.obj is loaded.
                    CommonUtils.setWebViewCookie(activity, activity.webPage_url);
                }
                PrintLog.printError("CommonWebActivity", "要跳转的url为：" + msg.obj.toString());
                activity.webView.loadUrl(msg.obj.toString());
            }
        }
    }
}
