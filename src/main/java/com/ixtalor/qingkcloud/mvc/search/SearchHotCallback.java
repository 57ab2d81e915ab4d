/*
 * Receives the result of loading hot search keywords and updates the search activity's widgets
 * directly through its package-visible fields. A non-empty list shows the hot section, feeds the
 * words into the keyword flow and starts its show animation; an empty one hides both views. On a
 * network failure it appends a NetErrorLayout whose retry, through SearchActivityRetryListener,
 * calls initData again. String and retry results are ignored.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class SearchHotCallback implements LoadCallback<CustomerSearch>
{
    final SearchActivity searchActivity;

    SearchHotCallback(SearchActivity searchActivity)
    {
        this.searchActivity = searchActivity;
    }

    @Override
    public void loadList(List<CustomerSearch> list)
    {
        PrintLog.printError("SearchActivity", "\u7F51\u7EDC\u83B7\u53D6\u6570\u636E\u8FD4\u56DE\u7ED3\u679C ");
        // An empty list hides both the hot section and its keyword flow. A null list would throw
        // here.
        if (list.size() == 0)
        {
            searchActivity.searchHotPart.setVisibility(View.GONE);
            searchActivity.hotFlow.setVisibility(View.GONE);
        } else
        {
            searchActivity.searchHotPart.setVisibility(View.VISIBLE);
            searchActivity.hotFlow.setVisibility(View.VISIBLE);
            // The duration is set before the keywords are fed and shown, so the show animation
            // starts with it.
            searchActivity.hotFlow.setDuration(800L);
            searchActivity.feedKeywordsFlow(searchActivity.hotFlow, list);
            searchActivity.hotFlow.go2Show(1);
        }
        searchActivity.showLoadingDialog(false);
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
        // Any exception while building the error view or the toast is caught and logged, so it
        // cannot escape the network callback. In that case the loading dialog is not dismissed.
        try
        {
            // The retry listener keeps this callback, which gives it a route back to the activity.
            NetErrorLayout layout = new NetErrorLayout(searchActivity, new SearchActivityRetryListener(this));
            searchActivity.searchContentPart.addView(layout);
            ToaskShow.showToast(searchActivity, "\u52A0\u8F7D\u6570\u636E\u5F02\u5E38\uff0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", 0);
            exception.printStackTrace();
            searchActivity.showLoadingDialog(false);
        }
        catch (Exception e)
        {
            PrintLog.printError("SearchActivity", e.getMessage());
        }
    }

}
