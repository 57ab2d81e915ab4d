package com.ixtalor.qingkcloud.mvc.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final SearchActivity searchActivity;

    SearchEditorActionListener(SearchActivity searchactivity)
    {
        searchActivity = searchactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 3 is EditorInfo.IME_ACTION_SEARCH. The keyboard search key goes through the same onClick
        // path as the search button.
        if (i == 3)
        {
            searchActivity.onClick(searchActivity.findViewById(R.id.search_button));
            // Returning true consumes the action; other actions fall through to default handling.
            return true;
        } else
        {
            return false;
        }
    }
}
