/*
 * Paged list of campaign activities. It requests model activity, method list and parses the reply
 * with CampaignListTypeToken into Campaign items. Five keys map the title, status, begin time, end
 * time and flag image to the list item's slots, shown in the "Default" mode.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CampaignListActivity extends BaseListActivity {
    private static final String TAG = "CampaignListActivity";


    @Override
    protected String setTitle() {
        return "活动专区";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {

        HashMap<String, String> params = new HashMap<String,String>();
        params.put("model", "activity");
        params.put("method", "list");
        Type token = new CampaignListTypeToken(this).getType();
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_title");
        keyList.add("secondName_status");
        keyList.add("thirdName_beginTime");
        keyList.add("fourName_endTime");
        keyList.add("img_flagImg");
        // The base list's refresh flag is set before the list request is configured.
        isNeedRefresh=true;
        // The null last argument means no channel filter is sent for campaigns.
        setListData("Default", "announceAreaList", keyList, params, Campaign.class, token, null);
    }


}
