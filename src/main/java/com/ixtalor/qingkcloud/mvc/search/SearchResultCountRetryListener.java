/*
 * Retry hook for a failed search count request: refresh goes back through the failed callback to
 * the result activity and calls its initData.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchResultCountRetryListener
    implements RefreshListener
{
    final SearchResultCountCallback countCallback;

    SearchResultCountRetryListener(SearchResultCountCallback countCallback)
    {
        this.countCallback = countCallback;
    }

    @Override
    public void refresh()
    {
        countCallback.searchResultActivity.initData();
    }
}
