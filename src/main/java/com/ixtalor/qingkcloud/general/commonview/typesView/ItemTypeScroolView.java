/*
 * Shows one row of labels in a horizontally scrolling strip. initData sizes a one-row GridView so
 * each label gets its own column, hands the labels to HorizontalItemsTypeAdapter and marks the
 * first one. refreshView marks another label and scrolls it toward the middle. itemWidth is set by
 * initData and read by refreshView, so initData has to run first.
 */
package com.ixtalor.qingkcloud.general.commonview.typesView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixtalor.qingkcloud.general.baseadpater.HorizontalItemsTypeAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.List;

/**
 * 横向滚动的类型条（日期、月份等）：一行 GridView，每项一列，放在 HorizontalScrollView 中。
 * initData 设置各项文字和背景色，getQxsxGridView 取得 GridView 以设置点击监听，
 * refreshView 选中某一项（默认第一项）。
 */
public class ItemTypeScroolView extends HorizontalScrollView {

    // 每项最小宽度（dp），项少时平分控件宽度
    private static final int MIN_ITEM_WIDTH_DP = 70;

    private GridView qxsxGridView;
    private HorizontalItemsTypeAdapter adapter;
    private int itemWidth;

    public ItemTypeScroolView(Context context) {
        super(context);
        init(context);
    }

    public ItemTypeScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemTypeScroolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        LinearLayout container = new LinearLayout(context);
        qxsxGridView = new GridView(context);
        qxsxGridView.setStretchMode(GridView.NO_STRETCH);
        qxsxGridView.setSelector(android.R.color.transparent);
        // The grid's width starts at 0, and initData sets it to cover every column so the scroll
        // view has content to scroll.
        container.addView(qxsxGridView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter = new HorizontalItemsTypeAdapter(context);
        qxsxGridView.setAdapter(adapter);
    }

    /**
     * 设置各项文字，colorStr 为类型条背景色（如 "#efeff4"），选中第一项
     */
    public void initData(List<String> list, String colorStr) {
        if (colorStr != null && colorStr.length() > 0) {
            setBackgroundColor(Color.parseColor(colorStr));
        }
        int count = list == null ? 0 : list.size();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Columns share the screen width but never fall below the minimum: with 4 labels on a 1080
        // px screen each is 270 px, and with 20 labels each falls back to the 70 dp minimum and
        // the strip scrolls.
        itemWidth = Math.max(CommonUtils.dip2px(getContext(), MIN_ITEM_WIDTH_DP), count > 0 ? screenWidth / count : screenWidth);
        // With an empty list the grid still gets one column, while its width becomes 0.
        qxsxGridView.setNumColumns(Math.max(count, 1));
        qxsxGridView.setColumnWidth(itemWidth);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) qxsxGridView.getLayoutParams();
        params.width = itemWidth * count;
        qxsxGridView.setLayoutParams(params);
        adapter.setResultList(list);
        adapter.setForcused(0);
        adapter.notifyDataSetChanged();
        scrollTo(0, 0);
    }

    public GridView getQxsxGridView() {
        return qxsxGridView;
    }

    /**
     * 选中 position 项并把它滚动到可见位置
     */
    public void refreshView(int position) {
        adapter.setForcused(position);
        adapter.notifyDataSetChanged();
        // Centers the chosen item: with 200 px items in a 1000 px strip, position 5 scrolls to
        // 1000 - 400 = 600, and the left edge is clamped at 0.
        smoothScrollTo(Math.max(0, position * itemWidth - (getWidth() - itemWidth) / 2), 0);
    }
}
