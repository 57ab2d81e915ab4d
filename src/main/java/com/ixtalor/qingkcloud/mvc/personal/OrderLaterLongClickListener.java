/*
 * Long-press handler for the later list that calls OrderActivity.showDialog with nextList, the
 * pressed position and list type 2.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

class OrderLaterLongClickListener implements AdapterView.OnItemLongClickListener {
    final OrderActivity orderActivity;

    OrderLaterLongClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        orderActivity.showDialog(orderActivity.nextList, position, 2);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
