/*
 * Runnable that loads detail by program id and type alone, passing null for the position argument,
 * and reports to baseDetailCallBack.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

class ProgramDetailLoadTask implements Runnable {
    final LiveVideoDetailActivity activity;

    ProgramDetailLoadTask(LiveVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getBeanDetailInfoByID(activity.programId, activity.programType, null, activity.baseDetailCallBack);// 获取视频详情信息
    }
}
