/*
 * Empties the search history when tapped: the activity's in-memory list is replaced with an empty
 * one, the footer view is removed, the stored qkSearchHistory preference is cleared to an empty
 * string, the adapter redraws and the history section is hidden.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.ArrayList;

/**
 * 清空搜索历史监听事件
 */
class ClearHistoryListener implements View.OnClickListener{

    final SearchActivity activity;

    final View footerView;

    ClearHistoryListener(SearchActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        PrintLog.printError("SearchActivity", "清空历史搜索记录");
        activity.historyList = new ArrayList<>();
        activity.searchHistoryList.removeFooterView(footerView);
        SharedPreUtils.removePre(activity,"qkSearchHistory");
        SharedPreUtils.setStringToPre(activity,"qkSearchHistory","");
        activity.hisAdapter.setResultList(activity.historyList);
        activity.hisAdapter.notifyDataSetChanged();
        // Reset together with the footer removal above, so the flag matches a list that now has no
        // footer.
        activity.hasAddFoot = false;
        activity.searchHistoryPart.setVisibility(View.GONE);
    }
}
