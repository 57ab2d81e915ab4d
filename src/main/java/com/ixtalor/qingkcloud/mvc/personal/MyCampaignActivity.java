/*
 * Lists the user's campaigns on top of BaseListActivity. initData sets the empty text, the more
 * button, the activity/myList request and the row view map. It then registers a long-click
 * listener for deletion and starts a second activity/myList refresh with fromApp set to other,
 * whose result goes to MyCampaignLoadStateCallback. deleteThisItem sends an activity/delete
 * request for one activity id, and its reply goes to MyCampaignLoadCallback.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCampaignActivity extends BaseListActivity {

    private static final String TAG = "MyCampaignActivity";

    @Override
    protected String setTitle() {
        return "我的活动";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @Override
    public void initData() {
        this.setnNoContentText("暂无参加本站活动记录");
        //隐藏搜索按钮
        serachButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new MyCampaignMoreClickListener(this));
        HashMap<String, String> staticDataRequest = new HashMap<String, String>();
        staticDataRequest.put("model", "activity");
        staticDataRequest.put("method", "myList");
        Type listtype = new CampaignListTypeToken(this).getType();
        List<String> viewMap = new ArrayList<String>();
        viewMap.add("firstName_title");
        viewMap.add("secondName_platformName");
        viewMap.add("thirdName_createTime");
        viewMap.add("fourName_status");
        viewMap.add("img_flagImg");
        //需要刷新数据；viewMap 为列表显示映射
        this.isNeedRefresh = true;
        // The request map, the bean class and the list type passed here describe the
        // activity/myList list; the last argument is null.
        setListData("Default", "myCampaignListPage", viewMap, staticDataRequest, Campaign.class, listtype, null);
        // Registered after setListData, so long-clicks on list rows go to CampaignDeleteListener.
        super.setLongClickListener(new CampaignDeleteListener(this));
        // Called last, after the list has been configured, so the extra refresh starts only once
        // setup is done.
        this.requestMoreData();
    }

    /**
     * 删除活动信息
     */
    final void deleteThisItem(String activityId) {
        PrintLog.printError(TAG, "删除该项活动");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "activity");
        params.put("method", "delete");
        params.put("activityId", activityId);
        ApiRequest<String> deleteRequest = new ApiRequest<String>(this);
        deleteRequest.sendRequest(params, new MyCampaignLoadCallback(this));

    }

    /**
     * 请求更多的数据
     */
    private void requestMoreData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "activity");
        params.put("method", "myList");
        params.put("fromApp", "other");
        Type listtype = new MyCampaignListTypeToken(this).getType();
        // The cache key joins the model, the method, a fixed page name and two null literals,
        // which string concatenation writes as the text "null":
        // "activitymyListmoreCampaignPagenullnull".
        ApiRequest<Campaign> dataSource = new ApiRequest<Campaign>(params.get("model") + params.get("method") + "moreCampaignPage" + null + null, true, true, params, this,
                Campaign.class, listtype);
        // refreshData is called straight away, without reading a cache first as FeedBackActivity
        // does.
        dataSource.refreshData(new MyCampaignLoadStateCallback(this));
    }


}
