/*
 * Runnable that loads detail for the current program id, type and position id, and delivers it to
 * the activity's shared detail callback.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class PositionDetailLoadTask implements Runnable {
    final LiveVideoDetailActivity activity;

    PositionDetailLoadTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getBeanDetailInfoByID(activity.programId, activity.programType, activity.positionID, activity.baseDetailCallBack);
    }
}
