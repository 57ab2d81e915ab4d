/*
 * Retry hook for a failed hot-keyword load: refresh goes through the failed callback back to the
 * search activity and reruns its initData.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchActivityRetryListener
    implements RefreshListener
{
    final SearchHotCallback hotCallback;

    SearchActivityRetryListener(SearchHotCallback hotCallback)
    {
        this.hotCallback = hotCallback;
    }

    @Override
    public void refresh()
    {
        hotCallback.searchActivity.initData();
    }
}
