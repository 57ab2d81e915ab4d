/*
 * Gson type token: subclassing TypeToken keeps List<LotteryBean> in the superclass signature, so
 * getType() returns the full generic type for parsing a JSON array.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

class LotteryListTypeToken extends TypeToken<List<LotteryBean>> {
    final MyGiftActivity myGiftActivity;

    LotteryListTypeToken(MyGiftActivity myGiftActivity) {
        super();
        this.myGiftActivity = myGiftActivity;
    }
}
