/*
 * Retry hook for a failed on-demand result load: it replays a click on the on-demand tab, so the
 * activity's tab handler reloads that category.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchResultDemandRetryListener
    implements RefreshListener
{
    final SearchResultDemandCallback demandCallback;

    SearchResultDemandRetryListener(SearchResultDemandCallback demandCallback)
    {
        this.demandCallback = demandCallback;
    }

    @Override
    public void refresh()
    {
        demandCallback.searchResultActivity.onClick(demandCallback.searchResultActivity.findViewById(R.id.result_demmandTab));
    }
}
