/*
 * Long-pressing a history row opens a confirm dialog. Its positive button receives the row's
 * CustomerVisit for deletion, and its negative button just closes the dialog. Returning true
 * consumes the press, so no item click fires.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.CustomerVisit;

class VisitHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VisitHistoryActivity activity;

    VisitHistoryItemLongClickListener(VisitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerVisit visit = (CustomerVisit)parent.getItemAtPosition(position);
        (new AlertDialog.Builder(this.activity)).setTitle("提示：").setMessage("您确定要删除该浏览记录吗？").setPositiveButton("狠心删除", new VisitHistoryDeleteConfirmListener(this, visit)).setNegativeButton("我再想想", new VisitHistoryDeleteCancelListener(this)).show();
        return true;
    }
}
