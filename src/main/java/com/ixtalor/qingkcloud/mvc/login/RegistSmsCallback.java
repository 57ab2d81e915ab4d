/*
 * Handles the reply to the registration screen's request for an SMS code and mirrors
 * FindPasswordCallback. ret 100 starts the countdown and locks the image-code field. 204 and 200
 * show msg and restore the send button through changeButtonStatus, and 204 also clears the image
 * code. Any other ret additionally loads a new image code and shows its refresh icon again. A
 * failed request only restores the button.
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

class RegistSmsCallback implements LoadCallback {

    private final RegistActivity activity;

    RegistSmsCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List lsdata) {

    }

    @Override
    public void systemError(Request call, String msg, Exception e) {
        activity.changeButtonStatus();
    }

    @Override
    public void retLoad(String code) {

    }

    @Override
    public void loadString(String result) {
        String jsoncontext = GsonUtils.getNoteJsonString(result, "results");
        String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(jsoncontext,"msg"));
        // msg is read before ret and is shown in every branch except success, which shows its own
        // text.
        String ret = GsonUtils.getNoteJsonString(jsoncontext,"ret");

        if ("100".equals(ret)) {
            ToaskShow.showToast(activity, "验证码已发送到您的手机上，请查收", Toast.LENGTH_SHORT);
            activity.myCount.start();
            // Setting canRefresh to false and removing focus from the field keep the accepted
            // image code fixed once the countdown starts.
            activity.canRefresh = false;
            activity.registRefreshRandomImg.setClickable(true);
            activity.registRandomText.setFocusable(false);
            activity.registRandomText.setFocusableInTouchMode(false);
            activity.registRandomPart.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.login_button_bg));
            activity.registRefreshRandomImg.setVisibility(View.INVISIBLE);
        } else if ("204".equals(ret)) {
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
            activity.registRandomText.setText("");
            activity.changeButtonStatus();
        } else if ("200".equals(ret)) {
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
            activity.changeButtonStatus();
        } else {
            ToaskShow.showToast(activity, msg, Toast.LENGTH_SHORT);
            activity.changeButtonStatus();
            // Unlike FindPasswordCallback, this branch does not clear the typed SMS code.
            activity.getRandomImg();
            activity.registRandomPart.setBackgroundDrawable(null);
            activity.registRefreshRandomImg.setVisibility(View.VISIBLE);
        }
    }
}
