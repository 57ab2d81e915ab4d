/*
 * Handles a tap on a text view by hiding the soft keyboard, then passing that view's text to the
 * activity's addToHistory.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;
import android.widget.TextView;

/**
 * 点击后将该文字加入搜索历史
 */
class SearchButtonClickListener implements View.OnClickListener{

    final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏软键盘
        activity.imm.hideSoftInputFromWindow(activity.searchButton.getWindowToken(), 0);
        // The clicked view must be a TextView, or this cast throws ClassCastException.
        TextView tv = (TextView) v;
        activity.addToHistory(tv.getText().toString());
    }
}
