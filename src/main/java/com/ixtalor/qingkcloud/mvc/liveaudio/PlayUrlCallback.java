/*
 * Handles the HTTP answer that carries the play address. It stores the standard-definition URL on
 * the view and its audio bean, then starts playback. A failure leaves the view in the error state.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import okhttp3.Call;

/**
 * Fetches the play address; a failed request, or an answer without an address, fails the play as
 * ErrorListener does.
 */
class PlayUrlCallback extends OkHttpCallback {
    final MusicMediaPlayerView view;

    PlayUrlCallback(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the callback expects the raw body text.
        parseAndPlay((String) response);
    }

    @Override
    public void onError(Call call, Exception e) {
        PrintLog.printError(view.TAG, "获取播放地址失败:" + e.getMessage());
        view.errorPlay();
        view.isPrepareing = false;
    }

    public void parseAndPlay(String resultEntity) {
        PrintLog.printError(view.TAG, "获取播放地址:" + resultEntity);
        // The address is nested as results, then body, then a VideoBean. Each level is pulled out
        // as a JSON string before Gson parses the last one.
        String resultBody = GsonUtils.getNoteJsonString(resultEntity, "results");
        String bodyStr = GsonUtils.getNoteJsonString(resultBody, "body");
        Gson gson = new Gson();
        VideoBean sdVideo = gson.fromJson(bodyStr, VideoBean.class);
        // An answer with no body (an error) fails the play as ErrorListener does.
        if (sdVideo == null) {
            view.errorPlay();
            view.isPrepareing = false;
            return;
        }
        sdVideo.setType("video");
        // The same URL goes into playUrl and into myAudioBean, so both hold the current address.
        view.playUrl = sdVideo.getSDUrl();
        view.myAudioBean.setSDUrl(view.playUrl);
        PrintLog.printError(view.TAG, "播放地址 playUrl:" + view.playUrl);
        // If the detail activity instance is null, playback does not start, although the URL is
        // still stored.
        if (LiveAudioDetailActivity.liveAudioDetailActivityInstance != null) view.toPlay(view.playUrl);
    }

}
