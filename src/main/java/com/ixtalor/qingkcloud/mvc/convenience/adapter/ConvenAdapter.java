/*
 * Grid adapter for convenience services. Each cell, reused when possible, shows the item's
 * third-party name.
 */
package com.ixtalor.qingkcloud.mvc.convenience.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 便民服务宫格适配器：每格显示服务名称
 */
public class ConvenAdapter extends IPullToRefreshListAdapter<ConvenServiceBean> {

    public ConvenAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell is inflated only when no recycled one is offered. Passing false leaves
            // attaching to the grid.
            convertView = inflater.inflate(R.layout.conven_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.convenItem_name)).setText(getItem(position).getThirdPartyName());
        return convertView;
    }
}
