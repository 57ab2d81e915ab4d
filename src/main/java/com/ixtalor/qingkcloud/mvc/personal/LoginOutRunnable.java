/*
 * Runnable whose run() calls SettingActivity.loginOut() on whichever thread executes it.
 */
package com.ixtalor.qingkcloud.mvc.personal;

class LoginOutRunnable implements Runnable {

    final SettingActivity settingActivity;

    LoginOutRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        settingActivity.loginOut();
    }
}
