package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Makes a right-column grid cell and its left neighbour equally tall.
 */
class TwoPicAdapter$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final TwoPicAdapter adapter;
    final int position;
    final View heightView;

    TwoPicAdapter$2(TwoPicAdapter adapter, int i, View view) {
        this.adapter = adapter;
        position = i;
        heightView = view;
    }

    @Override
    public void onGlobalLayout() {
        // In two columns, odd positions are right cells, and each compares itself with the cell to
        // its left.
        if (position > 0 && position % 2 == 1) {
            View linearLayout = (View) heightView.getTag();
            int top = linearLayout.getHeight();
            // getChildAt counts visible children, so position - 1 is the left neighbour only while
            // the first child is position 0.
            View view = adapter.gridView.getChildAt(position - 1);
            if (null != view) {
                int bottom = view.getHeight();
                // The shorter cell is raised to the taller. A right cell of 300 next to 280 sets
                // the left cell to 300.
                if (top > bottom) {
                    view.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, top));
                } else if (top < bottom) {
                    linearLayout.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, bottom));
                }
            }
        }
    }
}
