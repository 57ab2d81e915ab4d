/*
 * Shows a broadcast station's programme schedule as list rows. getView fills each row with the
 * programme's name and air time. It adds a status label only for the programme on air now or the
 * one airing next.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 广播台节目列表适配器
 */
class BroadcastProgramListAdapter extends IPullToRefreshListAdapter<BroadcastProgramRealation> {
    /**
     * Kept from the constructor but not read by any code in this class; the row layout is inflated
     * through the inherited inflater.
     */
    private Context listContext;

    public BroadcastProgramListAdapter(Context context) {
        super(context);
        listContext = context;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so list logic that tells rows apart by stable id cannot be used
        // with this adapter.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Each call inflates its own row with no parent and then fills it from getItem(i). No
        // state is carried between rows.
        final View view = inflater.inflate(R.layout.program_list_item_in_player, null);
        TextView liveTime = (TextView) view.findViewById(R.id.liveTime);
        TextView liveName = (TextView) view.findViewById(R.id.liveName);
        TextView livePlayStatus = (TextView) view.findViewById(R.id.livePlayStatus);
        BroadcastProgramRealation broadcastRealation = getItem(i);
        liveName.setText(broadcastRealation.getProgramName());
        liveTime.setText(broadcastRealation.getLiveTime());
        // The flags are compared as the literal string "true", so null or any other text counts as
        // false. If both flags are "true", the on-air label wins because it is checked first.
        // Neither flag set gives GONE, which hides the label and frees its space in the row.
        if ("true".equals(broadcastRealation.getIsNowBroadcast())) {//如果正在播放
            livePlayStatus.setText("正在播放");
            livePlayStatus.setVisibility(View.VISIBLE);
        } else if ("true".equals(broadcastRealation.getIsNextBroadcast())) {//如果将要播放
            livePlayStatus.setText("即将播放");
            livePlayStatus.setVisibility(View.VISIBLE);
        } else
            livePlayStatus.setVisibility(View.GONE);

        return view;
    }

}
