/*
 * Receives the detail and collection results for the live-audio detail page and writes them
 * straight into the activity's fields. A detail response is parsed by program type. A live program
 * is copied field by field into a new AudioBean, while an on-demand one is parsed as AudioBean
 * directly. Both paths end in the same title, collect icon and player setup. Collect results only
 * flip the icon and the bean's collect id.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

/**
 * 广播详情、收藏的回调：直播(liveAudio)和点播(audio)的详情都转成audioBean交给播放器
 */
class BaseDetailCallBackImpl implements BaseDetailActivity.BaseDetailCallBack {
    final LiveAudioDetailActivity activity;

    BaseDetailCallBackImpl(LiveAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendCollectionID(String collectID) {
        activity.detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
        activity.audioBean.setCollectId(collectID);
    }

    @Override
    public void removeCollectionID() {
        activity.detailCollection.setBackgroundResource(R.mipmap.general_collect);
        // An empty id marks the program as not collected. The icon check after a detail load reads
        // it the same way.
        activity.audioBean.setCollectId("");
    }

    @Override
    public void sendBeanDetailInfo(String beanInfo) {
        // getData is set before parsing, so it stays true even when the detail turns out unusable
        // below.
        activity.getData = true;
        Gson gson = new Gson();
        if ("liveAudio".equals(activity.programType)) {
            activity.liveProgramBean = gson.fromJson(beanInfo, LiveProgramBean.class);
            // A live program counts as unplayable when parsing gave nothing, or when it has no id
            // while a positionID was passed in. In that case the page is laid out without setting
            // audioBean or touching the player.
            if (activity.liveProgramBean == null || (CommonUtils.isEmpty(activity.liveProgramBean.getLiveVideoId())
                    && !CommonUtils.isEmpty(activity.positionID))) {
                activity.singleLiveVideoDisable();
                activity.initDetailLayout();
                return;
            }
            activity.programId = activity.liveProgramBean.getLiveVideoId();
            AudioBean bean = new AudioBean();
            bean.setAudioId(activity.liveProgramBean.getLiveVideoId());
            bean.setAudioName(activity.liveProgramBean.getLiveVideoName());
            bean.setAudioImg(activity.liveProgramBean.getFlagImg());
            bean.setCollectId(activity.liveProgramBean.getCollectId());
            bean.setSDUrl(activity.liveProgramBean.getSDUrl());
            bean.setPlatformUrl(activity.liveProgramBean.getPlatformUrl());
            bean.setProgramType(activity.programType);
            // Only the id, name, image, collect id, SD and platform URLs and the type are carried
            // over to the player's bean.
            activity.audioBean = bean;
            activity.initDetailLayout();
            // The live info panel loads only when the program is flagged to be shown.
            if (activity.liveProgramBean.getIsShow()) {
                activity.detailInfoLayout.loadData();
                activity.detailInfoLayout.setChannelName(activity.liveProgramBean.getLiveVideoName());
                activity.detailInfoLayout.setImgUrl(activity.liveProgramBean.getFlagImg());
            }
        } else {
            activity.audioBean = gson.fromJson(beanInfo, AudioBean.class);
            if (activity.audioBean == null) {
                // Without a bean, the layout is built only if it does not exist yet, and the
                // player is left as it was.
                if (activity.videoDetailInfoLayout == null) {
                    activity.initDetailLayout();
                }
                return;
            }
            // The page's program type overrides whatever the parsed bean holds.
            activity.audioBean.setProgramType(activity.programType);
            activity.programId = activity.audioBean.getAudioId();
            activity.initDetailLayout();
            activity.videoDetailInfoLayout.loadData();
            activity.videoDetailInfoLayout.setCurProgramID(activity.programId);
        }
        activity.leftTitleTextView.setText(activity.audioBean.getAudioName());
        activity.detailCollection.setBackgroundResource(CommonUtils.isEmpty(activity.audioBean.getCollectId())
                ? R.mipmap.general_collect : R.mipmap.general_removecollect);
        // 点播节目播放完后播放下一条
        activity.liveaudioDetailPlayerView.setData(activity.audioBean, new MusicMediaPlayerView.AfterAudioCompletListener() {
            @Override
            public void onAfterAudioCompletListener(AudioBean audioBean) {
                activity.playNextVideo();
            }
        }, activity.programType);
        // isGetDetail lets LoadCompleteCallBack close the loading dialog once a list has also
        // loaded.
        activity.isGetDetail = true;
        // 详情加载前点了播放，或切换到下一条/选中的节目时直接播放
        if (activity.isClickBeforeDetail || activity.isCompeletePlay) {
            activity.firstLoadVitamioAndPlay();
        }
    }

    @Override
    public void dealException(String excetionStr, Exception exception) {
        PrintLog.printError("LiveAudioDetailActivity", "Error:" + excetionStr);
        // getData false records the failure. The layout is still built so the page has content,
        // and any exception from building it is only logged.
        activity.getData = false;
        try {
            activity.initDetailLayout();
        } catch (Exception e) {
            PrintLog.printError("LiveAudioDetailActivity", e.getMessage());
        }
    }
}
