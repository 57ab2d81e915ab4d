/*
 * Shows the search history as a plain list with one search term per row, filling each row from the
 * inherited item list and inflater.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 搜索历史列表的适配器：每项是一个搜索词
 */
class SearchHistoryAdapter extends IPullToRefreshListAdapter<String> {

    SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the current order, not a
        // particular term.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; a recycled row keeps its views
        // and just gets new text below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.search_history_text);
        textView.setText(getItem(position));
        return convertView;
    }
}
