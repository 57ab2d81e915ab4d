/*
 * Checks the phone number in registNameText whenever the view this listener is attached to gains
 * focus. It reads that field rather than v. An empty number triggers a toast asking for it;
 * otherwise CommonUtils.checkMobile validates it and supplies a format error message. Losing focus
 * does nothing.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.Toast;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class RegistPhoneFocusListener implements View.OnFocusChangeListener {

    private final RegistActivity activity;

    RegistPhoneFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (CommonUtils.isEmpty(activity.registNameText.getText().toString())) {
                ToaskShow.showToast(activity, "请输入您的手机号码", Toast.LENGTH_SHORT);
            } else {
                CommonUtils.checkMobile(activity, activity.registNameText.getText().toString(), "手机号码格式不对");
            }
        }

    }
}
