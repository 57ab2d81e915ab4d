/*
 * Positive button of the collection delete dialog. It removes the pressed row from the adapter's
 * list at once, refreshes the list and swaps in the empty-state view when nothing is left. It then
 * asks the activity to delete the item by its collect id and closes the dialog.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;
import android.view.View;

import com.ixtalor.qingkcloud.bean.Collect;

class MyCollectionDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyCollectionItemLongClickListener outer;
    final int position;
    final Collect collect;

    MyCollectionDeleteConfirmListener(MyCollectionItemLongClickListener outer, int position, Collect collect) {
        this.outer = outer;
        this.position = position;
        this.collect = collect;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List positions are offset by one for the pull-to-refresh header
        this.outer.activity.adapter.viewList.remove(this.outer.activity.adapter.viewList.get(position - 1));
        this.outer.activity.adapter.notifyDataSetChanged();
        // Checked after the removal, so deleting the only remaining item shows the empty view.
        if(this.outer.activity.adapter.viewList.size() == 0) {
            this.outer.activity.myCollectNoContent.setVisibility(View.VISIBLE);
            this.outer.activity.myCollectListView.setVisibility(View.GONE);
        } else {
            this.outer.activity.myCollectNoContent.setVisibility(View.GONE);
            this.outer.activity.myCollectListView.setVisibility(View.VISIBLE);
        }

        this.outer.activity.deleteThisItem(this.collect.getCollectId());
        dialog.dismiss();
    }
}
