/*
 * Item click handler for the tomorrow-reminder list: it takes the tapped CustomerTip from the
 * parent adapter by position and passes it to OrderActivity.onItemSkip.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.CustomerTip;

class OrderTomorrowItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity orderActivity;

    OrderTomorrowItemClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View v, int itemPosition, long id) {
        // The adapter's items must be CustomerTip objects or this cast fails.
        CustomerTip tip = (CustomerTip) parent.getItemAtPosition(itemPosition);
        orderActivity.onItemSkip(tip);
    }
}
