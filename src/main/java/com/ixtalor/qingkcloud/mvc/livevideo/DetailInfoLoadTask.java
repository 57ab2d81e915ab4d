/*
 * Runnable that requests program detail using the activity's current program id, type and
 * position. The result goes to baseDetailCallBack.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class DetailInfoLoadTask implements Runnable {
    final LiveVideoDetailActivity activity;

    DetailInfoLoadTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getBeanDetailInfoByID(activity.programId, activity.programType, activity.positionID, activity.baseDetailCallBack);// 获取视频详情信息
    }
}
