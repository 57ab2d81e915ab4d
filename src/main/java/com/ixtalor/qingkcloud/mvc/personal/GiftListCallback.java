/*
 * Response callback for a prize request in which only loadString acts: it looks up the "results"
 * node and logs the response, while the list, time and error callbacks do nothing, so a failed
 * request shows no message.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

/**
* 文件描述
* <p/>删除奖品请求的回调方法
*/
class GiftListCallback implements LoadCallback {
    final MyGiftActivity myGiftActivity;

    GiftListCallback(MyGiftActivity myGiftActivity) {
        this.myGiftActivity = myGiftActivity;
    }

    @Override
    public void loadList(List lists) {
        // nothing to do
    }

    @Override
    public void retLoad(String time) {
        // nothing to do
    }

    @Override
    public void systemError(okhttp3.Request call, String errorMsg, Exception e) {
        // nothing to do
    }

    @Override
    public void loadString(String jsonString) {
        GsonUtils.getNoteJsonString(jsonString, "results");
        // The whole response string is logged, not the extracted node.
        PrintLog.printError("MyGiftActivity", "result :" + jsonString);
    }
}
