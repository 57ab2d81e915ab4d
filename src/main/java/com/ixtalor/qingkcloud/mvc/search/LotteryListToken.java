/*
 * Gson type token that captures the generic type List<LotteryBean>, so JSON can be parsed into a
 * typed list despite erasure.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.util.List;

class LotteryListToken extends TypeToken<List<LotteryBean>>
{
    final SearchResultActivity searchResultActivity;

    LotteryListToken(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }
}
