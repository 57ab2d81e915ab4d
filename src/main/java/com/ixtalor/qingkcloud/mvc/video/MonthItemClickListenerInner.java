/*
 * Handles a tap on a month cell that was wired up by the program-list callback. It shows the
 * loading view, highlights the cell and requests that month's programs through the callback's
 * layout.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

import java.util.List;

class MonthItemClickListenerInner implements AdapterView.OnItemClickListener {
    final ProgramListDataCallback owner;
    final List months;

    MonthItemClickListenerInner(ProgramListDataCallback owner, List list) {
        this.owner = owner;
        this.months = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BaseDetailActivity) owner.layout.myContext).showLoadingKView();
        owner.layout.months.refreshView(position);
        // Entries must be Strings or this cast throws. The current rows are not cleared here.
        owner.layout.getProgramListByMonth((String) months.get(position));
    }
}
