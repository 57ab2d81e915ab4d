package com.ixtalor.qingkcloud.general.baseadpater;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixtalor.qingkcloud.helper.AppConfig;

/**
 * Gives the key text views of one grid row a shared height through the static
 * AppConfig.GRIVIEW_COLUMN_HEIGHT.
 */
class TwoPicAdapter$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final TwoPicAdapter adapter;
    final View keyTextView;
    final int position;

    TwoPicAdapter$1(TwoPicAdapter adapter, View view, int i) {
        this.adapter = adapter;
        keyTextView = view;
        position = i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so the listener runs once, although setHeight below causes another layout
        // pass.
        keyTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // 每行第一项时高度重置为0
        if (position % AppConfig.GRIVEW_COLUMN_NUMS == 0)
            AppConfig.GRIVIEW_COLUMN_HEIGHT = 0;
        // 以本行最高项的高度为准
        if (keyTextView.getHeight() > AppConfig.GRIVIEW_COLUMN_HEIGHT)
            AppConfig.GRIVIEW_COLUMN_HEIGHT = keyTextView.getHeight();
        // With two columns and heights 40 and 60, the views get 40 and 60. A shorter earlier item
        // is not raised.
        adapter.setHeight(keyTextView, AppConfig.GRIVIEW_COLUMN_HEIGHT);
    }
}
