/*
 * Receives one day's program-schedule reply for a DetailInfoLayout and writes the result into that
 * layout's shared fields and views. On success it hides the loading dialog, shows the detail area
 * and signals the paging listener. Unless a channel introduction is already shown, it also parses
 * the list into broadcastList and feeds the adapter. On failure it adds a retry page whose
 * listener calls back into the host activity's refresh. The layout's context must be a
 * BaseDetailActivity, because both paths cast it.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;

import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;

class BroadcastCallback extends OkHttpCallback {
    final DetailInfoLayout layout;

    BroadcastCallback(DetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver its body as text.
        handleResponse((String) response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        PrintLog.printError("LiveVideoDetailActivity:", "-----" + e.getMessage());
        ((BaseDetailActivity) layout.myContext).showLoadingDialog(false);
        NetErrorLayout errorLayout = new NetErrorLayout(layout.myContext, new BroadcastErrorRefreshListener(this));
        layout.addView(errorLayout);
        layout.loadCompeleteBack.onLoadMore();
        //如果没有频道介绍，就显示无数据的页面
        if (layout.description == null) {
            layout.liveVideoBroadcastEmpty.setVisibility(View.VISIBLE);
            layout.broadcatlistView.setVisibility(View.GONE);
        }
    }

    public void handleResponse(String response) {

       ((BaseDetailActivity) layout.myContext).showLoadingDialog(false);
        layout.liveDetailLayout.setVisibility(View.VISIBLE);
        layout.loadCompeleteBack.onLoadMore();
        layout.broadcastAdapter.setChannelName(layout.channelName);
        layout.broadcastAdapter.setImgUrl(layout.imgUrl);
        // A non-null description means showDescription has replaced the schedule with the channel
        // introduction, so the reply body is ignored.
        if (layout.description == null) {
            String broadCastJson = GsonUtils.getNoteJsonString(response, "results");
            // broadcastList is replaced by the parsed list; a null or empty result falls through
            // to the empty view below.
            layout.broadcastList = GsonUtils.parserJsonToArrayBeans(broadCastJson, "list", BroadcastProgramRealation.class);
            // When programType is "liveAudio" the context must be a LiveAudioDetailActivity, and
            // programType must be non-null for the comparison.
            if (layout.broadcastList != null && layout.broadcastList.size() > 0) {
                //音频直播时把节目单交给详情页
                if(layout.programType.equals("liveAudio")){
                    ((LiveAudioDetailActivity) layout.myContext).setLiveAudioProgram(layout.broadcastList);
                }

                layout.broadcatlistView.setVisibility(View.VISIBLE);
                layout.liveVideoBroadcastEmpty.setVisibility(View.GONE);
                layout.broadcastAdapter.setResultList(layout.broadcastList);
                layout.broadcastAdapter.notifyDataSetChanged();
            } else {
                layout.liveVideoBroadcastEmpty.setVisibility(View.VISIBLE);
                layout.broadcatlistView.setVisibility(View.GONE);
            }
        }
    }
}
