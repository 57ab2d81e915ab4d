/*
 * Gson type token describing List<ProgramTypeBean>, so parsing keeps the element type. It also
 * holds the list activity.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.util.List;

class ProgramTypeListTypeToken extends TypeToken<List<ProgramTypeBean>> {
    final VideoListActivity activity;

    ProgramTypeListTypeToken(VideoListActivity activity) {
        this.activity = activity;
    }
}
