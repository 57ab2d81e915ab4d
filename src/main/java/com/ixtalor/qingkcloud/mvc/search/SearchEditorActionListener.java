/*
 * Links the soft keyboard's search action on the search screen's text field to the activity's
 * click handler. It passes the search button view, so the activity treats the key exactly like a
 * press of that button.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final SearchActivity searchActivity;

    SearchEditorActionListener(SearchActivity searchActivity)
    {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // The keyboard search key goes through the same onClick path as the search button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            searchActivity.onClick(searchActivity.findViewById(R.id.search_button));
            // Returning true marks the action as consumed. Any other action returns false, so the
            // editor's default handling still runs.
            return true;
        } else
        {
            return false;
        }
    }
}
