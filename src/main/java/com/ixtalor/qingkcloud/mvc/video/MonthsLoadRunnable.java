/*
 * Wraps the layout's month-list request as a task, so it can be posted or run later.
 */
package com.ixtalor.qingkcloud.mvc.video;

class MonthsLoadRunnable implements Runnable {
    final VideoDetailInfoLayout layout;

    MonthsLoadRunnable(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.getMonthsList();
    }
}
