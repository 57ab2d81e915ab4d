/*
 * Applies loaded campaign search results to the result screen's shared pull-to-refresh list. The
 * activity's isRefresh flag, set by SearchResultPullDownListener before each request, decides
 * whether the list finishes a pull-down refresh or a load-more. After a load-more it chooses
 * between the empty view and the list, and shows a footer while fewer items are loaded than the
 * data source's total. A failure puts the list into its error state and adds a retry view that
 * replays a click on the activity tab.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;

import java.util.List;

import okhttp3.Request;

class SearchResultCampaignCallback
    implements LoadCallback
{
    final SearchResultActivity searchResultActivity;

    SearchResultCampaignCallback(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void loadList(List list)
    {
        searchResultActivity.campaignAdapter.setResultList(list);
        searchResultActivity.campaignAdapter.notifyDataSetChanged();
        if (searchResultActivity.isRefresh)
        {
            searchResultActivity.resultPullListView.RefreshComplete();
        } else
        {
            // Empty is declared only when both the server total and the delivered list are zero.
            if (searchResultActivity.campaignDataSource.getTotalCount() == 0 && list.size() == 0)
            {
                searchResultActivity.resultNoContent.setVisibility(View.VISIBLE);
                searchResultActivity.resultPullListView.setVisibility(View.GONE);
            } else
            {
                searchResultActivity.resultNoContent.setVisibility(View.GONE);
                searchResultActivity.resultPullListView.setVisibility(View.VISIBLE);
                // Example: 20 loaded of a total of 35 shows the footer, and 35 of 35 hides it.
                if (list.size() < searchResultActivity.campaignDataSource.getTotalCount())
                {
                    searchResultActivity.resultPullListView.setShowFooter();
                } else
                {
                    searchResultActivity.resultPullListView.setHideFooter();
                }
            }
            searchResultActivity.resultPullListView.notifyDidMore();
        }
        searchResultActivity.showLoadingDialog(false);
    }

    @Override
    public void loadString(String s)
    {
    }

    @Override
    public void retLoad(String s)
    {
    }

    @Override
    public void systemError(Request request, String s, Exception exception)
    {
        if (searchResultActivity.isRefresh)
        {
            searchResultActivity.resultPullListView.RefreshNetError();
        } else
        {
            searchResultActivity.resultPullListView.MoreNoNet();
        }
        NetErrorLayout layout = new NetErrorLayout(searchResultActivity, new SearchResultCampaignRetryListener(this));
        searchResultActivity.searchResultContentPart.addView(layout);
        searchResultActivity.showLoadingDialog(false);
    }

}
