/*
 * Handles the reply to a profile update: it sets "changeLoginState" to true in preferences, then
 * reads ret inside the "results" node. ret 100 shows a success toast and closes the activity; any
 * other value shows the server's msg with its quotes removed.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

class PersonMessageUpdateCallback implements LoadCallback<Customer> {
    final PersonMessageActivity personMessageActivity;

    PersonMessageUpdateCallback(PersonMessageActivity personMessageActivity) {
        this.personMessageActivity = personMessageActivity;
    }

    @Override
    public void loadList(List<Customer> lists) {
        // nothing to do
    }

    @Override
    public void retLoad(String time) {
    }

    @Override
    public void systemError(okhttp3.Request call, String errorMsg, Exception e) {

    }

    @Override
    public void loadString(String jsonString) {
        // The flag is written before the reply is checked, so a failed update sets it too.
        SharedPreUtils.setBooleanToPre(personMessageActivity, "changeLoginState", true);
        String body = GsonUtils.getNoteJsonString(jsonString, "results");
        String retJson = GsonUtils.getNoteJsonString(body, "ret");
        // 提示信息
        if (!CommonUtils.isEmpty(retJson) && 100 == Integer.parseInt(retJson)) {
            ToaskShow.showToast(personMessageActivity, "修改信息成功", 0);
            personMessageActivity.finish();
        } else {
            String msgStr = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(body, "msg"));
            ToaskShow.showToast(personMessageActivity, msgStr, 0);
        }
    }
}
