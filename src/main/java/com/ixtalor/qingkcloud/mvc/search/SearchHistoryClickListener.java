package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicking a history row passes that row's text to SearchActivity.addToHistory.
 */
class SearchHistoryClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SearchActivity searchActivity;

    SearchHistoryClickListener(SearchActivity searchactivity)
    {
        searchActivity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Rows must hold Strings; any other item type throws ClassCastException.
        String item = (String)adapterview.getItemAtPosition(i);
        searchActivity.addToHistory(item);
    }
}
