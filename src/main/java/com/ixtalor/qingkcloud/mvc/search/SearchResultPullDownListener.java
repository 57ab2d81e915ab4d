/*
 * Routes the shared list's pull gestures to the data source of the tab being shown. Each handler
 * first sets the activity's isRefresh flag, which the result callbacks read to finish either a
 * refresh or a load-more. It then picks the data source and callback by tab_type: 0 for live, 1
 * for on-demand, 2 for news, and any other value for campaigns.
 */
package com.ixtalor.qingkcloud.mvc.search;

import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

class SearchResultPullDownListener
    implements PullToRefreshListView.OnPullDownListener
{
    final SearchResultActivity searchResultActivity;

    SearchResultPullDownListener(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void onMore()
    {
        // The flag has to be set before the request starts, because the callback reads it when the
        // response arrives.
        searchResultActivity.isRefresh = false;
        if (searchResultActivity.tab_type == 0)
        {
            searchResultActivity.liveDataSource.loadMore(searchResultActivity.liveCallBackListener);
        } else
        if (searchResultActivity.tab_type == 1)
        {
            searchResultActivity.demandDataSource.loadMore(searchResultActivity.demandCallBackListener);
        } else
        if (searchResultActivity.tab_type == 2)
        {
            searchResultActivity.newsDataSource.loadMore(searchResultActivity.newsCallBackListener);
            return;
        } else
        {
            // Every tab_type outside 0 to 2 falls through to campaigns here.
            searchResultActivity.campaignDataSource.loadMore(searchResultActivity.campCallBackListener);
            return;
        }
    }

    @Override
    public void onRefresh()
    {
        // Set before the request starts, so the callback completes a refresh instead of a
        // load-more.
        searchResultActivity.isRefresh = true;
        if (searchResultActivity.tab_type == 0)
        {
            searchResultActivity.liveDataSource.refreshData(searchResultActivity.liveCallBackListener);
        } else
        if (searchResultActivity.tab_type == 1)
        {
            searchResultActivity.demandDataSource.refreshData(searchResultActivity.demandCallBackListener);
        } else
        if (searchResultActivity.tab_type == 2)
        {
            searchResultActivity.newsDataSource.refreshData(searchResultActivity.newsCallBackListener);
            return;
        } else
        {
            searchResultActivity.campaignDataSource.refreshData(searchResultActivity.campCallBackListener);
            return;
        }
    }
}
