/*
 * Item click handler for the today-reminder list: it reads the CustomerTip at the tapped position
 * through the parent adapter and passes it to OrderActivity.onItemSkip.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.CustomerTip;

class OrderTodayItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity orderActivity;

    OrderTodayItemClickListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View v, int itemPosition, long id) {
        // The adapter's items must be CustomerTip objects or this cast fails.
        CustomerTip tip = (CustomerTip) parent.getItemAtPosition(itemPosition);
        orderActivity.onItemSkip(tip);
    }
}
