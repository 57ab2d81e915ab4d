/*
 * Handles a tap on a month cell: it shows the loading view, highlights the cell, empties the
 * adapter's program rows and then requests the programs of the chosen month.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

import java.util.ArrayList;
import java.util.List;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final VideoDetailInfoLayout layout;
    final List months;

    MonthItemClickListener(VideoDetailInfoLayout layout, List list) {
        this.layout = layout;
        this.months = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BaseDetailActivity) layout.myContext).showLoadingKView();

        layout.months.refreshView(position);
        // A fresh empty list goes to the adapter, so the previous month's rows vanish before the
        // new request returns.
        layout.programList = new ArrayList<>();
        layout.demandRelativeAdapter.setResultList(layout.programList);
        layout.demandRelativeAdapter.notifyDataSetChanged();
        layout.getProgramListByMonth((String) months.get(position));
    }
}
