/*
 * Shows the lottery list. initData builds a request with model "lottery" and method "list", pairs
 * it with a List<LotteryBean> type token and five cell bindings, and hands them to the inherited
 * setListData under the "lotteryList" key. Refresh is turned on and a back button is shown.
 */
package com.ixtalor.qingkcloud.mvc.lottery;

import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：抽奖列表页面（多个）
 */
public class LotteryListActivity extends BaseListActivity {
    // 日志TAG
    private static final String TAG = "LotteryListActivity";

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        // 拼装参数
        HashMap<String, String> param = new HashMap();
        param.put("model", "lottery");
        param.put("method", "list");

        // 设置参数
        Type type = new LotteryListTypeToken(this).getType();
        // These strings go unchanged to setListData, which decides how each one is shown.
        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_title");
        showCell.add("secondName_status");
        showCell.add("thirdName_beginTime");
        showCell.add("fourName_endTime");
        showCell.add("img_flagImg");
        // isNeedRefresh is an inherited field, and it is set before the setListData call.
        isNeedRefresh = true;
        setListData("Default", "lotteryList", showCell, param, LotteryBean.class, type, null);
    }

}
