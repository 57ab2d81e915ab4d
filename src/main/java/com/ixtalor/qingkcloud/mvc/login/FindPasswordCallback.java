/*
 * Handles the server's reply to a request for a password-reset SMS code and updates the
 * FindPasswordActivity widgets according to the ret value found under the results node. Only
 * loadString and systemError do anything, and systemError just restores the send button through
 * changeButtonState. On ret 100 it starts the activity's countdown and locks the image-code field.
 * On 204, 200 or any other value it restores the button and shows the server's msg; any other
 * value also fetches a fresh image code.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.Toast;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class FindPasswordCallback implements LoadCallback {
    private final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void loadList(List lsdata) {

    }

    public void systemError(Request call, String msg, Exception e) {
        activity.changeButtonState();

    }

    public void retLoad(String code) {


    }

    public void loadString(String result) {
        // The reply is read in two steps: first the results node, then ret and msg inside it. msg
        // has its quotes stripped before it is shown.
        String jsoncontext = GsonUtils.getNoteJsonString(result, "results");
        String ret = GsonUtils.getNoteJsonString(jsoncontext, "ret");
        String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(jsoncontext,"msg"));

        // ret 100 means the code was sent: the countdown starts, canRefresh goes false and the
        // image-code field stops taking focus, so the accepted image code can no longer be edited.
        if ("100".equals(ret)) {
            ToaskShow.showToast(activity, "验证码已发送到您的手机上，请查收", Toast.LENGTH_SHORT);
            activity.myCount.start();
            activity.canRefresh = false;
            activity.findPassRandomText.setFocusable(false);
            activity.findPassRandomText.setFocusableInTouchMode(false);
            activity.findPassRefreshRandomImg.setClickable(true);
            activity.findPassRandomPart.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.login_button_bg));
            activity.findPassRefreshRandomImg.setVisibility(View.INVISIBLE);
        } else if ("204".equals(ret)) {
            // On 204 the image-code text is cleared so the user must type it again, then the
            // button is restored.
            activity.findPassRandomText.setText("");
            activity.changeButtonState();
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
        } else if ("200".equals(ret)) {
            activity.changeButtonState();
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
        } else {
            activity.changeButtonState();
            activity.findPassYanzhengText.setText("");
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
            activity.getRandomImg();
            activity.findPassRandomPart.setBackgroundDrawable(null);
            activity.findPassRefreshRandomImg.setVisibility(View.VISIBLE);
        }
    }
}
