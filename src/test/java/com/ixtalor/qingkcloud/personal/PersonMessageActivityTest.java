/*
 * Tests the profile screen against the customer row that customer() reads from the server store.
 * open() builds the screen and waits until the nickname field is filled, which marks the profile
 * answer as arrived. The tests edit through the screen's own choosers: the sex panel, the date
 * dialog, the location dialog and the head-image panel. They then submit and compare both the
 * stored fields and a fresh load. The dialogs' views are reached by walking their view trees, with
 * findDatePicker and clickText.
 */
package com.ixtalor.qingkcloud.personal;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.personal.PersonMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile (personMessagePage): load, edit with the choosers, submit, the saved values shown again. */
public class PersonMessageActivityTest extends PersonalTestBase {

    private PersonMessageActivity open() {
        PersonMessageActivity activity = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        // Loading is judged by a non-empty nickname, so this helper suits only a customer who has
        // one. The lost-session test builds its screen directly.
        waitUntil(() -> text(activity, R.id.personMessage_nameView).length() > 0);
        return activity;
    }

    private static String text(PersonMessageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pickDate(PersonMessageActivity a, int year, int month, int day) {
        a.findViewById(R.id.personMessage_birthPicker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The date dialog is the latest dialog shown, and its picker is found by a depth-first
        // walk of the window.
        DatePicker picker = (DatePicker) findDatePicker(dialog.getWindow().getDecorView());
        // The month argument is zero-based as in Calendar, so 4 appears as 05 in the birthday
        // field.
        picker.updateDate(year, month, day);
        clickText(dialog, "确定");
    }

    /**
     * Depth-first: returns the first DatePicker met, or null if the tree has none.
     */
    private static View findDatePicker(View v) {
        if (v instanceof DatePicker) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findDatePicker(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheNextLoad() {
        PersonMessageActivity activity = open();
        assertEquals("演示用户", text(activity, R.id.personMessage_nameView));
        assertEquals("男", text(activity, R.id.personMessage_sex));
        assertEquals("1990-01-01", text(activity, R.id.personMessage_birthDay));

        ((EditText) activity.findViewById(R.id.personMessage_nameView)).setText("新昵称");
        // sex: choose 女 and confirm
        activity.findViewById(R.id.personMessage_sexPicker).performClick();
        // The sex chooser is a panel on the page, shown by the picker click and hidden again by
        // the confirm click.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personMessage_chooseSex).getVisibility());
        activity.findViewById(R.id.personMessage_womanSex).performClick();
        activity.findViewById(R.id.personMessage_chooseSexSure).performClick();
        assertEquals("女", text(activity, R.id.personMessage_sex));
        assertEquals(View.GONE, activity.findViewById(R.id.personMessage_chooseSex).getVisibility());
        // birthday: a day in the future is refused, a past one taken
        Calendar tomorrow = Calendar.getInstance();
        // Adding one day to now is always in the future. The dialog refuses that date with a toast
        // and the field keeps its old value.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(activity, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("亲，你的意识超前啦", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-01-01", text(activity, R.id.personMessage_birthDay));
        pickDate(activity, 1995, 4, 6);
        assertEquals("1995-05-06", text(activity, R.id.personMessage_birthDay));
        // address: the location chooser's first place
        activity.findViewById(R.id.personMessage_addPicker).performClick();
        // The location chooser is confirmed untouched, so its first place is taken. The field
        // shows the parts with spaces, and the stored address joins them with underscores.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("北京市 北京市 东城区", text(activity, R.id.personMessage_address));
        // head image: the third one
        activity.findViewById(R.id.personMessage_headImg).performClick();
        // Choosing an image closes the panel; the third image is stored as customerImg "3".
        activity.findViewById(R.id.personMessage_headImg_three).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.personMessage_chooseHeadImg).getVisibility());

        activity.findViewById(R.id.personMessage_submitButton).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = customer();
        assertEquals("新昵称", stored.get("customerName").getAsString());
        // Choosing the second sex option is stored as gender 2.
        assertEquals(2, stored.get("gender").getAsInt());
        assertEquals("1995-05-06", stored.get("birthday").getAsString());
        assertEquals("北京市_北京市_东城区", stored.get("address").getAsString());
        assertEquals("3", stored.get("customerImg").getAsString());

        PersonMessageActivity again = open();
        assertEquals("新昵称", text(again, R.id.personMessage_nameView));
        assertEquals("女", text(again, R.id.personMessage_sex));
        assertEquals("1995-05-06", text(again, R.id.personMessage_birthDay));
        assertEquals("北京市 北京市 东城区", text(again, R.id.personMessage_address));
        // The mobile field is not focusable here, since the account has a known mobile.
        assertTrue(!again.findViewById(R.id.personMessage_mobile).isFocusable()); // a known mobile is locked
    }

    @Test
    public void invalidNicknameSendsNothingAndATakenOneIsRefusedByTheServer() {
        JsonObject other = new JsonObject();
        other.addProperty("customerId", "2");
        other.addProperty("customerName", "已有用户");
        other.addProperty("mobile", "13900139000");
        // A second customer already holding the nickname the test tries later.
        server.store().add("customers", other);
        PersonMessageActivity activity = open();

        ((EditText) activity.findViewById(R.id.personMessage_nameView)).setText("a");
        activity.findViewById(R.id.personMessage_submitButton).performClick();
        // A single character fails the screen's own check, so no request goes out.
        assertEquals("只可输入2-13位汉字、字母或数字", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.personMessage_nameView)).setText("已有用户");
        activity.findViewById(R.id.personMessage_submitButton).performClick();
        // The server's refusal arrives asynchronously. The screen stays open and the stored name
        // is unchanged.
        waitUntil(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertEquals("演示用户", customer().get("customerName").getAsString());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsClosesTheLoading() {
        // Changing the stored token means the token in the preferences no longer matches the
        // server.
        customer().addProperty("token", "demo-token-2"); // the account logged in again elsewhere
        PersonMessageActivity activity = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
        // The latest dialog is the loading one. It must close even though the load fails, leaving
        // the nickname empty.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.personMessage_nameView));
    }
}
