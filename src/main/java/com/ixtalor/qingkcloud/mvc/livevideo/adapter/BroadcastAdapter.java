/*
 * Displays a live channel's broadcast schedule in a RecyclerView. Each row shows the program name
 * and air time, plus either a status label or the order icon. onCreateViewHolder inflates and
 * scales a row. onBindViewHolder takes the item at the position from the inherited data list and
 * hands it to the holder's bindData.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseadpater.BaseRecyclerAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 直播播出表适配器RecyclerViewAdapter
 */
public class BroadcastAdapter extends BaseRecyclerAdapter<BroadcastProgramRealation, BroadcastAdapter.BroadcastHolder> {


    public BroadcastAdapter(Context context, List<BroadcastProgramRealation> channels) {
        super(context, channels);
    }

    /**
     * Looks up the four row views once per inflated row, so rebinding a recycled row repeats no
     * findViewById calls.
     */
    public static class BroadcastHolder extends RecyclerView.ViewHolder {
        private TextView proName, proStatus, proTime;
        private ImageView isOrder;


        public BroadcastHolder(View itemView) {
            super(itemView);
            proName = (TextView) itemView.findViewById(R.id.liveName);
            proStatus = (TextView) itemView.findViewById(R.id.livePlayStatus);
            proTime = (TextView) itemView.findViewById(R.id.liveTime);
            isOrder = (ImageView) itemView.findViewById(R.id.live_pro_isOrder);
        }

        /**
         * Each flag is compared against the literal "true", so a null flag falls through rather
         * than throwing. The now-playing check takes precedence over the next-broadcast check, and
         * only rows with neither flag show the order icon.
         */
        public void bindData(BroadcastProgramRealation bpr) {
            proName.setText(bpr.getProgramName());
            proTime.setText(bpr.getLiveTime());

            // 设置播放状态
            if ("true".equals(bpr.getIsNowBroadcast())) {
                proStatus.setText("正在播放");
                proStatus.setVisibility(View.VISIBLE);
                isOrder.setVisibility(View.GONE);
            } else if ("true".equals(bpr.getIsNextBroadcast())) {
                proStatus.setText("即将播放");
                proStatus.setVisibility(View.VISIBLE);
                isOrder.setVisibility(View.GONE);
            } else {
                proStatus.setVisibility(View.GONE);
                isOrder.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public BroadcastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.livevideo_broadcastview_item, parent, false);
        // Scales the inflated row's dimensions with the AutoLayout utility before the holder
        // captures its child views.
        AutoUtils.auto(itemView);
        return new BroadcastHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BroadcastHolder holder, int position) {
        // Runs the base adapter's binding before this row's views are filled.
        super.onBindViewHolder(holder, position);
        BroadcastProgramRealation bpr = data.get(position);
        holder.bindData(bpr);
    }
}
