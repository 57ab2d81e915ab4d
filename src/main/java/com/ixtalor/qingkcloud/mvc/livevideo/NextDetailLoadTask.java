/*
 * Runnable that asks the activity for the next program's detail, based on the current programId
 * and type, and reports through baseDetailCallBack.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class NextDetailLoadTask implements Runnable {
    final LiveVideoDetailActivity activity;

    NextDetailLoadTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getNextBeanDetailInfoByID(activity.programId, activity.programType, activity.baseDetailCallBack);
    }
}
