/*
 * Gson type token that captures the generic type List<LiveProgramBean>, so JSON can be parsed into
 * a typed list despite erasure.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;

import java.util.List;

class LiveProgramListToken extends TypeToken<List<LiveProgramBean>>
{
    final SearchResultActivity searchResultActivity;

    LiveProgramListToken(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }
}
