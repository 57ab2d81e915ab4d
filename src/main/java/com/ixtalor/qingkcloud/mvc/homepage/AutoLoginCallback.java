/*
 * Handles the server reply to the home page's automatic login. When the reply's ret is "100", it
 * saves the token, customer ID, name and head image in shared preferences. It then fills the right
 * menu with the user's name, head image and click handlers. On any other ret, and on a system
 * error, it resets the menu to the logged-out state and clears the stored user info. All UI
 * changes are made by writing directly to HomePageActivity's package-visible views and menu.
 * retLoad only logs the code, and loadList does nothing.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

/**
 * 自动登陆回调类
 *
 */
class AutoLoginCallback implements LoadCallback {

    /**
     * Every UI update and preference write goes through this activity, which also acts as the
     * click listener set on the menu views.
     */
    final HomePageActivity activity;

    AutoLoginCallback(HomePageActivity homePageActivity) {
        this.activity=homePageActivity;
    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void systemError(Request request, String errorInfo, Exception ex) {
        PrintLog.printError("HomePageActivity", "errorInfo:" + errorInfo);
        // A failed request is treated like a rejected login: the menu shows the logged-out state
        // and stored user data is cleared, so no earlier session stays visible.
        activity.setRightMenuNotLogin();

        CommonUtils.cleanUserInfo(activity.homePageActivityInstance);
    }

    @Override
    public void retLoad(String retCode) {
        PrintLog.printError("HomePageActivity", "code:" + retCode);
    }

    @Override
    public void loadString(String json) {
        //返回内容含用户token，不写入日志
        PrintLog.printError("HomePageActivity", "result received");
        // The reply is first narrowed to its "results" node, and the ret, msg and Customer parsing
        // below all read from that inner JSON rather than the raw reply.
        json = GsonUtils.getNoteJsonString(json, "results");
        String ret = GsonUtils.getNoteJsonString(json, "ret");

        // Only the exact string "100" counts as success; any other code, or a missing ret, takes
        // the failure branch.
        if ("100".equals(ret)) {
            Gson gson = new Gson();
            Customer resultCustomer = gson.fromJson(json, Customer.class);
            String customerImg = resultCustomer.getBody().getCustomerImg();
//            取用户token
            String user_token = resultCustomer.getBody().getToken();
//            取用户名
            String user_customerName=resultCustomer.getBody().getCustomerName();

            SharedPreUtils.setStringToPre(activity,"user_token",user_token);

//            取用户ID存入preference
            SharedPreUtils.setStringToPre(activity,"user_customerId",resultCustomer.getBody().getCustomerId());
            SharedPreUtils.setStringToPre(activity,"user_customerName",user_customerName);
            SharedPreUtils.setStringToPre(activity,"user_customerImg",customerImg);

            PrintLog.printError("HomePageActivity", "user_customerId:" + resultCustomer.getBody().getCustomerId());

            activity.customerNameView.setText(resultCustomer.getBody().getCustomerName());
            // A non-empty image URL is loaded into the head view and also cached in AppContext;
            // otherwise the default menu head image is shown.
            if (!CommonUtils.isEmpty(customerImg)) {
                CommonUtils.setUserHeadImg(activity,activity.headImgView, customerImg);

                AppContext appContext = AppContext.getInstance();
                appContext.setCustomerHeadImg(customerImg);
            } else {
                activity.headImgView.setImageResource(R.mipmap.right_menu_headimg);
            }

            // The pass part of the menu is shown and made clickable only after a successful login.
            activity.menu.getMenu().findViewById(R.id.rightMenu_passPart).setVisibility(View.VISIBLE);
            activity.menu.getMenu().findViewById(R.id.rightMenu_passPart).setOnClickListener(activity);
            activity.promptView.setOnClickListener(activity);

            activity.promptView.setText("点击头像修改资料");
            activity.headImgView.setOnClickListener(activity);

        } else {
            // The toast adds the server's msg with its quotes removed to the failure text.
            ToaskShow.showToast(activity, "自动登录失败" + CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(json, "msg")), 0);
            activity.setRightMenuNotLogin();
            CommonUtils.cleanUserInfo(activity.homePageActivityInstance);
        }
    }
}
