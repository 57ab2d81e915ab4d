/*
 * A list screen of TV on-demand columns with a channel filter at the top. initData reads the
 * display mode from the intent, asks the base list activity to load the column list, then loads
 * the channel list and registers the change listener. getDataList rebuilds the request from
 * channelId, so it can be called again after a channel change to reload.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电视点播列表页
 */
public class VideoListActivity extends BaseListActivity {

    private String modeType;//列表展示类型
    private static final String TAG = "VideoListActivity";
    /**
     * "-1" stands for no channel filter. While it holds, the request carries no channelId
     * parameter.
     */
    String channelId = "-1";

    @Override
    protected String setTitle() {
        return "电视点播";
    }


    // 重写父类的方法 --------------------------------------
    @Override
    public void initData() {
        PrintLog.printError(TAG, "进入电视点播列表页");
        // Read before getDataList, because the mode is passed through to setListData.
        modeType = getIntent().getStringExtra("showType");
        getDataList();
        getChannelList();
    }

    //获取频道分类列表
    private void getChannelList() {
        PrintLog.printError(TAG, "加载频道分类列表数据");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "programType");
        params.put("method", "list");
        // The "itemsType" value "2" is sent unchanged to filter the channel types requested.
        params.put("itemsType", "2");
        setChannelList(params, new ProgramTypeListTypeToken(this).getType(), "videoColumnList");
        setChangeChannelListener(new ChannelChangeListenerImpl(this));
    }

    /**
     * 获取数据列表
     **/
    final void getDataList() {
        PrintLog.printError(TAG, "电视点播获取数据开始  拼接请求参数");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "video");
        params.put("method", "columnList");
        if (!"-1".equals(channelId)) {
            params.put("channelId", channelId);
        }
        Type type = new VideoListTypeToken(this).getType();
        // Each entry is an underscore-joined pair of names, passed unchanged to setListData
        // together with VideoBean.
        List<String> maps = new ArrayList<>();
        maps.add("firstName_columnName");
        maps.add("secondName_videoName");
        maps.add("thirdName_playTime");
        maps.add("img_videoImg");
        setListData(modeType, "videoColumnList", maps, params, VideoBean.class, type, channelId);
    }
}
