/*
 * Turns the search count response into the result screen's tab layout. loadString takes the
 * results node and, when its ret code is 100, parses it into a CustomerSearch and reads the
 * per-category counts from its Body. Each category with a positive count gets a visible tab
 * labelled with its count. The first such category, in the order news, live, on-demand, activity,
 * is opened by replaying its tab click, and hasLoadListData stops the later ones from opening. The
 * number of tabs then chooses between the tab bar, a bare list and the empty view.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

class SearchResultCountCallback
    implements LoadCallback
{
    final SearchResultActivity searchResultActivity;

    SearchResultCountCallback(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void loadList(List list)
    {
    }

    @Override
    public void loadString(String result)
    {
        // The raw response is replaced by its results node, and both the ret check and the parse
        // below read from that node.
        result = GsonUtils.getNoteJsonString(result, "results");
        PrintLog.printError("SearchResultActivity", "result :" + result);
        // Any other ret value shows the empty view and leaves the tabs untouched.
        if ("100".equals(GsonUtils.getNoteJsonString(result, "ret")))
        {
            // A new Gson instance parses the whole results node as CustomerSearch, and only its
            // body is used.
            Body body = (new Gson()).fromJson(result, CustomerSearch.class).getBody();
            // number of result tabs that have content
            int tabCount;
            if (body.getNewsCount() > 0)
            {
                searchResultActivity.resultNewsTab.setVisibility(View.VISIBLE);
                searchResultActivity.resultNewsTab.setText("\u8D44\u8BAF\uFF08" + body.getNewsCount() + "\uFF09");
                // News is checked first, so when it has results it is the tab that opens. The flag
                // set here stops the later categories from opening their own tabs.
                searchResultActivity.hasLoadListData = true;
                searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_newsTab));
                tabCount = 1;
            } else
            {
                searchResultActivity.resultNewsTab.setVisibility(View.GONE);
                tabCount = 0;
            }
            if (body.getLiveCount() > 0)
            {
                searchResultActivity.resultLiveTab.setVisibility(View.VISIBLE);
                searchResultActivity.resultLiveTab.setText("\u76F4\u64AD\uFF08" + body.getLiveCount() + "\uFF09");
                // The live tab opens only when no earlier category has already loaded a list.
                if (!searchResultActivity.hasLoadListData)
                {
                    searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_liveTab));
                    searchResultActivity.hasLoadListData = true;
                }
                // tabCount is incremented rather than assigned, because news may already have set
                // it to 1.
                tabCount++;
            } else
            {
                searchResultActivity.resultLiveTab.setVisibility(View.GONE);
            }
            if (body.getVideoAudioCount() > 0)
            {
                searchResultActivity.resultDemmandTab.setVisibility(View.VISIBLE);
                searchResultActivity.resultDemmandTab.setText("\u70B9\u64AD\uFF08" + body.getVideoAudioCount() + "\uFF09");
                // On-demand opens only when neither news nor live has loaded a list.
                if (!searchResultActivity.hasLoadListData)
                {
                    searchResultActivity.hasLoadListData = true;
                    searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_demmandTab));
                }
                tabCount++;
            } else
            {
                searchResultActivity.resultDemmandTab.setVisibility(View.GONE);
            }
            if (body.getActiveCount() > 0)
            {
                searchResultActivity.resultActivityTab.setVisibility(View.VISIBLE);
                searchResultActivity.resultActivityTab.setText("\u6D3B\u52A8\uFF08" + body.getActiveCount() + "\uFF09");
                // The activity tab opens only when no other category had results.
                if (!searchResultActivity.hasLoadListData)
                {
                    searchResultActivity.hasLoadListData = true;
                    searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_activityTab));
                }
                tabCount++;
            } else
            {
                searchResultActivity.resultActivityTab.setVisibility(View.GONE);
            }
            // Example: news 3, live 0, on-demand 5, activity 0 gives tabCount = 2, so the tab bar shows.
            // With exactly one category the bar hides and the list shows directly. With none, the
            // empty view shows.
            if (tabCount > 1)
            {
                searchResultActivity.resultTabs.setVisibility(View.VISIBLE);
            } else
            {
                if (tabCount == 0)
                {
                    searchResultActivity.resultNoContent.setVisibility(View.VISIBLE);
                    searchResultActivity.resultPullListView.setVisibility(View.GONE);
                } else
                {
                    searchResultActivity.resultNoContent.setVisibility(View.GONE);
                    searchResultActivity.resultPullListView.setVisibility(View.VISIBLE);
                }
                searchResultActivity.resultTabs.setVisibility(View.GONE);
            }
        } else
        {
            searchResultActivity.resultNoContent.setVisibility(View.VISIBLE);
            searchResultActivity.resultPullListView.setVisibility(View.GONE);
        }
        searchResultActivity.showLoadingDialog(false);
    }

    @Override
    public void retLoad(String s)
    {
    }

    @Override
    public void systemError(Request request, String s, Exception exception)
    {
        // Error path: a toast appears, and a retry view reruns initData, which repeats the whole
        // count request.
        ToaskShow.showToast(searchResultActivity, "\u83B7\u53D6\u6570\u636E\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", 0);
        NetErrorLayout layout = new NetErrorLayout(searchResultActivity, new SearchResultCountRetryListener(this));
        // The container is null-checked before the retry view is attached, so the toast and the
        // dialog dismissal happen even without it.
        if (searchResultActivity.searchResultContentPart != null)
        {
            searchResultActivity.searchResultContentPart.addView(layout);
        }
        searchResultActivity.showLoadingDialog(false);
    }

}
