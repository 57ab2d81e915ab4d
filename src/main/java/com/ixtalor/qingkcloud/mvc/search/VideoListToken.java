/*
 * Gson type token that captures the generic type List<VideoBean>, so JSON can be parsed into a
 * typed list despite erasure.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.List;

class VideoListToken extends TypeToken<List<VideoBean>>
{
    final SearchResultActivity searchResultActivity;

    VideoListToken(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }
}
