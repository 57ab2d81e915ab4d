/*
 * Receives one of OrderActivity's reminder lists, where listType 0, 1 and 2 select the today,
 * tomorrow and later adapter and section. Every step reads the item at position before it is
 * removed from the list.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.ixtalor.qingkcloud.bean.CustomerTip;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

/**
 * Deletes one reminder from the "orderInfos" preferences and from the shown list, cancels its
 * alarm, then hides sections that become empty.
 */
class OrderDeleteConfirmListener implements DialogInterface.OnClickListener {
    final OrderActivity orderActivity;
    final List orderList;
    final int position;
    final int listType;

    OrderDeleteConfirmListener(OrderActivity orderActivity, List orderList, int position, int listType) {
        this.orderActivity = orderActivity;
        this.orderList = orderList;
        this.position = position;
        this.listType = listType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored key is "order_" plus the tip id; for example, id 42 gives "order_42".
        SharedPreferences.Editor edit = orderActivity.getSharedPreferences("orderInfos", Context.MODE_PRIVATE).edit();
        edit.putString("order_" + ((CustomerTip) orderList.get(position)).getCustomeTipId(), "");
        edit.remove("order_" + ((CustomerTip) orderList.get(position)).getCustomeTipId());
        PrintLog.printError("OrderActivity", "要删除的想 ：order_" + ((CustomerTip) orderList.get(position)).getCustomeTipId());
        // commit writes synchronously, so the key is gone from storage before the alarm is
        // cancelled and the list changes.
        edit.commit();
        orderActivity.cancelOrderAlarm((CustomerTip) orderList.get(position));
        dialog.dismiss();
        // Removal must follow every orderList.get(position) above; after it that index names the
        // next item or is out of range.
        orderList.remove(position);
        // Only the adapter matching listType is notified, and only when it is not null; a null
        // adapter means no refresh.
        if (orderActivity.adapter_today != null && listType == 0) {
            orderActivity.adapter_today.notifyDataSetChanged();
        } else if (orderActivity.adapter_tom != null && listType == 1) {
            orderActivity.adapter_tom.notifyDataSetChanged();
        } else if (orderActivity.adapter_next != null && listType == 2) {
            orderActivity.adapter_next.notifyDataSetChanged();
        }
        // A section is hidden only when this deletion empties its own list.
        if (orderList.size() == 0 && listType == 0) {
            orderActivity.orderTodayPart.setVisibility(View.GONE);
        } else if (orderList.size() == 0 && 1 == listType) {
            orderActivity.orderTomorrowPart.setVisibility(View.GONE);
        } else if (orderList.size() == 0 && 2 == listType) {
            orderActivity.orderLaterPart.setVisibility(View.GONE);
        }
        // Example: deleting the last tomorrow reminder while today and later are already hidden
        // leaves all three GONE, so doNoOrderWork runs.
        if (orderActivity.orderTodayPart.getVisibility() == View.GONE && orderActivity.orderTomorrowPart.getVisibility() == View.GONE && orderActivity.orderLaterPart.getVisibility() == View.GONE) {
            orderActivity.doNoOrderWork();
        }
    }
}
