/*
 * Handles taps on a program in the month-grouped program popup. The bean is looked up in dataMap
 * under the group's month key, and a different program closes the popup and is loaded.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class ProgramItemClickListener implements ExpandableListView.OnChildClickListener {

    final ProgramListPopupWindow window;

    ProgramItemClickListener(ProgramListPopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        VideoBean selectBean = window.dataMap.get(window.groupList.get(groupPosition).getMonthTime()).get(childPosition);
        // Switch only when the group or child index differs and the bean's video id differs from
        // programId. programId must not be null here.
        if ((window.gPosition != groupPosition || window.cPosition != childPosition) && !window.programId.equals(selectBean.getVideoId())) {
            window.gPosition = groupPosition;
            window.cPosition = childPosition;
            window.dismiss();
            ((BaseDetailActivity) window.mContext).loadSelectedVideo(selectBean);
        }

        return false;
    }
}
