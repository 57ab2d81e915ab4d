/*
 * Base for RecyclerView adapters: it keeps the context, an inflater built from it and the item
 * list, and reports the list size as the item count, while subclasses create and bind their own
 * view holders.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：保存 Context、LayoutInflater 和数据列表，子类创建并绑定 ViewHolder。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected List<T> data;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount never has to check for null.
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * 公共绑定，子类先调用 super 再填充自己的视图；基类没有公共的绑定内容
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
