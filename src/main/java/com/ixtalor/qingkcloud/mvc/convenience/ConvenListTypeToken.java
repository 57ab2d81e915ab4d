/*
 * Gson TypeToken that captures List<ConvenServiceBean>, so ApiRequest can parse JSON into a typed
 * list.
 */
package com.ixtalor.qingkcloud.mvc.convenience;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ConvenServiceBean;

import java.util.List;

class ConvenListTypeToken extends TypeToken<List<ConvenServiceBean>> {
    final ConvenServiceActivity activity;

    ConvenListTypeToken(ConvenServiceActivity activity) {
        this.activity = activity;
    }
}
