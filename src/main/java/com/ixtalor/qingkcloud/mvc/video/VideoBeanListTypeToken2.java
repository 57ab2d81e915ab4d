package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.List;

/**
 * Gson type token holding List<VideoBean> for runtime deserialization.
 */
class VideoBeanListTypeToken2 extends TypeToken<List<VideoBean>> {
    final VideoListActivity activity;

    VideoBeanListTypeToken2(VideoListActivity activity) {
        this.activity = activity;
    }
}
