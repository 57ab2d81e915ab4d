/*
 * Takes the play-address response for a VitamioVideoView and reads results, then body. When body
 * is empty, it shows the results' msg as a toast instead of playing. Otherwise Gson parses body
 * into a VideoBean, and the address for the requested quality goes to setVideoURI. Request
 * failures are only logged.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.net.Uri;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class VitamioPlayUrlCallback extends com.ixtalor.qingkcloud.general.okhttp.callback.OkHttpCallback {
    final int quality;
    final VitamioVideoView view;

    VitamioPlayUrlCallback(VitamioVideoView vitamioVideoView, int quality) {
        this.view = vitamioVideoView;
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
        PrintLog.printError("VitamioVideoView", "获取播放地址失败:" + exception.getMessage());
    }

    public void handlePlayUrl(String response) {
        PrintLog.printError("VitamioVideoView", "获取播放地址:" + response);
        String results = GsonUtils.getNoteJsonString(response, "results");
        String body = GsonUtils.getNoteJsonString(results, "body");
        if (CommonUtils.isEmpty(body)) {
            // The toast shows the msg field from the response, so the user sees the reason the
            // service gave.
            ToaskShow.showToast(this.view.mContext, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), 1);
            return;
        }
        VideoBean videoBean = new Gson().fromJson(body, VideoBean.class);
        videoBean.setType("video");
        // 0 = SD, 1 = HD, 2 = super HD; an empty HD / super HD address keeps the current one
        if (this.quality == 0) {
            this.view.playUrl = videoBean.getSDUrl();
        } else if (this.quality == 1 && videoBean.getHDUrl() != null && !"".equals(videoBean.getHDUrl())) {
            this.view.playUrl = videoBean.getHDUrl();
        } else if (this.quality == 2 && videoBean.getSuperHDUrl() != null && !"".equals(videoBean.getSuperHDUrl())) {
            this.view.playUrl = videoBean.getSuperHDUrl();
        }
        PrintLog.printError("VitamioVideoView", "播放地址 playUrl:" + this.view.playUrl);
        // Example: quality 2 with an empty super HD address keeps the previous playUrl, and that
        // same address is set on the view again.
        this.view.setVideoURI(Uri.parse(this.view.playUrl));
    }
}
