/*
 * Posted task that notifies the layout's load-complete listener by calling its onRefresh once the
 * delay elapses.
 */
package com.ixtalor.qingkcloud.mvc.video;

class ReloadRunnable implements Runnable {
    final ProgramListDataCallback owner;

    ReloadRunnable(ProgramListDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.loadCompeleteBack.onRefresh();
    }
}
