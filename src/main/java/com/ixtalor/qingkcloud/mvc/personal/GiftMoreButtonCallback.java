/*
 * Shows or hides MyGiftActivity's "more" button by the prize list: a non-empty list shows it,
 * while a null or empty list or a request error hides it.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

/**
* 文件描述
* <p/>根据奖品数据控制查看更多按钮的回调方法
*/
class GiftMoreButtonCallback implements LoadCallback {
    final MyGiftActivity myGiftActivity;

    GiftMoreButtonCallback(MyGiftActivity myGiftActivity) {
        this.myGiftActivity = myGiftActivity;
    }

    @Override
    public void loadList(List lists) {
        // 为0时隐藏，查看更多按钮
        if (lists == null || lists.size() == 0) {
            myGiftActivity.moreButton.setVisibility(View.GONE);
        } else {
            // Example: one prize loaded makes the button VISIBLE; zero makes it GONE.
            myGiftActivity.moreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void retLoad(String time) {
        // nothing to do
    }

    @Override
    public void systemError(okhttp3.Request call, String errorMsg, Exception e) {
        // 出错时不显示
        myGiftActivity.moreButton.setVisibility(View.GONE);
    }

    /**
     * The raw string result is ignored, so only loadList and systemError change the button.
     */
    @Override
    public void loadString(String jsonString) {
    }
}
