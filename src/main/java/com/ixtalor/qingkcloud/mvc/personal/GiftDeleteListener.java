/*
 * onRetry deletes the prize held in MyGiftActivity.pojo, logging its lottery id and passing it to
 * deleteThisItem.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.listener.RetryListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

/**
* 文件描述
* <p/>删除奖品
*/
class GiftDeleteListener implements RetryListener {
    final MyGiftActivity myGiftActivity;

    GiftDeleteListener(MyGiftActivity myGiftActivity) {
        this.myGiftActivity = myGiftActivity;
    }

    @Override
    public void onRetry() {
        // pojo must hold a LotteryBean here; another type throws ClassCastException and null fails
        // on the id lookup.
        LotteryBean lottery = (LotteryBean) myGiftActivity.pojo;
        PrintLog.printError("MyGiftActivity", "删除奖品 ：" + lottery.getLuckyLotteryId());
        myGiftActivity.deleteThisItem(lottery.getLuckyLotteryId());
    }
}
