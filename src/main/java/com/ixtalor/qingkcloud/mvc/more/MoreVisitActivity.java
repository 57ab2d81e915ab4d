/*
 * Lists visit records. initData hides the more and search buttons, logs, and requests model
 * "customerVisit" with method "list" and fromApp "other". It passes that request, a
 * List<CustomerVisit> type and four cell bindings to setListData under "moreHistoryPage". Its cell
 * bindings match the collect screen's four program fields.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 更多记录页面
 */
public class MoreVisitActivity extends BaseListActivity {
    // 日志TAG
    private static final String TAG = "MoreGiftActivity";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "更多记录";
    }

    @Override
    public void initData() {
        //隐藏右上角的更多按钮
        moreButton.setVisibility(View.GONE);
        //隐藏右上角的搜索按钮
        serachButton.setVisibility(View.GONE);
        PrintLog.printError(TAG, "加载数据开始》》》》》");
        HashMap<String,String> param = new HashMap();
        param.put("model", "customerVisit");
        param.put("method", "list");
        param.put("fromApp", "other");

        // This token and CustomerVisit.class go to setListData together and must name the same
        // bean.
        Type type = new VisitListTypeToken(this).getType();
        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_programName");
        showCell.add("secondName_programType");
        showCell.add("thirdName_platformName");
        showCell.add("img_programImg");
        setListData("Default", "moreHistoryPage", showCell, param, CustomerVisit.class, type, null);
    }
}
