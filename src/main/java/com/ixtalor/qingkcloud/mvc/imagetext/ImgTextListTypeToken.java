/*
 * Subclasses Gson's TypeToken so that getType() returns List<ImgTextBean>, a generic type that
 * erasure would otherwise hide at runtime.
 */
package com.ixtalor.qingkcloud.mvc.imagetext;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ImgTextBean;

import java.util.List;

class ImgTextListTypeToken extends TypeToken<List<ImgTextBean>> {

    final ImgTextListActivity activity;
    ImgTextListTypeToken(ImgTextListActivity activity) {
        super();
        this.activity = activity;
    }
}
