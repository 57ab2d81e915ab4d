/*
 * Measures the cache through SettingActivity.count() and hands the size to myHandler under what
 * 100 and key "dataSize", the two values CacheSizeHandler looks for.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.os.Bundle;
import android.os.Message;

class CacheSizeRunnable implements Runnable {
    final SettingActivity settingActivity;

    CacheSizeRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        // 耗时操作，完成之后发送消息给Handler，完成UI更新；
        long size = settingActivity.count();
        Bundle data = new Bundle();
        data.putLong("dataSize", size);
        Message msg = new Message();
        msg.what = 100;
        msg.setData(data);
        settingActivity.myHandler.sendMessage(msg);
    }
}
