/*
 * Base for ListView and GridView adapters. Callers fill it through the setters, BaseAdapter reads
 * the count and items from viewList, and subclasses build rows in getView from the shared
 * inflater, keys, list position, more-pages flag and delete listener.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ixtalor.qingkcloud.general.listener.RetryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表（ListView / GridView）适配器基类：持有显示的数据 viewList、反射取值用的 keyList
 * （"显示名_字段名"）、列表所在位置和是否还有更多；子类只实现 getItemId 与 getView。
 */
public abstract class IPullToRefreshListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    // 当前显示的数据
    public List<T> viewList = new ArrayList<T>();
    // 每项要显示的字段，形如 "firstName_title"
    protected List<String> keyList = new ArrayList<String>();
    // 列表所在页面，首页推荐栏为 "indexPage"
    protected String listPosition;
    // 是否还有下一页，没有时最后一项显示底部提示
    public boolean isHaveMore = false;
    // 删除列表项后的回调
    protected RetryListener deleteListener;

    public IPullToRefreshListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置显示的数据；列表按引用保存，传 null 时为空列表
     */
    public void setResultList(List<T> list) {
        this.viewList = list != null ? list : new ArrayList<T>();
    }

    public void setKeyList(List<String> keyList) {
        // Null becomes an empty list, so subclasses can loop over keyList without a null check.
        this.keyList = keyList != null ? keyList : new ArrayList<String>();
    }

    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public void setIsHaveMore(boolean isHaveMore) {
        this.isHaveMore = isHaveMore;
    }

    public void setDeleteListener(RetryListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        // The count follows viewList, so after replacing it with setResultList the caller still
        // has to call notifyDataSetChanged before the list redraws.
        return viewList.size();
    }

    @Override
    public T getItem(int position) {
        // Positions run from 0 to getCount() - 1, and a position outside that range throws from
        // List.get.
        return viewList.get(position);
    }
}
