/*
 * List adapter for announcements that fills a reused or newly inflated row with the item's name
 * and creation time.
 */
package com.ixtalor.qingkcloud.mvc.announcement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 公告列表适配器：每项显示公告名称和发布时间
 */
public class AnnAdapter extends IPullToRefreshListAdapter<Announcement> {

    public AnnAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false attaches nothing to parent, because the list adds the row itself. A
            // recycled row skips inflation.
            convertView = inflater.inflate(R.layout.ann_list_item, parent, false);
        }
        Announcement item = getItem(position);
        ((TextView) convertView.findViewById(R.id.annItem_title)).setText(item.getAnnouncementName());
        ((TextView) convertView.findViewById(R.id.annItem_time)).setText(item.getCreateTime());
        return convertView;
    }
}
