/*
 * Shows the news list with channel filtering. initData reads the display mode from the "showType"
 * extra, loads the list, then loads the channel list (program types with itemsType "4") and
 * registers ChannelChangeHandler for channel changes. getDataList rebuilds the request from
 * channelId each time it runs.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsBlogListActivity extends BaseListActivity {

    private static final String TAG = "NewsBlogListActivity";
    private String modeType;
    /**
     * "-1" means no channel filter: getDataList then leaves out programTypeId but still passes
     * "-1" to setListData.
     */
    String channelId = "-1";

    @Override
    protected String setTitle() {
        return "新闻资讯";
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "新闻资讯列表页面");
        // Null when the extra is absent, and passed to setListData unchanged as the display mode.
        modeType=getIntent().getStringExtra("showType");
        getDataList();
        getChannelList();
    }

    //获取分类
    private void getChannelList() {
        PrintLog.printError(TAG, "获取频道分类列表数据");
        HashMap<String,String> param = new HashMap();
        param.put("model", "programType");
        param.put("method", "list");
        param.put("itemsType", "4");
        Type type = new ProgramTypeListToken(this).getType();
        setChannelList(param, type, "videoColumnList");
        setChangeChannelListener(new ChannelChangeHandler(this));
    }


    /**
     * Not private, so same-package classes, such as the channel handler that is given this
     * activity, can call it after changing channelId.
     */
    final void getDataList() {
        PrintLog.printError(TAG, "获取新闻资讯列表数据，拼装请求参数");
        HashMap<String,String> param = new HashMap();
        param.put("model", "news");
        param.put("method", "list");
        // For example, channelId "12" adds programTypeId=12, while "-1" sends the unfiltered list
        // request.
        if(!"-1".equals(channelId)){
            param.put("programTypeId", channelId);
        }
        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_newsTitle");
        showCell.add("thirdName_createTime");
        showCell.add("img_icon");
        Type type = new NewsBlogListToken(this).getType();

        setListData(modeType, "newsList", showCell, param, NewsBlogBean.class, type, channelId);
    }
}
