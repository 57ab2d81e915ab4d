/*
 * Captures List<Collect> as a Gson TypeToken for parsing collection arrays; the stored activity is
 * never read here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Collect;

import java.util.List;

class MyCollectionTypeToken extends TypeToken<List<Collect>> {
    final MyCollectionActivity activity;

    MyCollectionTypeToken(MyCollectionActivity activity) {
        this.activity = activity;
    }
}
