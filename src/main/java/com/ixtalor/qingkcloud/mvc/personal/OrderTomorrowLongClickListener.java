/*
 * Long-press handler for the tomorrow list that calls OrderActivity.showDialog with tomList, the
 * pressed position and list type 1.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

class OrderTomorrowLongClickListener implements AdapterView.OnItemLongClickListener {
    final OrderActivity orderActivity;

    OrderTomorrowLongClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        orderActivity.showDialog(orderActivity.tomList, position, 1);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
