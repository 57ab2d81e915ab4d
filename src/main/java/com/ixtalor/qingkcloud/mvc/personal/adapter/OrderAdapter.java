/*
 * Builds one row per booking with a cached view holder: a new row is inflated and its three text
 * views found once, and later rows reuse the holder from the view's tag.
 */
package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerTip;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 我的预约的一行：播出时间、节目名、频道名
 */
public class OrderAdapter extends IPullToRefreshListAdapter<CustomerTip> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters of the root element in XML are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.order_item, null);
            holder = new ViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.order_item_time);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_item_name);
            holder.channelView = (TextView) convertView.findViewById(R.id.order_item_channel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerTip tip = getItem(position);
        // The time shows the date and the live time separated by a space, the same order
        // OrderActivity uses for sorting.
        holder.timeView.setText(tip.getDateTime() + " " + tip.getLiveTime());
        holder.nameView.setText(tip.getProgramName());
        holder.channelView.setText(tip.getChannelName());
        return convertView;
    }

    static class ViewHolder {
        TextView timeView, nameView, channelView;
    }
}
