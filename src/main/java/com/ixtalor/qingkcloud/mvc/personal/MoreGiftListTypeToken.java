package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

/**
 * Gson type token for reading a JSON array into List<LotteryBean>: the gifts from other platforms,
 * which decide whether the "more" button shows.
 */
class MoreGiftListTypeToken extends TypeToken<List<LotteryBean>> {
    final MyGiftActivity activity;

    MoreGiftListTypeToken(MyGiftActivity activity) {
        this.activity = activity;
    }
}
