/*
 * Dialog button handler for SettingActivity that only dismisses the dialog and changes nothing
 * else.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.DialogInterface;

class SettingDialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;

    SettingDialogDismissListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
