/*
 * Opens the detail page for a tapped collection row. The row's Collect is looked up through the
 * adapter view and handed to changeToPage along with the string myCollectPage.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.io.UnsupportedEncodingException;

class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectionActivity activity;

    MyCollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Collect collect = (Collect)parent.getItemAtPosition(position);
        PrintLog.printError("MyCollectionActivity", "----position :" + position + "   list:" + this.activity.adapter.viewList.size());

        try {
            CommonUtils.changeToPage(this.activity, collect, "myCollectPage");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
