/*
 * Applies loaded on-demand search results to the result screen's shared pull-to-refresh list.
 * isRefresh, set by SearchResultPullDownListener before each request, decides whether the list
 * finishes a refresh or a load-more. After a load-more it chooses between the empty view and the
 * list, and shows the footer while fewer items are loaded than the data source's total. A failure
 * marks the list's error state and adds a retry view that replays a click on the on-demand tab.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;

import java.util.List;

import okhttp3.Request;

class SearchResultDemandCallback
    implements LoadCallback
{
    final SearchResultActivity searchResultActivity;

    SearchResultDemandCallback(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void loadList(List list)
    {
        searchResultActivity.demandAdapter.setResultList(list);
        searchResultActivity.demandAdapter.notifyDataSetChanged();
        if (searchResultActivity.isRefresh)
        {
            searchResultActivity.resultPullListView.RefreshComplete();
        } else
        {
            // Empty is declared only when both the server total and the delivered list are zero.
            if (searchResultActivity.demandDataSource.getTotalCount() == 0 && list.size() == 0)
            {
                searchResultActivity.resultNoContent.setVisibility(View.VISIBLE);
                searchResultActivity.resultPullListView.setVisibility(View.GONE);
            } else
            {
                searchResultActivity.resultNoContent.setVisibility(View.GONE);
                searchResultActivity.resultPullListView.setVisibility(View.VISIBLE);
                // Example: 10 loaded of a total of 12 shows the footer, and 12 of 12 hides it.
                if (list.size() < searchResultActivity.demandDataSource.getTotalCount())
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
        // The dialog is dismissed first, so it is gone even if attaching the retry view throws.
        searchResultActivity.showLoadingDialog(false);
        if (searchResultActivity.isRefresh)
        {
            searchResultActivity.resultPullListView.RefreshNetError();
        } else
        {
            searchResultActivity.resultPullListView.MoreNoNet();
        }
        NetErrorLayout layout = new NetErrorLayout(searchResultActivity, new SearchResultDemandRetryListener(this));
        searchResultActivity.searchResultContentPart.addView(layout);
    }

}
