/*
 * Deletes the app's cached data when the user confirms in a SettingActivity dialog: the external
 * cache and the two cache folders named in AppConfig are cleared through DataCleanManager, the
 * size label is reset and the dialog is closed.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;

import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.DataCleanManager;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;

    CacheClearConfirmListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 清除本地缓存、图片缓存和网络缓存
        DataCleanManager.cleanExternalCache(settingActivity);
        DataCleanManager.cleanCustomCache(AppConfig.DEFAULT_SAVE_IMAGE_PATH);
        DataCleanManager.cleanCustomCache(AppConfig.OKHTTPCACHEPATH);
        // A fixed "0M" is shown; the folders are not measured again.
        settingActivity.settingCacheNum.setText("0M");
        dialog.dismiss();
    }
}
