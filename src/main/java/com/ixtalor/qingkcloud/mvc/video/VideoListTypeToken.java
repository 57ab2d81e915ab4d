/*
 * Gson type token describing List<VideoBean>, so parsing keeps the element type. It also holds the
 * list activity.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.List;

class VideoListTypeToken extends TypeToken<List<VideoBean>> {
    final VideoListActivity activity;

    VideoListTypeToken(VideoListActivity activity) {
        this.activity = activity;
    }
}
