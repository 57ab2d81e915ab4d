/*
 * Retry hook for a failed live result load: it replays a click on the live tab, so the activity's
 * tab handler reloads it.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchResultLiveRetryListener
    implements RefreshListener
{
    final SearchResultLiveCallback liveCallback;

    SearchResultLiveRetryListener(SearchResultLiveCallback liveCallback)
    {
        this.liveCallback = liveCallback;
    }

    @Override
    public void refresh()
    {
        liveCallback.searchResultActivity.onClick(liveCallback.searchResultActivity.findViewById(R.id.result_liveTab));
    }
}
