/*
 * Captures List<FeedBack> as a Gson TypeToken for parsing feedback arrays; the stored activity is
 * never read here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.FeedBack;

import java.util.List;

class FeedBackTypeToken extends TypeToken<List<FeedBack>> {

    final FeedBackActivity activity;
    FeedBackTypeToken(FeedBackActivity activity) {
        this.activity = activity;
    }
}
