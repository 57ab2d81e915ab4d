/*
 * Exercises the feedback list and submit screens, with PersonalTestBase logging in customer 1. The
 * list starts the detail screen for a result. The test builds that detail from the captured
 * intent, submits, and hands the detail's result back with receiveResult, after which the list is
 * expected to reload. storedFeedbacks counts the customer's rows in the server store. It starts at
 * two, so each test can show whether a submit reached the server.
 */
package com.ixtalor.qingkcloud.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.FeedBack;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.personal.FeedBackActivity;
import com.ixtalor.qingkcloud.mvc.personal.FeedBackDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback list (feedBackListPage) and feedback submit (feedBackPage). */
public class FeedBackActivityTest extends PersonalTestBase {

    private static ListView list(FeedBackActivity a) {
        // The pull-to-refresh view wraps the real ListView. items() then removes its header and
        // footer adapter, so positions count only feedback rows.
        return ((PullToRefreshListView) a.findViewById(R.id.feedback_listView)).getListView();
    }

    private static String content(ListView list, int position) {
        return ((FeedBack) items(list).getItem(position)).getContent();
    }

    private int storedFeedbacks() {
        return server.store().select("feedbacks", f -> "1".equals(f.get("customerId").getAsString())).size();
    }

    @Test
    public void submittedFeedbackShowsFirstInTheList() {
        FeedBackActivity list = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ListView listView = list(list);
        waitUntil(() -> items(listView).getCount() == 2);
        // Both rows already stored are listed, newest first.
        assertEquals("直播偶尔卡顿", content(listView, 0)); // newest first

        list.findViewById(R.id.feedback_submit).performClick();
        // The request intent is kept so the same one can later be given to receiveResult.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class, edit).setup().get();
        // The mobile field is filled from the logged-in account's MOBILE.
        assertEquals(MOBILE, ((TextView) detail.findViewById(R.id.feedback_mobile)).getText().toString());
        ((EditText) detail.findViewById(R.id.feedback_contentView)).setText(" 字体再大一些 ");
        // The padded text is eight characters, but the counter shows 6/200, so the count ignores
        // the leading and trailing spaces. The list later shows the same trimmed text.
        assertEquals("6/200", ((TextView) detail.findViewById(R.id.feedback_numberView)).getText().toString());
        assertTrue(detail.findViewById(R.id.feedback_submitButton).isClickable());
        detail.findViewById(R.id.feedback_submitButton).performClick();
        // The submit is asynchronous; the screen finishes only after the server answers.
        waitUntil(detail::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(3, storedFeedbacks());

        // Robolectric does not deliver the result by itself, so the test passes the detail's
        // result intent back to the list by hand.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitUntil(() -> items(listView).getCount() == 3);
        assertEquals("字体再大一些", content(listView, 0));
    }

    @Test
    public void emptyFeedbackIsRefusedAndALoggedOutUserIsSentToLogIn() {
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.feedback_contentView)).setText("   ");
        assertFalse(detail.findViewById(R.id.feedback_submitButton).isClickable());
        // performClick runs the click handler even though the button is not clickable, which is
        // how the refusal toast is reached. The stored count stays at two.
        detail.findViewById(R.id.feedback_submitButton).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(2, storedFeedbacks());

        CommonUtils.cleanUserInfo(app);
        // After cleanUserInfo the mobile field starts empty. Filling content and mobile and then
        // submitting leads to the login screen without storing anything.
        FeedBackDetailActivity loggedOut = Robolectric.buildActivity(FeedBackDetailActivity.class).setup().get();
        assertEquals("", ((TextView) loggedOut.findViewById(R.id.feedback_mobile)).getText().toString());
        ((EditText) loggedOut.findViewById(R.id.feedback_contentView)).setText("建议");
        ((EditText) loggedOut.findViewById(R.id.feedback_mobile)).setText(MOBILE);
        loggedOut.findViewById(R.id.feedback_submitButton).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, storedFeedbacks());
    }
}
