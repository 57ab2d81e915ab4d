package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Makes a right-column grid cell and its left neighbour equally tall.
 */
class TwoPicAdapter$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final TwoPicAdapter adapter;
    final View heightView;

    TwoPicAdapter$2(TwoPicAdapter adapter, View view) {
        this.adapter = adapter;
        heightView = view;
    }

    @Override
    public void onGlobalLayout() {
        // The cell is recycled for other items, so its position is asked from the grid on each
        // layout; it is -1 while the cell is not in the grid.
        int position = adapter.gridView.getPositionForView(heightView);
        // In two columns, odd positions are right cells, and each compares itself with the cell to
        // its left.
        if (position > 0 && position % 2 == 1) {
            View linearLayout = (View) heightView.getTag();
            int top = linearLayout.getHeight();
            // getChildAt counts visible children, so the left neighbour's index is its position
            // less the first visible position.
            View view = adapter.gridView.getChildAt(position - 1 - adapter.gridView.getFirstVisiblePosition());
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
