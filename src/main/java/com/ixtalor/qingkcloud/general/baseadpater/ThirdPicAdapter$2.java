package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Makes a grid cell and its left neighbour equally tall.
 */
class ThirdPicAdapter$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ThirdPicAdapter adapter;
    final View heightView;

    ThirdPicAdapter$2(ThirdPicAdapter adapter, View view) {
        this.adapter = adapter;
        heightView = view;
    }

    @Override
    public void onGlobalLayout() {
        // The cell is recycled for other items, so its position is asked from the grid on each
        // layout; it is -1 while the cell is not in the grid.
        int position = adapter.gridView.getPositionForView(heightView);
        // Only the second and third cells of a row compare themselves with the cell to their left.
        if (position > 0 && (position % 3 == 1 || position % 3 == 2)) {
            View linearLayout = (View) heightView.getTag();
            int top = linearLayout.getHeight();
            // getChildAt counts visible children, so the left neighbour's index is its position
            // less the first visible position.
            View view = adapter.gridView.getChildAt(position - 1 - adapter.gridView.getFirstVisiblePosition());
            if (null != view) {
                int bottom = view.getHeight();
                // The shorter cell is raised to the taller. A row of 300 next to a neighbour of
                // 280 sets the neighbour to 300.
                if (top > bottom) {
                    view.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, top));
                } else if (top < bottom) {
                    linearLayout.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, bottom));
                }
                return;
            }
        }
    }
}
