/*
 * Lists the user's prizes. initData hides the more and search buttons, logs the start of loading,
 * and requests model "lottery" with method "myList" and fromApp "other". It passes six prize cell
 * bindings and a List<LotteryBean> type to setListData under "moreGiftPage". Prizes are read into
 * the same bean class as the lottery list.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 更多奖品页面
 */
public class MoreGiftActivity extends BaseListActivity {
    // 日志TAG
    private static final String TAG = "MoreGiftActivity";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "更多奖品";
    }

    @Override
    public void initData() {
        //隐藏右上角的更多按钮
        moreButton.setVisibility(View.GONE);
        //隐藏右上角的搜索按钮
        serachButton.setVisibility(View.GONE);
        // Logged through the error channel, so it shows up even when lower log levels are filtered
        // out.
        PrintLog.printError(TAG, "加载数据开始》》》》》");
        HashMap<String,String> param = new HashMap();
        param.put("model", "lottery");
        param.put("method", "myList");
        param.put("fromApp", "other");

        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_prizeName");
        showCell.add("secondName_platformName");
        showCell.add("thirdName_expiryBeginTime");
        showCell.add("fourName_expiryEndTime");
        showCell.add("fiveName_prizeStatus");
        showCell.add("img_prizeImg");
        // The type token is created inline here, and it must stay in line with the
        // LotteryBean.class passed just before it.
        setListData("Default", "moreGiftPage", showCell, param, LotteryBean.class, new GiftListTypeToken(this).getType(), null);
    }
}
