/*
 * Logs a customer in by writing the token and customer id to shared preferences, then starts each
 * of the four more screens in turn and checks their rows. The collected item's row is also tapped,
 * to check that it opens the common web screen at its decoded address.
 */
package com.ixtalor.qingkcloud.lists;

import android.app.Application;
import android.content.Intent;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.more.MoreCampaignActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreCollectActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreGiftActivity;
import com.ixtalor.qingkcloud.mvc.more.MoreVisitActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "more" lists: the logged-in customer's items kept by other platform apps. */
public class MoreListsTest extends ListTestBase {

    @Test
    public void showCustomersOtherPlatformItemsAndOpenTheirPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written before any screen starts, so each screen created below sees the logged-in
        // customer.
        SharedPreUtils.setStringToPre(app, "user_token", "demo-token-1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "1");

        MoreCollectActivity collects = start(MoreCollectActivity.class, null);
        waitRows(collects, 1);
        assertEquals(Arrays.asList("城市早新闻"), shownTitles(collects, R.id.single_pic_firstNameView));
        // The row's third name line carries the name of the app the item came from.
        assertEquals("市台客户端", texts(collects.gridView.getChildAt(0).findViewById(R.id.single_pic_thirdNameView)));
        clickRow(collects, 0);
        Intent page = nextStarted(collects);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://other.example.com/video/3301", URLDecoder.decode(page.getStringExtra("url"), "UTF-8"));

        MoreCampaignActivity campaigns = start(MoreCampaignActivity.class, null);
        waitRows(campaigns, 1);
        assertEquals(Arrays.asList("读书月征文"), shownTitles(campaigns, R.id.single_pic_firstNameView));

        MoreGiftActivity gifts = start(MoreGiftActivity.class, null);
        waitRows(gifts, 1);
        assertEquals(Arrays.asList("保温杯"), shownTitles(gifts, R.id.single_pic_firstNameView));

        MoreVisitActivity visits = start(MoreVisitActivity.class, null);
        // The visit list's length is not pinned, so the wait is for any rows, and the check below
        // looks for one title rather than the whole list.
        waitUntil(() -> visits.gridView.getAdapter() != null && visits.gridView.getAdapter().getCount() > 0);
        idle(50);
        assertTrue(shownTitles(visits, R.id.single_pic_firstNameView).contains("午间新闻"));
    }
}
