/*
 * A live-video list screen built on BaseListActivity. initData reads the "showType" extra as the
 * list style, then loads the program list and the channel-category list. channelId holds the
 * selected category, with "-1" meaning no filter; getListData reads it on each call, and category
 * switches are handed to a ChannelSwitchListener.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.os.Bundle;

import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveVideoListActivity extends BaseListActivity {
    private static final String TAG =  "LiveVideoListActivity";
    private String modeType; //当前列表样式
    /**
     * The value "-1" leaves the programType parameter out of the list request; any other value is
     * sent as programType.
     */
    String channelId = "-1" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        PrintLog.printError(TAG,"电视直播加载数据开始");
        //获取图文视频显示的样式
        modeType=getIntent().getStringExtra("showType");
        PrintLog.printError(TAG,"获取当前列表样式："+modeType);
        //加载列表
        getListData();
        //加载频道列表
        getChannelList();
    }

    /**
     * 频道分类列表数据加载
     */
    private void getChannelList() {
        PrintLog.printError(TAG,"加载频道分类列表数据");
        HashMap<String,String> channelParams=new HashMap<String, String>();
        channelParams.put("model", "programType");
        channelParams.put("method", "list");
        channelParams.put("itemsType", "1");
        Type channelType=new ProgramTypeListToken(this).getType();
        // The key "liveList" matches the one getListData passes to setListData.
        setChannelList(channelParams, channelType, "liveList");

        //设置频道切换监听器
        setChangeChannelListener(new ChannelSwitchListener(this)) ;
    }

    /**
     * 列表数据加载
     */

    final void getListData(){
        PrintLog.printError(TAG,"加载数据列表 ");
        HashMap<String,String> params=new HashMap<String, String>();
        params.put("model", "liveVideo");
        params.put("method", "list");
        params.put("sign", "true");
        if(!"-1".equals(channelId)){
            params.put("programType", channelId);
        }
        Type type=new LiveProgramListToken(this).getType();
        // Each property key joins two names with an underscore; the keys, the bean class, the Gson
        // type and channelId all go to the base class's setListData.
        List<String> propertyKeys=new ArrayList<String>();
        propertyKeys.add("firstName_liveVideoName");
        propertyKeys.add("secondName_nowBroadcast");
        propertyKeys.add("thirdName_nextBroadcast");
        propertyKeys.add("img_flagImg");
        propertyKeys.add("showBroadCast_isShow");
        propertyKeys.add("programType_programType");
        super.setListData(modeType, "liveList", propertyKeys, params,LiveProgramBean.class , type, channelId);
    }




}
