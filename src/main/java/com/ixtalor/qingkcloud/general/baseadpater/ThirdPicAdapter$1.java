package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixtalor.qingkcloud.helper.AppConfig;

/**
 * Gives the key text views of one grid row a shared height through the static
 * AppConfig.GRIVIEW_COLUMN_HEIGHT.
 */
class ThirdPicAdapter$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final ThirdPicAdapter adapter;
    final View keyTextView;
    final int position;

    ThirdPicAdapter$1(ThirdPicAdapter adapter, View view, int i) {
        this.adapter = adapter;
        keyTextView = view;
        position = i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so the listener runs once, even though setHeight below causes another
        // layout pass.
        keyTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // 每行第一项时高度重置为0
        if (position % AppConfig.GRIVEW_COLUMN_NUMS == 0)
            AppConfig.GRIVIEW_COLUMN_HEIGHT = 0;
        // 以本行最高项的高度为准
        if (keyTextView.getHeight() > AppConfig.GRIVIEW_COLUMN_HEIGHT)
            AppConfig.GRIVIEW_COLUMN_HEIGHT = keyTextView.getHeight();
        // With three columns and heights 40, 60, 50, the views get 40, 60 and 60. Each takes the
        // tallest height seen so far in its row.
        adapter.setHeight(keyTextView, AppConfig.GRIVIEW_COLUMN_HEIGHT);
    }
}
