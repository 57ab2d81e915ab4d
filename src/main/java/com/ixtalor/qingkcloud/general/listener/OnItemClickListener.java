/*
 * Callback for a clicked item, passing its view and position.
 */
package com.ixtalor.qingkcloud.general.listener;

import android.view.View;

/**
 * Item点击事件回调
 */
public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
