package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

/**
 * Gson type token for reading a JSON array into List<LotteryBean>.
 */
class LotteryListTypeToken2 extends TypeToken<List<LotteryBean>> {
    final MyGiftActivity activity;

    LotteryListTypeToken2(MyGiftActivity activity) {
        this.activity = activity;
    }
}
