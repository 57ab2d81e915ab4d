/*
 * Checks the phone number in FindPasswordActivity whenever the watched view gains focus. If the
 * field is empty it shows a prompt; otherwise it passes the text to CommonUtils.checkMobile with a
 * format error message.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

/**
 * 验证手机号
 */
class FindPasswordFocusListener implements View.OnFocusChangeListener {

    final FindPasswordActivity activity;

    FindPasswordFocusListener(FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; only gaining focus runs the check.
        if (hasFocus) {
            if (CommonUtils.isEmpty(activity.findPassNameText.getText().toString())) {
                ToaskShow.showToast(activity, "请输入您的手机号码", 0);
            } else {
                CommonUtils.checkMobile(activity, activity.findPassNameText.getText().toString(), "手机号码格式不对");
            }
        }
    }
}
