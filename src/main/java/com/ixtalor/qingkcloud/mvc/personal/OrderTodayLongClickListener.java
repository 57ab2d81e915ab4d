/*
 * Long-press handler for the today list that calls OrderActivity.showDialog with todayList, the
 * pressed position and list type 0.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

class OrderTodayLongClickListener implements AdapterView.OnItemLongClickListener {
    final OrderActivity orderActivity;

    OrderTodayLongClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        orderActivity.showDialog(orderActivity.todayList, position, 0);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
