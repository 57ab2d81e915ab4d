/*
 * Retry hook for a failed news result load: it replays a click on the news tab, so the activity's
 * tab handler reloads it.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchResultNewsRetryListener
    implements RefreshListener
{
    final SearchResultNewsCallback newsCallback;

    SearchResultNewsRetryListener(SearchResultNewsCallback newsCallback)
    {
        this.newsCallback = newsCallback;
    }

    @Override
    public void refresh()
    {
        newsCallback.searchResultActivity.onClick(newsCallback.searchResultActivity.findViewById(R.id.result_newsTab));
    }
}
