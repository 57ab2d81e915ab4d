package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Collect;

import java.util.List;

class MoreCollectionListTypeToken extends TypeToken<List<Collect>> {
    final MyCollectionActivity activity;

    MoreCollectionListTypeToken(MyCollectionActivity activity) {
        this.activity = activity;
    }
}
