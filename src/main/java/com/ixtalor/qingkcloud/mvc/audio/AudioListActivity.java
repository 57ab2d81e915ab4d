/*
 * List screen for on-demand audio, with a channel filter. initData reads the display mode from the
 * intent, loads the audio list, then loads the channel tabs. Choosing a channel calls
 * AudioChannelChangeListener, which stores the channel id and calls getDataList again. channelId
 * is the state shared between that listener and getDataList, and "-1" means no channel filter.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import android.content.Intent;

import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioListActivity extends BaseListActivity {
    private static final String TAG = "AudioListActivity";
    private String modeType;
    /**
     * "-1" is the no-filter value. getDataList leaves channelId out of the request while it holds
     * this value.
     */
    String channelId = "-1";

    @Override
    protected String setTitle() {
        return "广播点播";
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG,"广播点播列表页面");
        Intent intent = getIntent();
        // showType selects how the base class lays out list items. It is passed on unchanged to
        // setListData.
        modeType = intent.getStringExtra("showType");
        getDataList();
        getChannelList();

    }

    private void getChannelList() {
        PrintLog.printError(TAG,"获取频道分类列表数据");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "programType");
        params.put("method", "list");
        // Channel categories are requested with itemsType "3", and the replies are parsed as a
        // List of ProgramTypeBean.
        params.put("itemsType", "3");
        Type token = new ProgramTypeListToken(this).getType();
        super.setChannelList(params, token, "audioColumnList");
        // The listener is registered after the channel list is set up. Each tab change then
        // rebuilds the audio request with the new channelId.
        super.setChangeChannelListener(new AudioChannelChangeListener(this));
    }


    /**
     * Package-private so AudioChannelChangeListener can trigger a reload after changing channelId.
     */
    final void getDataList() {
        PrintLog.printError(TAG,"获取广播列表数据，拼装请求参数");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "audio");
        params.put("method", "columnList");
        // When the filter is "-1" the server gets no channelId, so the default request covers all
        // channels. For "5" the request adds channelId=5.
        if (!"-1".equals(channelId)) {
            params.put("channelId", channelId);
        }
        // Each key pairs a list-item slot with an AudioBean field name, for example img_audioImg
        // for the item image.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_columnName");
        keyList.add("secondName_audioName");
        keyList.add("thirdName_playTime");
        keyList.add("img_audioImg");
        // The TypeToken subclass keeps the generic type List of AudioBean at runtime, so the JSON
        // reply can be parsed into that list.
        Type token = new AudioListToken(this).getType();
        super.setListData(modeType, "audioColumnList", keyList, params, AudioBean.class, token, channelId);
    }


}
