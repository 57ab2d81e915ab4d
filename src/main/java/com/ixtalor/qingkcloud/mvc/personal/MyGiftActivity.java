/*
 * Lists the lottery prizes the user has won through BaseListActivity and checks separately for
 * prizes won in other apps. initData sets the empty-list text, the title-bar buttons and the row
 * mapping, hands the lottery myList request to setListData, registers the long-click delete
 * listener and finally calls requestMoreData. deleteThisItem and requestMoreData each send their
 * own request, answered by GiftListCallback and GiftMoreButtonCallback.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述
 * <p/>我的奖品：本应用中抽中的奖品，点击进入抽奖详情，长按删除；其他平台的奖品由“更多”打开
 */
public class MyGiftActivity extends BaseListActivity {

    private static final String TAG = "MyGiftActivity";

    @Override
    protected String setTitle() {
        return "我的奖品";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        this.setnNoContentText("暂无中奖记录");
        //隐藏搜索按钮
        serachButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new GiftPageClickListener(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "lottery");
        params.put("method", "myList");
        Type listType = new LotteryListTypeToken(this).getType();
        // 列表显示映射：显示位_LotteryBean字段
        List<String> viewMap = new ArrayList<String>();
        viewMap.add("firstName_prizeName");
        viewMap.add("secondName_platformName");
        viewMap.add("thirdName_expiryBeginTime");
        viewMap.add("fourName_expiryEndTime");
        viewMap.add("fiveName_prizeStatus");
        viewMap.add("img_prizeImg");
        this.isNeedRefresh = true;
        setListData("Default", "myGiftPage", viewMap, params, LotteryBean.class, listType, null);
        super.setLongClickListener(new GiftDeleteListener(this));
        // 查询其他平台的奖品，决定是否显示“更多”
        this.requestMoreData();
    }

    /**
     * 删除奖品
     */
    final void deleteThisItem(String luckyLotteryId) {
        PrintLog.printError(TAG, "删除奖品");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "lottery");
        params.put("method", "delete");
        params.put("luckyLotteryId", luckyLotteryId);
        // The id is sent as luckyLotteryId, and GiftListCallback receives the server's answer.
        new ApiRequest<String>(this).sendRequest(params, new GiftListCallback(this));
    }

    private void requestMoreData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "lottery");
        params.put("method", "myList");
        // Only fromApp=other separates this query from the one given to setListData.
        params.put("fromApp", "other");
        Type listType = new MoreGiftListTypeToken(this).getType();
        // The key lotterymyListmoreGiftPage ends differently from the page name myGiftPage passed
        // to setListData, so the two myList queries are kept apart.
        ApiRequest<LotteryBean> dataSource = new ApiRequest<LotteryBean>(params.get("model") + params.get("method") + "moreGiftPage", false, true, params, this,
                LotteryBean.class, listType);
        dataSource.refreshData(new GiftMoreButtonCallback(this));
    }
}
