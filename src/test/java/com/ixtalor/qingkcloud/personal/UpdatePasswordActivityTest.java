/*
 * Exercises the change-password screen against the test server. The screen's own checks must
 * reject empty or short passwords without touching the stored password, and the server must refuse
 * a wrong old password. The right old password must replace the MD5 hash stored on the server and
 * on the device, and close the screen. submit fills both fields and clicks, first clearing the
 * static click-time guard so that repeated clicks in one test all go through.
 */
package com.ixtalor.qingkcloud.personal;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.personal.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Change password (updatePasswordPage): checks, a wrong old password refused, the right one stored. */
public class UpdatePasswordActivityTest extends PersonalTestBase {

    private UpdatePasswordActivity activity;

    @Before
    public void open() {
        // A fresh screen for each test, built before it runs.
        activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
    }

    /** Types both passwords and presses submit (past the screen's two-second double-click guard). */
    private void submit(String oldPass, String newPass) throws Exception {
        // lastClickTime is a static field of CommonUtils, so it carries over between submits;
        // setting it to 0 puts the previous click far enough in the past for the guard to let this
        // one through.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ((EditText) activity.findViewById(R.id.updatePass_oldPass)).setText(oldPass);
        ((EditText) activity.findViewById(R.id.updatePass_newPass_editView)).setText(newPass);
        activity.findViewById(R.id.updatePass_submitButton).performClick();
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
        // 654321 is not the test account's password, so the server refuses it; the screen stays
        // open and the stored hash is still that of PASSWORD.
        submit("654321", "abcdef");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(MD5.GetMD5Code(PASSWORD), customer().get("password").getAsString());

        // With the right old password the screen closes, and the new password's MD5 hash is stored
        // both on the server and locally under userPass.
        submit(PASSWORD, "abcdef");
        waitUntil(activity::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.GetMD5Code("abcdef"), customer().get("password").getAsString());
        assertEquals(MD5.GetMD5Code("abcdef"), SharedPreUtils.getPreStringInfo(app, "userPass"));
    }

    @Test
    public void screenChecksStopShortOrEmptyPasswordsBeforeTheServer() throws Exception {
        // Each call below fails a different screen check, in the order the toasts show: empty old,
        // old of five characters, empty new, new of five characters; six is the shortest length
        // accepted.
        submit("", "abcdef");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit("12345", "abcdef");
        assertEquals("原密码错误,不得少于6位", ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit(PASSWORD, "abcde");
        assertEquals("新密码不得少于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(MD5.GetMD5Code(PASSWORD), customer().get("password").getAsString());

        // the eye shows and hides the new password
        EditText newPass = activity.findViewById(R.id.updatePass_newPass_editView);
        // The eye toggles the new-password field between plain text and the masking
        // transformation.
        activity.findViewById(R.id.updatePass_eyes).performClick();
        assertSame(HideReturnsTransformationMethod.getInstance(), newPass.getTransformationMethod());
        activity.findViewById(R.id.updatePass_eyes).performClick();
        assertTrue(newPass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
