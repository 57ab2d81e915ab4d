/*
 * Takes the OkHttp response with play addresses for a LocalVideoView and picks the address for the
 * requested quality. The JSON body is found under results and then body, and Gson parses it into a
 * VideoBean. The chosen address goes to setVideoURI. A failed request is logged and reported to
 * the activity through onReachErrorUrl.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.net.Uri;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

class LocalPlayUrlCallback extends com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback {
    final int quality;
    final LocalVideoView view;

    LocalPlayUrlCallback(LocalVideoView localVideoView, int quality) {
        this.view = localVideoView;
        this.quality = quality;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so any other response type throws ClassCastException
        // here.
        handlePlayUrl((String) response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception exception) {
        PrintLog.printError(this.view.TAG, "获取播放地址失败:" + exception.getMessage());
        ((LiveVideoDetailActivity) this.view.mContext).onReachErrorUrl();
    }

    public void handlePlayUrl(String response) {
        PrintLog.printError(this.view.TAG, "获取播放地址:" + response);
        // Gson yields null when the extracted string is null or empty, which the check below
        // treats as a failed lookup.
        VideoBean videoBean = new Gson().fromJson(GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(response, "results"), "body"), VideoBean.class);
        if (videoBean == null) {
            PrintLog.printError(this.view.TAG, "获取播放地址失败:签名错误");
            // Returns before setVideoURI, so the view keeps its current address and player.
            return;
        }
        videoBean.setType("video");
        // 0 = SD, 1 = HD, 2 = super HD; an empty HD / super HD address keeps the current one
        if (this.quality == 0) {
            // Unlike HD and super HD, the SD address is taken even when null or empty.
            this.view.playUrl = videoBean.getSDUrl();
        } else if (this.quality == 1 && videoBean.getHDUrl() != null && !"".equals(videoBean.getHDUrl())) {
            this.view.playUrl = videoBean.getHDUrl();
        } else if (this.quality == 2 && videoBean.getSuperHDUrl() != null && !"".equals(videoBean.getSuperHDUrl())) {
            this.view.playUrl = videoBean.getSuperHDUrl();
        }
        PrintLog.printError(this.view.TAG, "播放地址 playUrl:" + this.view.playUrl);
        // Example: quality 1 with an empty HD address leaves playUrl unchanged, so the previous
        // address is set on the view again.
        this.view.setVideoURI(Uri.parse(this.view.playUrl));
    }
}
