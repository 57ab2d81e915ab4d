/*
 * Handles the server reply to FindPasswordActivity's password reset request. Only loadString acts;
 * errors, lists and retLoad are ignored. It reads the ret code inside results and either closes
 * the screen, resets the whole captcha and form, or clears only the SMS code.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class FindPasswordResponseHandler implements LoadCallback {

    final FindPasswordActivity activity;

    FindPasswordResponseHandler(FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
    }

    @Override
    public void loadList(List list) {
    }

    @Override
    public void loadString(String result) {

        String results = GsonUtils.getNoteJsonString(result, "results");
        // Calling equals on the literal means a missing ret does not throw and falls through to
        // the else branch.
        if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
            activity.finish();
            ToaskShow.showToast(activity, "找回密码成功", 0);
        } else if ("11012".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
            activity.findPassRandomText.setText("");
            activity.findPassPassText.setText("");
            activity.findPassYanzhengText.setText("");
            activity.changeButtonState();
            activity.getRandomImg();
            activity.findPassRandomPart.setBackgroundDrawable(null);
            activity.findPassRefreshRandomImg.setVisibility(View.VISIBLE);
            ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), 0);
        } else {
            // Any other code keeps the typed random code and password and clears only the SMS
            // code.
            activity.findPassYanzhengText.setText("");
            ToaskShow.showToast(activity, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), 0);
        }
    }

    @Override
    public void retLoad(String result) {
    }

}
