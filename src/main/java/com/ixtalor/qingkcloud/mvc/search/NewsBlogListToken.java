/*
 * Gson type token that captures the generic type List<NewsBlogBean>, so JSON can be parsed into a
 * typed list despite erasure.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;

import java.util.List;

class NewsBlogListToken extends TypeToken<List<NewsBlogBean>>
{
    final SearchResultActivity searchResultActivity;

    NewsBlogListToken(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }
}
