/*
 * Subclasses Gson's TypeToken so that getType() returns the full type List<LotteryBean>, which
 * erasure would otherwise drop.
 */
package com.ixtalor.qingkcloud.mvc.lottery;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

/**
 * 获取抽奖列表token类型
 */
class LotteryListTypeToken extends TypeToken<List<LotteryBean>> {
    final LotteryListActivity lotteryListActivity;
    LotteryListTypeToken(LotteryListActivity lotteryListActivity) {
        this.lotteryListActivity = lotteryListActivity;
    }
}
