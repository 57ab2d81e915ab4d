/*
 * Drives the video detail screen through commenting and collecting, then checks both the screen
 * and the records in the server's store. Each test opens the screen with open(), lets network
 * answers arrive through until(), and clicks views. stored() then filters the store down to rows
 * for one program and customerId "1", which is the id logIn() writes into the preferences. The
 * comment test depends on order: the login redirect is checked before logIn() runs, and the count
 * checks start from the single comment already stored for program 6001.
 */
package com.ixtalor.qingkcloud.media;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments on a detail (list, login check, character count, an empty comment
 * refused, send) and collecting from a detail.
 */
public class CommentAndCollectTest extends MediaTestBase {

    /**
     * Both fields are compared as text, so a row counts only if its programId equals the given id
     * and its customerId is exactly "1".
     */
    private List<JsonObject> stored(String collection, String programId) {
        return server.store().select(collection, o -> programId.equals(Store.text(o, "programId"))
                && "1".equals(Store.text(o, "customerId")));
    }

    @Test
    public void commentNeedsLoginThenIsCountedSentAndListed() throws Exception {
        LiveVideoDetailActivity screen = this.<LiveVideoDetailActivity>open("videoDetail", "videoID", "6001").get();
        until(() -> screen.findViewById(R.id.live_page_middle_comment) != null);
        // The count view appears only after the comment tab is clicked. Waiting for a count of one
        // here means the later wait for two proves that exactly one comment was added.
        screen.findViewById(R.id.live_page_middle_comment).performClick();
        until(() -> screen.findViewById(R.id.comment_num_textview) != null
                && "评论 (共1条)".equals(((TextView) screen.findViewById(R.id.comment_num_textview)).getText().toString()));

        // Looked up inside the comment list, so this is the list's own write row, not the editor
        // box that appears later.
        View write = screen.findViewById(R.id.comment_listView).findViewById(R.id.comment_content_textview);
        write.performClick();
        // With no one logged in, the click starts the login screen instead of opening an editor.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));

        logIn();
        write.performClick();
        // Once logged in, the same click adds the editor as the page layout's last child, so the
        // test takes it from there.
        ViewGroup page = screen.findViewById(R.id.live_video_layout);
        View box = page.getChildAt(page.getChildCount() - 1);
        EditText text = box.findViewById(R.id.comment_content_textview);
        // A text of spaces only is refused with a toast. Had it been sent, the count would go past
        // two and the wait for two would never succeed.
        text.setText("   ");
        box.findViewById(R.id.comment_commit_button).performClick();
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());

        text.setText("好节目");
        // The counter shows the typed length against the limit: three characters give 3/100.
        assertEquals("3/100", ((TextView) box.findViewById(R.id.inputNum)).getText().toString());
        box.findViewById(R.id.comment_commit_button).performClick();
        until(() -> "评论 (共2条)".equals(((TextView) screen.findViewById(R.id.comment_num_textview)).getText().toString()));
        List<JsonObject> comments = stored("comments", "6001");
        // The new comment is the last matching row in the store, and item 1 of the list, after the
        // comment that was already there.
        assertEquals("好节目", Store.text(comments.get(comments.size() - 1), "content"));
        ListView list = screen.findViewById(R.id.comment_listView);
        assertEquals("好节目", ((CommentBean) list.getAdapter().getItem(1)).getContent());
    }

    @Test
    public void collectAndRemoveFromTheDetail() throws Exception {
        logIn();
        LiveVideoDetailActivity screen = this.<LiveVideoDetailActivity>open("videoDetail", "videoID", "6003").get();
        ImageButton collect = screen.findViewById(R.id.detail_collection);
        until(() -> "新闻调查 1期".equals(((TextView) screen.findViewById(R.id.leftTitleTextView)).getText().toString()));

        collect.performClick();
        // The collect state is read from the resource the button's background was created from:
        // the remove image after collecting, the plain image after removing.
        until(() -> drawableRes(collect.getBackground()) == R.mipmap.general_removecollect);
        assertEquals(1, stored("collects", "6003").size());

        collect.performClick();
        until(() -> drawableRes(collect.getBackground()) == R.mipmap.general_collect);
        assertTrue(stored("collects", "6003").isEmpty());
    }
}
