/*
 * Wires a RecyclerView row so that a tap anywhere on the item view calls the shared
 * OnItemClickListener with the tapped view and the row's adapter position.
 */
package com.ixtalor.qingkcloud.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtalor.qingkcloud.general.listener.OnItemClickListener;

/**
 * RecyclerView 的 ViewHolder 基类：点击整项时把项视图和位置交给 OnItemClickListener。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnItemClickListener mListener;

    public BaseViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 未设置监听器时点击不做处理
        if (mListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is being
            // removed or rebound, so the listener may receive -1.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
