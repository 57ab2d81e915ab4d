/*
 * Takes the results of detail and collection requests for the detail activity and writes them into
 * its shared fields and views. sendBeanDetailInfo reads the JSON in one of two ways. A live
 * program is copied into a new VideoBean, and an on-demand item is parsed straight into VideoBean.
 * The method then updates the title, collect button, controller size and player URLs. It sets
 * getData and isGetDetail, and isGetDetail gates the loading dialog in DetailDataLoadListener.
 * dealException clears getData but still builds the detail layout.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

class LiveVideoDetailCallBack implements BaseDetailActivity.BaseDetailCallBack {
    final LiveVideoDetailActivity activity;

    LiveVideoDetailCallBack(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendCollectionID(String ID) {
        // A new collect id marks the item as collected. The button shows the remove icon, and the
        // id is kept on the bean, where the isEmpty check in sendBeanDetailInfo reads it.
        activity.detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
        activity.videoBean.setCollectId(ID);
    }

    @Override
    public void removeCollectionID() {
        // An empty string means not collected, which the isEmpty check below treats the same as no
        // id.
        activity.detailCollection.setBackgroundResource(R.mipmap.general_collect);
        activity.videoBean.setCollectId("");
    }

    @Override
    public void sendBeanDetailInfo(String msg) {
        // getData is set before parsing, so it stays true even if a later step throws and is
        // caught.
        activity.getData = true;
        try {
            if (activity.programType.equals("liveVideo")) {// 若为直播节目的详情
                Gson gson = new Gson();
                // Gson returns null for null or empty JSON input, and the next check handles that
                // case.
                activity.liveVideoProgramBean = gson.fromJson(msg, LiveProgramBean.class);
                if (activity.liveVideoProgramBean == null) {
                    activity.singleLiveVideoDisable();// 数据为空
                    activity.initDetailLayout();
                    return;
                }
                activity.programId = activity.liveVideoProgramBean.getLiveVideoId();// 获取videoID
                // An empty video id is treated as a disabled channel only when a position id was
                // given. With no position id, processing continues with the empty id.
                if (CommonUtils.isEmpty(activity.programId) && !CommonUtils.isEmpty(activity.positionID)){
                    activity.singleLiveVideoDisable();
                    activity.initDetailLayout();
                    return;
                }
                // A fresh VideoBean gathers the live fields so the shared code after the branch
                // can treat live and on-demand items alike.
                activity.videoBean = new VideoBean();
                activity.videoBean.setVideoId(activity.liveVideoProgramBean.getLiveVideoId());
                activity.videoBean.setVideoName(activity.liveVideoProgramBean.getLiveVideoName());
                activity.videoBean.setCollectId(activity.liveVideoProgramBean.getCollectId());// 保存收藏id
                activity.videoBean.setType("liveVideo");// 保存类型
                activity.videoBean.setSDUrl(activity.liveVideoProgramBean.getSDUrl());// 保存SD播放地址
                activity.videoBean.setHDUrl(activity.liveVideoProgramBean.getHDUrl());// 保存HD播放地址
                activity.videoBean.setSuperHDUrl(activity.liveVideoProgramBean.getSuperHDUrl());// 保存superHD播放地址
                activity.videoBean.setPlatformUrl(activity.liveVideoProgramBean.getPlatformUrl());// 保存直播平台播放码流地址
                activity.videoBean.setFlagImg(activity.liveVideoProgramBean.getFlagImg());
                PrintLog.printInfor(activity.TAG,activity.liveVideoProgramBean.getLiveVideoName()+"--"+activity.liveVideoProgramBean.getFlagImg());
                activity.initDetailLayout();
                // The info panel is filled only when the program's show flag is set, and only
                // after initDetailLayout has run.
                if (activity.liveVideoProgramBean.getIsShow()){
                    activity.detailInfoLayout.loadData();
                    activity.detailInfoLayout.setChannelName(activity.liveVideoProgramBean.getLiveVideoName());
                    activity.detailInfoLayout.setImgUrl(activity.liveVideoProgramBean.getFlagImg());
                }
            } else {// 若为点播节目
                Gson gson = new Gson();
                // On-demand JSON maps directly onto VideoBean.
                activity.videoBean = gson.fromJson(msg, VideoBean.class);
                if (activity.videoBean == null) {
                    // The layout is built only if it is absent, and the method then returns
                    // without touching the title or the player.
                    if (activity.videoDetailInfoLayout == null) {
                        activity.initDetailLayout();
                    }
                    return;
                }
                activity.videoBean.setType("video");// 保存类型
                // The cover image also serves as the flag image for on-demand items.
                activity.videoBean.setFlagImg(activity.videoBean.getVideoImg());
                activity.programId = activity.videoBean.getVideoId();// 获取videoID
                // A URL from the server takes priority and is kept in platformUrl, where the next
                // item can reuse it.
                if (!CommonUtils.isEmpty(activity.videoBean.getPlatformUrl())) {
                    activity.platformUrl = activity.videoBean.getPlatformUrl();// 保存直播平台播放码流地址
                } else {
                    PrintLog.printError(activity.TAG, "platformUrl:" + activity.platformUrl + "-- beforeProgramId:" + activity.beforeProgramId);
                    // 用当前节目ID替换平台地址中的上一个节目ID
                    if (!CommonUtils.isEmpty(activity.platformUrl) && !CommonUtils.isEmpty(activity.beforeProgramId)
                            && activity.platformUrl.contains(activity.beforeProgramId)) {
                        // Example: with platformUrl "a/123/b", beforeProgramId "123" and programId
                        // "456", the URL becomes "a/456/b" and is stored on the bean.
                        activity.platformUrl = activity.platformUrl.replace(activity.beforeProgramId, activity.programId);
                        activity.videoBean.setPlatformUrl(activity.platformUrl);// 保存直播平台播放码流地址
                        PrintLog.printError(activity.TAG, "platformUrl:" + activity.platformUrl);
                    }
                }
                activity.initDetailLayout();
                // videoDetailInfoLayout is used right after initDetailLayout, so this path depends
                // on that call creating it.
                activity.videoDetailInfoLayout.loadData();
            }
            // 更新标题和加载提示
            activity.leftTitleTextView.setText(activity.videoBean.getVideoName());
            // Both branches have filled videoBean by this point, so the title and the loading text
            // read from it.
            activity.mediacontrollerLoadingText.setText("即将播放: " + activity.videoBean.getVideoName());
            // The on-demand info layout may not exist for live items, hence the null check.
            if (activity.videoDetailInfoLayout != null)
                activity.videoDetailInfoLayout.setCurProgramID(activity.videoBean.getVideoId());
            if (CommonUtils.isEmpty(activity.videoBean.getCollectId())) {
                activity.detailCollection.setBackgroundResource(R.mipmap.general_collect);
            } else {
                activity.detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
            }
            // isGetDetail is set only after the bean is ready, because the paging listener needs
            // it before hiding the loading dialog.
            activity.isGetDetail = true;
            activity.seekToWatchTime();// 跳转到观看时间
            // The controller size follows the screen state: small when isScreenChange is false,
            // big otherwise.
            if (!activity.isScreenChange()) {
                activity.setSmallController();
            } else {
                activity.setBigController();
            }
            // The player may already have been released, so its parameters are updated only when
            // it exists.
            if (activity.livevideoview != null) {
                // 更新播放参数
                activity.livevideoview.setProgramId(activity.videoBean.getVideoId());
                activity.livevideoview.setProgramType(activity.programType);
                activity.livevideoview.setSDUrl(activity.videoBean.getSDUrl());
                activity.livevideoview.setHDUrl(activity.videoBean.getHDUrl());
                activity.livevideoview.setSuperHDUrl(activity.videoBean.getSuperHDUrl());
            }
            // When the detail was requested before playback, the player is given an empty path
            // here.
            if (activity.isClickBeforeDetail) {// 播放前请求的详情
                activity.livevideoview.setVideoPath("");
                // Only on API 19 up to but not including 21, and only outside full screen, the
                // player area is given a fixed 220 dp height below the bar.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                        && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (!activity.isFullScreen) {
                        // dip2px converts the 220 dp height to pixels for this device.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                CommonUtils.dip2px(activity, 220));// 4.4 至 5.0 以下的机型重设播放区域高度
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.liveVideoLine_bar);
                        activity.liveVideoViewLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a null field, is only logged, and flags that
            // were already set stay set.
            PrintLog.printError(activity.TAG, e.getMessage());
        }
    }

    @Override
    public void dealException(String methodName, Exception e) {
        // Logs which request failed, together with the exception.
        PrintLog.printError(activity.TAG, "Error:" + methodName + ":" + e);
        // A false getData records the failure, while isGetDetail keeps whatever value it had.
        activity.getData = false;
        try {
            // The layout call has its own try block, so an error there does not escape the
            // callback.
            activity.initDetailLayout();// 读取数据失败时也初始化详情布局
        } catch (Exception e2) {
            PrintLog.printError(activity.TAG, e2.getMessage());
        }
    }
}
