/*
 * LoadCallback for SettingActivity whose callbacks are all empty, so list, string, time and error
 * results are dropped and nothing on screen changes.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.general.callback.LoadCallback;

import java.util.List;

class SettingEmptyCallback implements LoadCallback {
    final SettingActivity settingActivity;

    SettingEmptyCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void loadList(List lists) {
        // nothing to do
    }

    @Override
    public void retLoad(String time) {
        // nothing to do
    }

    /**
     * A failed request shows nothing to the user.
     */
    @Override
    public void systemError(okhttp3.Request call, String errorMsg, Exception e) {
        // nothing to do
    }

    @Override
    public void loadString(String jsonString) {
        // nothing to do
    }
}
