/*
 * Completes sign-up by handling the reply to the login request that follows a successful
 * registration in RegistActivity. The user name and password digest come in through the
 * constructor and are saved only if the server answers ret 100, together with the token and
 * profile fields parsed from the results node as a Customer. On success it closes LoginActivity
 * through its static instance, if one is set, and then the registration screen. On any other ret
 * it clears the stored user data through CommonUtils.cleanUserInfo.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.widget.Toast;

import com.google.gson.Gson;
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

class RegistLoginCallback implements LoadCallback {
    private final RegistActivity activity;
    private final String userName;
    /**
     * Saved exactly as given on success, with no further hashing here.
     */
    private final String userPass;

    RegistLoginCallback(RegistActivity activity, final String userName, final String userPass) {
        this.activity = activity;
        this.userName = userName;
        this.userPass = userPass;
    }

    @Override
    public void loadList(List lsdata) {

    }

    @Override
    public void systemError(Request call, String msg, Exception e) {
        PrintLog.printError("RegistActivity ", "errorInfo:" + msg);
        ToaskShow.showToast(activity, "登录失败，请稍候重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void retLoad(String code) {
        PrintLog.printError("RegistActivity ", "code:" + code);
    }

    @Override
    public void loadString(String result) {
        // the response carries the user token, so it is not logged in full
        PrintLog.printError("RegistActivity ", "result received");
        String jsoncontext = GsonUtils.getNoteJsonString(result, "results");
        String ret = GsonUtils.getNoteJsonString(jsoncontext, "ret");
        if ("100".equals(ret)) {
            SharedPreUtils.setBooleanToPre(activity, "changeLoginState", true);
            Gson gson = new Gson();
            Customer customer = gson.fromJson(jsoncontext, Customer.class);
            String token = customer.getBody().getToken();
            SharedPreUtils.setStringToPre(activity, "user_token", token);
            SharedPreUtils.setStringToPre(activity, "user_customerId", customer.getBody().getCustomerId());
            SharedPreUtils.setStringToPre(activity, "user_customerName", customer.getBody().getCustomerName());
            SharedPreUtils.setStringToPre(activity, "user_customerImg", customer.getBody().getCustomerImg());

            SharedPreUtils.setStringToPre(activity, "userName", userName);
            SharedPreUtils.setStringToPre(activity, "userPass", userPass);
            // loginType 0 marks the saved pair as name-and-password credentials, the same meaning
            // LoginCallback gives it.
            SharedPreUtils.setIntToPre(activity, "loginType", 0);

            if (!CommonUtils.isEmpty(customer.getBody().getCustomerImg())) {
                AppContext.getInstance().setCustomerHeadImg(customer.getBody().getCustomerImg());
            }
            PrintLog.printError("RegistActivity ", "注册页面     登录成功");
            // Among these callbacks, this key is written only on this success path.
            SharedPreUtils.setBooleanToPre(activity, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist", true);

            // The null check skips this step when no LoginActivity instance is set, so the
            // registration screen still closes.
            if (LoginActivity.instance != null) {
                LoginActivity.instance.finish();
            }
            activity.finish();
        } else {
            PrintLog.printError("RegistActivity ", "注册页面    登陆失败  清楚登录信息");
            // Failure shows no toast. The stored user info is cleared instead.
            CommonUtils.cleanUserInfo(activity);
        }
    }
}
