/*
 * Receives the base detail class's results for the audio detail screen. sendBeanDetailInfo parses
 * the JSON reply into an AudioBean, tags it with the activity's program type and starts the player
 * view with it. The two collection methods swap the collect icon and store or clear the collect
 * id, which the next collect click reads.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class AudioDetailCallback implements BaseDetailActivity.BaseDetailCallBack{
    final AudioDetailActivity activity;

    AudioDetailCallback(AudioDetailActivity audioDetailActivity) {
        activity = audioDetailActivity;
    }

    public void sendCollectionID(String collectionID) {
        // Shows the remove-collection icon, then stores the id so the next click removes this
        // collection instead of adding one.
        activity.detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
        activity.myAudioBean.setCollectId(collectionID);
    }

    public void removeCollectionID() {
        // An empty collect id makes the next collect click add a collection again.
        activity.detailCollection.setBackgroundResource(R.mipmap.general_collect);
        activity.myAudioBean.setCollectId("");
    }

    /**
     * Left empty, so failed requests give the user no feedback here.
     */
    public void dealException(String action, Exception exception) {

    }

    public void sendBeanDetailInfo(String detailInfo) {
        // Gson maps the JSON fields onto a new AudioBean, replacing any bean from an earlier
        // reply.
        activity.myAudioBean = new Gson().fromJson(detailInfo, AudioBean.class);
        activity.myAudioBean.setProgramType(this.activity.programType);
        // The "audio" type and a do-nothing completion handler go to the player along with the
        // bean.
        activity.liveaudioDetailPlayerView.setData(activity.myAudioBean, new AudioCompletionHandler(this), "audio");

    }
}
