/*
 * Gson type token describing List<VideoBean>, so parsing keeps the element type. It also holds a
 * popup window.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.List;

class ProgramListTypeToken extends TypeToken<List<VideoBean>> {
    final ProgramListPopupWindow window;

    ProgramListTypeToken(ProgramListPopupWindow window) {
        this.window = window;
    }
}
