/*
 * Receives the program schedule response for the popup and fills its list. On a request error, or
 * when nothing is parsed, it shows the empty view instead.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import okhttp3.Call;

/**
 * 节目单回调
 */
class ProgramListCallback extends OkHttpCallback {

    final ProgramListPopupWindow window;
    final BroadcastProgramListAdapter adapter;

    ProgramListCallback(ProgramListPopupWindow window, BroadcastProgramListAdapter adapter) {
        this.window = window;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String or this cast throws.
        parseProgramList((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        PrintLog.printError("LiveVideoDetailActivity:", "-----" + e.getMessage());
        window.liveProgramListView.setVisibility(View.GONE);
        window.mRoot.findViewById(R.id.liveVideoBroadcastEmpty).setVisibility(View.VISIBLE);
    }

    /**
     * 解析节目单数据
     */
    public void parseProgramList(String result) {
        //处理点播隐藏节目单的东西
        window.mRoot.findViewById(R.id.no_program_list_container).setVisibility(View.GONE);

        // The parse takes two steps: the results node is pulled out as JSON text, then its list
        // array becomes BroadcastProgramRealation beans stored on the window.
        String results = GsonUtils.getNoteJsonString(result, "results");
        window.programListData = GsonUtils.parserJsonToArrayBeans(results, "list", BroadcastProgramRealation.class);
        // A null parse and an empty parse are treated alike: the list view is hidden and the empty
        // view is shown. Otherwise the adapter is given the parsed list.
        if (window.programListData == null || window.programListData.size() <= 0) {
            window.liveProgramListView.setVisibility(View.GONE);
            window.mRoot.findViewById(R.id.liveVideoBroadcastEmpty).setVisibility(View.VISIBLE);
        } else {
            window.liveProgramListView.setVisibility(View.VISIBLE);
            adapter.setResultList(window.programListData);
            adapter.notifyDataSetChanged();
        }
    }
}
