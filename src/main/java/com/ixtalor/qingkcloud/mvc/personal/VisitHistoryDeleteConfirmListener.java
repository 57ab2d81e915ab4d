/*
 * Positive button of the history delete dialog. It removes the visit from the local visitHistory
 * preferences and from the activity's data list and adapter, then toggles the empty-state view.
 * Only for a logged-in user, it also asks the activity to delete the cached entry by program id
 * and type.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.helper.CommonUtils;

class VisitHistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VisitHistoryItemLongClickListener outer;
    final CustomerVisit visit;

    VisitHistoryDeleteConfirmListener(VisitHistoryItemLongClickListener outer, CustomerVisit visit) {
        this.outer = outer;
        this.visit = visit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.outer.activity.getSharedPreferences("visitHistory", Context.MODE_PRIVATE).edit();
        // The key is the program type, an underscore, then the id, for example video_42.
        editor.remove(this.visit.getProgramType() + "_" + this.visit.getProgramId());
        // commit writes synchronously, before the list is updated.
        editor.commit();
        this.outer.activity.dataList.remove(this.visit);
        this.outer.activity.adapter.setResultList(this.outer.activity.dataList);
        this.outer.activity.adapter.notifyDataSetChanged();
        if(this.outer.activity.dataList.size() == 0) {
            this.outer.activity.noContentView.setVisibility(View.VISIBLE);
        } else {
            this.outer.activity.noContentView.setVisibility(View.GONE);
        }

        if(CommonUtils.isLogin(this.outer.activity)) {
            this.outer.activity.deleteHistoryCache(this.visit.getProgramId(), this.visit.getProgramType());
        }

        dialog.dismiss();
    }
}
