package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Makes a grid cell and its left neighbour equally tall.
 */
class ThirdPicAdapter$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ThirdPicAdapter adapter;
    final int position;
    final View heightView;

    ThirdPicAdapter$2(ThirdPicAdapter adapter, int i, View view) {
        this.adapter = adapter;
        position = i;
        heightView = view;
    }

    @Override
    public void onGlobalLayout() {
        // Only the second and third cells of a row compare themselves with the cell to their left.
        if (position > 0 && (position % 3 == 1 || position % 3 == 2)) {
            View linearLayout = (View) heightView.getTag();
            int top = linearLayout.getHeight();
            // getChildAt counts visible children, so child position - 1 is the left neighbour only
            // while the grid's first child is position 0.
            View view = adapter.gridView.getChildAt(position - 1);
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
