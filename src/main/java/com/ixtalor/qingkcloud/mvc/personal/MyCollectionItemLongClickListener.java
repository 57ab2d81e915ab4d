/*
 * Long-pressing a collection row asks for confirmation in a dialog. The positive button receives
 * the row's position and Collect for removal, and the negative button just closes the dialog.
 * Returning true consumes the long press, so no ordinary item click follows.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.helper.PrintLog;

class MyCollectionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectionActivity activity;

    MyCollectionItemLongClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PrintLog.printError("MyCollectionActivity", "----position :" + position + "   list:" + this.activity.adapter.viewList.size());
        Collect collect = (Collect)parent.getItemAtPosition(position);
        (new AlertDialog.Builder(this.activity)).setTitle("提示：").setMessage("是否要删除该收藏").setPositiveButton("狠心删除", new MyCollectionDeleteConfirmListener(this, position, collect)).setNegativeButton("我再想想", new MyCollectionDeleteCancelListener(this)).show();
        return true;
    }
}
