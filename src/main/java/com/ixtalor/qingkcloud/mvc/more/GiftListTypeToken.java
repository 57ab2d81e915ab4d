/*
 * Subclasses Gson's TypeToken so that getType() keeps the full List<LotteryBean> type for the
 * prize screen.
 */
package com.ixtalor.qingkcloud.mvc.more;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

/**
 * 获取奖品列表token类型
 */
class GiftListTypeToken extends TypeToken<List<LotteryBean>> {
    final MoreGiftActivity giftActivity;
    GiftListTypeToken(MoreGiftActivity giftActivity) {
        this.giftActivity = giftActivity;
    }
}
