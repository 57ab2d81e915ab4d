/*
 * Lists the user's activities. initData hides the search and more buttons and requests model
 * "activity" with method "myList" and fromApp "other". It passes that request, a List<Campaign>
 * type token and six cell bindings to the inherited setListData under the "moreCampaignPage" key.
 * The title is fixed and a back button is shown.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：更多活动页面
 */
public class MoreCampaignActivity extends BaseListActivity {

    @Override
    protected String setTitle() {
        return "更多活动";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        //隐藏右上角的搜索按钮
        serachButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        HashMap<String,String> param = new HashMap();
        param.put("model", "activity");
        param.put("method", "myList");
        param.put("fromApp", "other");

        // This list type is handed to setListData together with Campaign.class, so the two must
        // describe the same bean.
        Type type = new CampaignListTypeToken(this).getType();

        // Order and spelling are passed through unchanged, so editing an entry changes what the
        // base list reads.
        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_title");
        showCell.add("secondName_platformName");
        showCell.add("thirdName_beginTime");
        showCell.add("fourName_status");
        showCell.add("fiveName_endTime");
        showCell.add("img_flagImg");
        setListData("Default", "moreCampaignPage", showCell, param, Campaign.class, type, null);
    }
}
