/*
 * Wired to the result screen's search field. On IME_ACTION_SEARCH it passes the result_button view
 * to the activity's onClick and consumes the event; for any other action it returns false, so the
 * default editor handling continues.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;

/**
 * The keyboard search key replays a click on the result screen's search button.
 */
class SearchResultEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    /**
     * Activity whose onClick receives the replayed button click.
     */
    final SearchResultActivity searchResultActivity;

    SearchResultEditorActionListener(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_button));
            return true;
        } else
        {
            return false;
        }
    }
}
