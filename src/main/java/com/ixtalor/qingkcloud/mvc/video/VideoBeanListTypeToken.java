/*
 * Gson type token describing List<VideoBean>, so parsing keeps the element type. It also holds the
 * detail layout.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.List;

class VideoBeanListTypeToken extends TypeToken<List<VideoBean>> {
    final VideoDetailInfoLayout layout;

    VideoBeanListTypeToken(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }
}
