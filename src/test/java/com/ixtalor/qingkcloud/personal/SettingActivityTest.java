/*
 * Drives the settings screen under Robolectric and checks it against the test server and shared
 * preferences. A cache file written before the screen opens must show up as its size, and it must
 * vanish only after the confirming dialog button. The push switch must flip the push agent and
 * survive a fresh screen, and each entry must start the right page. Log-out must clear the local
 * token at once and the server token after a delay. Each test builds its own activity, and the
 * later screens in a test read the state the earlier ones left.
 */
package com.ixtalor.qingkcloud.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.personal.FeedBackActivity;
import com.ixtalor.qingkcloud.mvc.personal.SettingActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (settingPage): the cache size shown and cleared, push on/off, the page routes, log out. */
public class SettingActivityTest extends PersonalTestBase {

    @Test
    public void cacheSizeShownAndClearedAfterConfirmation() throws Exception {
        // Set before the screen is built, so any storage-state check the screen makes while
        // starting already sees external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(app.getExternalCacheDir(), "list.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes are exactly 2 KB, which the screen is expected to show as "2.00K" (2048 /
            // 1024 = 2.00).
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The size appears only after the screen finishes counting, so the test waits for the text
        // rather than reading it straight after setup.
        waitUntil(() -> "2.00K".equals(text(activity, R.id.setting_cacheNum)));

        activity.findViewById(R.id.setting_clearCachePart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must only close the dialog: the file and the shown size stay as they
        // were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 暂不删除
        // Runs the work the click posted to the main looper, so the checks below see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());
        assertEquals("2.00K", text(activity, R.id.setting_cacheNum));

        activity.findViewById(R.id.setting_clearCachePart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 狠心删除
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button and an idle looper, the file is gone and the empty cache reads
        // "0M", a different unit from the "K" shown for a non-empty cache.
        assertFalse(cached.exists());
        assertEquals("0M", text(activity, R.id.setting_cacheNum));
    }

    @Test
    public void pushSwitchIsKeptAndTheEntriesOpenTheirPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Push starts enabled here, so the screen opens with the open control showing, and
        // setting_qingkPart is hidden in this state.
        assertTrue(PushAgent.getInstance(app).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_qingkPart).getVisibility());
        // Clicking the visible control turns push off and swaps which of the two controls is
        // visible.
        activity.findViewById(R.id.setting_openTuiSong).performClick();
        assertFalse(PushAgent.getInstance(app).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_closeTuiSong).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_openTuiSong).getVisibility());

        // the choice is kept: a new settings page shows push off and keeps it off
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.setting_closeTuiSong).getVisibility());
        assertFalse(PushAgent.getInstance(app).isEnabled());
        again.findViewById(R.id.setting_closeTuiSong).performClick();
        assertTrue(PushAgent.getInstance(app).isEnabled());
        // Turning push back on also writes "open" under isOpenTuiSong in shared preferences.
        assertEquals("open", SharedPreUtils.getPreStringInfo(app, "isOpenTuiSong"));

        // Each entry starts an activity; getNextStartedActivity takes intents off the shadow's
        // queue in order, so each check reads the intent of the click just before it.
        again.findViewById(R.id.setting_helpPart).performClick();
        Intent help = shadowOf(again).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("helpCenter", help.getStringExtra("web_page_style"));
        again.findViewById(R.id.setting_aboutUsPart).performClick();
        assertEquals("aboutUs", shadowOf(again).getNextStartedActivity().getStringExtra("web_page_style"));
        // While logged in, the version entry starts FeedBackActivity rather than a web page.
        again.findViewById(R.id.setting_versionPart).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSessionOnTheServer() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_loginOut).performClick();
        // Log-out finishes the screen and empties user_token at once, before any server reply.
        assertTrue(activity.isFinishing());
        assertEquals("", SharedPreUtils.getPreStringInfo(app, "user_token"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the delayed customer/loginOut
        // The server drops the token only after the request sent by the one-second advance
        // arrives, so the test waits for it.
        waitUntil(() -> !customer().has("token"));

        // logged out, the page offers no log-out and the feedback entry asks for a log-in
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new screen, built after the token is cleared, hides the log-out control.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.setting_loginOut).getVisibility());
        loggedOut.findViewById(R.id.setting_versionPart).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a view's text; the id must belong to a TextView or the cast fails.
     */
    static String text(SettingActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
