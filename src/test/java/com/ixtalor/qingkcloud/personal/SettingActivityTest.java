package com.ixtalor.qingkcloud.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.personal.SettingActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (settingPage): the cache size shown and cleared, push on/off, the page routes, log out. */
public class SettingActivityTest extends PersonalTestBase {

    @Test
    public void cacheSizeShownAndClearedAfterConfirmation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(app.getExternalCacheDir(), "list.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitUntil(() -> "2.00K".equals(text(activity, com.ixtalor.qingkcloud.R.id.setting_cacheNum)));

        activity.findViewById(com.ixtalor.qingkcloud.R.id.setting_clearCachePart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 暂不删除
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());
        assertEquals("2.00K", text(activity, com.ixtalor.qingkcloud.R.id.setting_cacheNum));

        activity.findViewById(com.ixtalor.qingkcloud.R.id.setting_clearCachePart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 狠心删除
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0M", text(activity, com.ixtalor.qingkcloud.R.id.setting_cacheNum));
    }

    static String text(SettingActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
