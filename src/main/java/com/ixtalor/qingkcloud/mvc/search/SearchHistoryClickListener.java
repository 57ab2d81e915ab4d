/*
 * Handles taps on the search history list by reading the tapped row as a String and passing it to
 * the activity's addToHistory.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SearchActivity searchActivity;

    SearchHistoryClickListener(SearchActivity searchActivity)
    {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The cast requires the adapter to hold String items; any other item type throws
        // ClassCastException.
        String item = (String)parent.getItemAtPosition(position);
        searchActivity.addToHistory(item);
    }
}
