package com.ixtalor.qingkcloud.mvc.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;

/**
 * 3 is EditorInfo.IME_ACTION_SEARCH. The keyboard search key replays a click on the result
 * screen's search button.
 */
class SearchResultEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final SearchResultActivity searchResultActivity;

    SearchResultEditorActionListener(SearchResultActivity searchresultactivity)
    {
        searchResultActivity = searchresultactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if (i == 3)
        {
            searchResultActivity.onClick(searchResultActivity.findViewById(R.id.result_button));
            // Returning true consumes the action; other actions get default handling.
            return true;
        } else
        {
            return false;
        }
    }
}
