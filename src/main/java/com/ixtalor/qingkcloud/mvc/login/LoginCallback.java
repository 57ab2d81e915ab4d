/*
 * Handles the login reply for LoginActivity. On ret 100 in the results node it parses that node
 * into a Customer, saves the token, the profile fields and the credentials for a later login to
 * shared preferences, and closes the activity. Any other ret shows the server's msg. Both
 * systemError and loadString first restore the login button through changeButtonStyle, so the
 * button is usable again whether the request fails or gets an answer.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class LoginCallback implements LoadCallback {

    private final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List lsdata) {
    }

    @Override
    public void systemError(Request call, String msg, Exception e) {
        // Only the message is logged; the exception e is not used.
        PrintLog.printError("LoginActivity", "errorInfo:" + msg);
        activity.changeButtonStyle();
        ToaskShow.showToast(activity, "登录失败，请稍候重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void retLoad(String code) {
        PrintLog.printError("LoginActivity", "code:" + code);
    }

    @Override
    public void loadString(String result) {
        // the response carries the user token, so it is not logged in full
        PrintLog.printError("LoginActivity", "result received");
        activity.changeButtonStyle();
        String jsoncontext = GsonUtils.getNoteJsonString(result, "results");
        String ret = GsonUtils.getNoteJsonString(jsoncontext, "ret");
        if ("100".equals(ret)) {
            SharedPreUtils.setBooleanToPre(activity, "changeLoginState", true);
            Gson gson = new Gson();
            // The Customer bean is built from the results node itself, and its body supplies the
            // token, customerId, customerName and customerImg.
            Customer customer = gson.fromJson(jsoncontext, Customer.class);
            String token = customer.getBody().getToken();
            SharedPreUtils.setStringToPre(activity, "user_token", token);
            SharedPreUtils.setStringToPre(activity, "user_customerId", customer.getBody().getCustomerId());
            SharedPreUtils.setStringToPre(activity, "user_customerName", customer.getBody().getCustomerName());
            SharedPreUtils.setStringToPre(activity, "user_customerImg", customer.getBody().getCustomerImg());

            // loginType 0 is name-and-password login, so the typed name and the MD5 of the typed
            // password are saved. Any other type saves the activity's uid and token fields
            // instead. loginType is saved next to them, so a later reader of userName and userPass
            // can tell which pair it holds.
            if (activity.loginType == 0) {
                SharedPreUtils.setStringToPre(activity, "userName", activity.nameView.getText().toString());
                SharedPreUtils.setStringToPre(activity, "userPass", MD5.GetMD5Code(activity.passwordView.getText().toString()));
            } else {
                SharedPreUtils.setStringToPre(activity, "userName", activity.uid);
                SharedPreUtils.setStringToPre(activity, "userPass", activity.token);
            }
            SharedPreUtils.setIntToPre(activity, "loginType", activity.loginType);
            // The head image in AppContext is replaced only when the server sent a non-empty one.
            if (!CommonUtils.isEmpty(customer.getBody().getCustomerImg())) {
                AppContext.getInstance().setCustomerHeadImg(customer.getBody().getCustomerImg());
            }
            // When the screen was opened from the web view, RESULT_OK is set with an empty intent.
            // Otherwise no result is set before finish, and the caller gets the default
            // RESULT_CANCELED.
            if ("webView".equals(activity.pageFrom)) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } else {
            // On failure only msg is shown, and nothing saved earlier is cleared.
            ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(jsoncontext, "msg")), Toast.LENGTH_SHORT);
        }
    }
}
