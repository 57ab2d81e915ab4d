/*
 * RecyclerView adapter for the recommended video list that picks one of three item layouts by a
 * column count fixed at construction. Each row gets its flag image through Picasso and its program
 * name, column name and publish time from a RecommendContentBean. Each row's image also gets a
 * click listener. The holder looks up the same four view IDs in every layout, so each layout has
 * to define them.
 */
package com.ixtalor.qingkcloud.mvc.homepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 最新推荐列表页
 *
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    /**
     * Package-visible so RecommendItemClickListener can read it when building a route URL.
     */
    Context context;
    /**
     * The list is stored, not copied, so item count and binding always read the caller's list as
     * it currently stands.
     */
    private List<RecommendContentBean> mDatas;
    /**
     * 1 selects the single-column layout, 2 the two-column grid, and any other value falls through
     * to the three-column grid.
     */
    private int myColumnNum;

    /**
     * 推荐列表构造函数，传入context、视频列表List与栏目列数（1、2、3）
     *
     * @param context
     * @param mDatas
     * @param myColumnNum
     *
     */
    public RecommendAdapter(Context context, List<RecommendContentBean> mDatas, int myColumnNum) {
        this.context = context;
        this.mDatas = mDatas;
        this.myColumnNum = myColumnNum;
    }

    /**
     * 创建Item的holder，根据传入的分栏列数选择Item布局（三种布局）
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecommendViewHolder myHolder = null;

        // For example, a column count of 0 or 5 also gets the three-column layout, since only 1
        // and 2 are matched explicitly.
        if (myColumnNum == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
            myHolder = new RecommendViewHolder(view);
        } else if (myColumnNum == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.index_recommendbar_gridview_item, parent, false);
            myHolder = new RecommendViewHolder(view);
            //让标题能够支持滚动
            myHolder.titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.index_recommendbar_threegridview_item, parent, false);
            myHolder = new RecommendViewHolder(view);
        }

        return myHolder;
    }

    /**
     * 绑定holder
     *
     * @param holder
     * @param myPosition
     */
    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int myPosition) {

        RecommendContentBean recommendContentBean = mDatas.get(myPosition);

        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory at the cost
        // of alpha.
        Picasso.with(context).load(recommendContentBean.getFlagImg()).config(Bitmap.Config.RGB_565).into(holder.flagImage);
        holder.titleView.setText(recommendContentBean.getProgramName());
        holder.columnView.setText(recommendContentBean.getColumnName());
        holder.timeView.setText(recommendContentBean.getPublishTime());

        // A new listener is made on each bind and is given only the adapter, not the position, so
        // every item's click behaves the same.
        holder.flagImage.setOnClickListener(new RecommendItemClickListener(this));
    }

    /**
     * 返回数据条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView flagImage;
        TextView titleView;
        TextView columnView;
        TextView timeView;

        /**
         * holder构造方法
         *
         * @param view
         *
         */
        public RecommendViewHolder(View view) {
            super(view);

            flagImage = (ImageView) view.findViewById(R.id.tvDemand_left_Img);
            titleView = (TextView) view.findViewById(R.id.tvDemand_center_top);
            columnView = (TextView) view.findViewById(R.id.tvDemand_center_middle);
            timeView = (TextView) view.findViewById(R.id.tvDemand_center_bottom);
        }
    }
}
