/*
 * Task that asks the detail activity to load the next item, using its current program id, type and
 * detail callback.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

class NextDetailRunnable implements Runnable {
    final LiveAudioDetailActivity activity;

    NextDetailRunnable(LiveAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getNextBeanDetailInfoByID(activity.programId, activity.programType, activity.baseDetailCallBack);
    }
}
