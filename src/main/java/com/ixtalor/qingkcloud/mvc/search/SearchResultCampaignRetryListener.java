/*
 * Retry hook for a failed campaign result load: it replays a click on the activity tab, so the
 * activity's own tab handler reloads that category.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class SearchResultCampaignRetryListener
    implements RefreshListener
{
    final SearchResultCampaignCallback campaignCallback;

    SearchResultCampaignRetryListener(SearchResultCampaignCallback campaignCallback)
    {
        this.campaignCallback = campaignCallback;
    }

    @Override
    public void refresh()
    {
        campaignCallback.searchResultActivity.onClick(campaignCallback.searchResultActivity.findViewById(R.id.result_activityTab));
    }
}
