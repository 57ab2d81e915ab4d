/*
 * Captures the full generic type List<Collect> at runtime, which erasure would otherwise lose, so
 * Gson can build a typed list from JSON.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Collect;

import java.util.List;

class CollectionListTypeToken extends TypeToken<List<Collect>> {
    final MyCollectionActivity activity;

    CollectionListTypeToken(MyCollectionActivity activity) {
        this.activity = activity;
    }
}
