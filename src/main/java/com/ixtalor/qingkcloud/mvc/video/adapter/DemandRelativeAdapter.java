/*
 * RecyclerView adapter that shows a list of VideoBean items, one demand_detail_program_item row
 * per item. onCreateViewHolder inflates and scales a row and wraps it in a BroadcastHolder, whose
 * constructor binds its view fields. onBindViewHolder then hands the item at that position to the
 * holder, which loads the cover image and sets the name and play time. The list, the inflater and
 * the context come from BaseRecyclerAdapter.
 */
package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseadpater.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DemandRelativeAdapter extends BaseRecyclerAdapter<VideoBean, DemandRelativeAdapter.BroadcastHolder> {

    public DemandRelativeAdapter(Context context, List<VideoBean> datas) {
        super(context, datas);
    }

    @Override
    public BroadcastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // since RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.demand_detail_program_item, parent, false);
        // AutoUtils.auto applies AutoLayout's screen scaling to the new row, and here it runs only
        // once per created row, not on each rebind.
        AutoUtils.auto(view);
        return new BroadcastHolder(view);
    }

    @Override
    public void onBindViewHolder(BroadcastHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is taken from the base class's data list at the same position that RecyclerView
        // is binding.
        holder.bindData(data.get(position));
    }

    public class BroadcastHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDemand_rightImg)
        ImageView tvDemandRightImg;
        @Bind(R.id.tvDemand_centerTop)
        TextView tvDemandCenterTop;
        @Bind(R.id.tvDemand_centerMiddle)
        TextView tvDemandCenterMiddle;
        @Bind(R.id.tvDemand_centerBottom)
        TextView tvDemandCenterBottom;
        @Bind(R.id.tvdemand_content_layout)
        RelativeLayout tvdemandContentLayout;

        public BroadcastHolder(View itemView) {
            super(itemView);
            // Binding fills the @Bind fields from itemView, so bindData can use them on any later
            // call.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(VideoBean videoBean) {
            // The image is decoded as RGB_565, which uses two bytes per pixel instead of four. The
            // same default picture shows while loading and on error.
            Picasso.with(mContext).load(videoBean.getVideoImg()).placeholder(R.mipmap.singlepicdefault).config(Bitmap.Config.RGB_565).error(R.mipmap.singlepicdefault).into(tvDemandRightImg);
            tvDemandCenterTop.setText(videoBean.getVideoName());
            tvDemandCenterMiddle.setText(videoBean.getPlayTime());
        }
    }
}
