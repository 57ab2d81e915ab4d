/*
 * List screen of common websites. initData reads the display mode from the intent, falls back to
 * Default, marks the list for refresh, and requests the webSite list through the base class's
 * setListData. That call receives the request parameters, the output fields, the item class and a
 * list type used for parsing.
 */
package com.ixtalor.qingkcloud.mvc.website;

import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网站列表页面
 */
public class WebSiteActivity extends BaseListActivity {
    /**
     * The constant TAG.
     */
    private static final String TAG = "WebSiteActivity";
    private String modeType;

    @Override
    protected String setTitle() {
        return "常用网站";
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "常用网站列表页面");
        modeType = getIntent().getStringExtra("showType");
        // A missing showType extra and an empty one both become Default.
        if (modeType == null || "".equals(modeType)) {
            modeType = "Default";
        }
        isNeedRefresh = true;
        getDataList();
    }


    private void getDataList() {
        PrintLog.printError(TAG, "获取广播列表数据，拼装请求参数");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", "webSite");
        map.put("method", "list");
        List<String> outFileld = new ArrayList<String>();
        outFileld.add("firstName_webSiteName");
        outFileld.add("img_webSiteImg");
        // The TypeToken subclass carries the generic List<WebSite> type at runtime for Gson.
        Type type = new WebSiteListType(this).getType();
        setListData(modeType, "webSite", outFileld, map, WebSite.class, type, null);
    }
}
