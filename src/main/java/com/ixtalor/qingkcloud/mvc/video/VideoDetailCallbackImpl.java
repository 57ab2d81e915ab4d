/*
 * Receives detail-screen events for the live video activity. Collection changes swap the
 * background of the collect button, and the detail JSON is parsed with Gson into the activity's
 * LiveProgramBean. Errors reported through dealException have no effect here.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

class VideoDetailCallbackImpl implements BaseDetailActivity.BaseDetailCallBack {

    final LiveVideoDetailActivity activity;

    VideoDetailCallbackImpl(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sendCollectionID(String cID) {
        activity.detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
    }

    @Override
    public void removeCollectionID() {
        activity.detailCollection.setBackgroundResource(R.mipmap.general_collect);
    }

    //发送回来直播节目单的信息
    @Override
    public void sendBeanDetailInfo(String beanDetail) {
        // A malformed string makes Gson throw, which leaves the previous bean in place.
        activity.liveVideoProgramBean = new Gson().fromJson(beanDetail, LiveProgramBean.class);
    }

    @Override
    public void dealException(String error, Exception e) {

    }
}
