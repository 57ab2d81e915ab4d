/*
 * Fills a grid of share targets: each cell inflates share_platform_item and sets the icon and name
 * from the SharePlatform at that position in viewList, reusing convertView when the grid passes
 * one back.
 */
package com.ixtalor.qingkcloud.general.commonview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 分享弹出层中的平台宫格：每格显示平台图标和名称
 */
public class SharePlatformsAdapter extends IPullToRefreshListAdapter<SharePlatform> {

    public SharePlatformsAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so no stable ids are kept.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A layout is inflated only for a new cell; a recycled view is refilled below with the
            // new position's data.
            convertView = inflater.inflate(R.layout.share_platform_item, parent, false);
        }
        SharePlatform platform = getItem(position);
        ((ImageView) convertView.findViewById(R.id.sharePlatform_img)).setImageResource(platform.getPlatformDrawable());
        ((TextView) convertView.findViewById(R.id.sharePlatform_name)).setText(platform.getPlatformName());
        return convertView;
    }
}
