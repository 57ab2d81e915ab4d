/*
 * Handles the registration reply for RegistActivity. On ret 100 it saves the typed phone name, the
 * MD5 of the typed password and loginType 0 to preferences, then logs in through activity.loginIn
 * with the same pair. On ret 11012 it resets the form and loads a new image code. Any other ret
 * clears the SMS code and shows msg. The other callback methods are empty, so a failed request
 * leaves the screen unchanged.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.Toast;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class RegistCallback implements LoadCallback {
    private final RegistActivity activity;

    RegistCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List lsdata) {

    }

    @Override
    public void systemError(Request call, String msg, Exception e) {

    }

    @Override
    public void retLoad(String code) {

    }

    @Override
    public void loadString(String result) {
        String jsoncontext = GsonUtils.getNoteJsonString(result, "results");
        String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(jsoncontext,"msg"));
        // ret is parsed again for each branch rather than stored, and every read works on the same
        // node.
        if ("100".equals(GsonUtils.getNoteJsonString(jsoncontext, "ret"))) {
            SharedPreUtils.setBooleanToPre(activity, "changeLoginState", true);
            SharedPreUtils.setStringToPre(activity, "userName", activity.registNameText.getText().toString());
            SharedPreUtils.setStringToPre(activity, "userPass", MD5.GetMD5Code(activity.registPassText.getText().toString()));
            SharedPreUtils.setIntToPre(activity, "loginType", 0);
            ToaskShow.showToast(activity, "注册成功", Toast.LENGTH_SHORT);
            // The MD5 digest, not the raw password, is passed on, which matches what was just
            // saved as userPass.
            activity.loginIn(activity.registNameText.getText().toString(), MD5.GetMD5Code(activity.registPassText.getText().toString()));
        } else if ("11012".equals(GsonUtils.getNoteJsonString(jsoncontext,"ret"))) {
            // For 11012 the image code, password and SMS code fields are emptied, a new image is
            // fetched and the refresh icon is shown again. msg goes to enableRandomFresh rather
            // than to a toast.
            activity.registRandomText.setText("");
            activity.registPassText.setText("");
            activity.registYanzhengText.setText("");
            activity.getRandomImg();
            activity.enableRandomFresh(msg);
            activity.registRandomPart.setBackgroundDrawable(null);
            activity.registRefreshRandomImg.setVisibility(View.VISIBLE);
        } else {
            activity.registYanzhengText.setText("");
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
        }
    }
}
