/*
 * Handles the password-change response. When results.ret is "100", it stores an MD5 hash of the
 * new password, taken from the activity's edit field, under userPass in shared preferences, closes
 * the screen and toasts success. Any other ret shows the server's msg with its quotes stripped.
 * The list, error and retLoad callbacks are empty.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class UpdatePasswordResultCallback implements LoadCallback{
    final UpdatePasswordActivity activity;

    UpdatePasswordResultCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List list) {

    }

    @Override
    public void systemError(Request call, String message, Exception exception) {

    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void loadString(String result) {
        String results = GsonUtils.getNoteJsonString(result, "results");
        String ret = GsonUtils.getNoteJsonString(results, "ret");
        if("100".equals(ret)) {
            // The hash is read from the edit field when the response arrives, so that field must
            // still hold the submitted password.
            SharedPreUtils.setStringToPre(this.activity, "userPass", MD5.GetMD5Code(this.activity.newPassEditView.getText().toString()));
            this.activity.finish();
            ToaskShow.showToast(this.activity, "修改密码成功", 0);
        } else {
            String msg = GsonUtils.getNoteJsonString(results, "msg");
            msg = CommonUtils.removeQuotes(msg);
            ToaskShow.showToast(this.activity, msg, 0);
        }

    }
}
