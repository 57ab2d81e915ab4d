/*
 * Switches the schedule to the tapped day. It shows the loading dialog, highlights that strip
 * position, points the adapter at the day and its year-prefixed date, and requests that day's
 * programs.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

import java.util.Calendar;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final DetailInfoLayout layout;

    MonthItemClickListener(DetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BaseDetailActivity) layout.myContext).showLoadingDialog(true);
        layout.months.refreshView(position);
        layout.broadcastAdapter.setDays(position);
        layout.broadcastAdapter.setDateTime(DetailInfoLayout.withYear(Calendar.getInstance(), layout.broadcatDays.get(position)));
        layout.broadcastAdapter.setImgUrl(layout.imgUrl);
        // This runs before lastMonthRequest is updated; since loadData has already set it, the
        // previous list is cleared first.
        layout.getProgramBroadcastByDay(layout.broadcatDays.get(position));
        layout.lastMonthRequest = layout.broadcatDays.get(position);
    }
}
