/*
 * Takes the cache size worked out by CacheSizeRunnable and writes it into SettingActivity's cache
 * label, formatted by DataCleanManager.getFormatSize.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixtalor.qingkcloud.helper.DataCleanManager;

class CacheSizeHandler extends Handler {
    final SettingActivity settingActivity;

    CacheSizeHandler(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 接收缓存大小的计算结果并更新界面
        switch (msg.what) {
            // Code 100 is the what value CacheSizeRunnable sets; any other code leaves the label
            // alone.
            case 100:
                Bundle data = msg.getData();
                // Bundle.getLong gives 0 when "dataSize" is absent.
                long dataSize = data.getLong("dataSize");

                settingActivity.settingCacheNum.setText(DataCleanManager.getFormatSize(dataSize));
                break;
        }
        super.handleMessage(msg);
    }
}
