package com.ixtalor.qingkcloud.details;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.SharePopView;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A detail's share button opens the share pop-up with the platforms the app keeps; the
 * link is shortened by the server; a platform shares through the share service (stand-in), a
 * text message carries the short link.
 */
public class ShareTest extends DetailTestBase {

    @Test
    public void newsSharesToAPlatformAndByTextMessage() throws Exception {
        SharedPreUtils.setStringToPre(from(), "tqooowbtrpeosbxfxrcpfpupbptqceqb1.0.1.0share_patform_names", "_weixin_qq_sina");
        NewsBlogDetailActivity news = open("newsDetail", "newsID", "4001");
        loadedUrl(news.findViewById(R.id.newsblog_content));

        news.shareButton.performClick();
        SharePopView pop = SharePopView.sharePopView;
        assertTrue(pop.isShowing());
        GridView platforms = pop.getContentView().findViewById(R.id.share_platforms);
        assertEquals(6, platforms.getAdapter().getCount());
        waitUntil(() -> server.store().list("shortUrls").size() == 1);
        assertEquals("http://m.example.com/news/4001.html", server.store().list("shortUrls").get(0).get("urlLong").getAsString());

        // WeChat: the news has no picture, so the app's logo goes with the share (the picture
        // loader hands it over after a delay of the clock)
        platforms.performItemClick(null, 0, 0);
        System.gc(); // memory is collected while the picture loads: the share still goes out
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return "分享成功".equals(ShadowToast.getTextOfLatestToast());
        });

        news.shareButton.performClick();
        waitUntil(() -> server.store().list("shortUrls").size() == 2);
        String shortUrl = server.origin() + "/s/" + server.store().list("shortUrls").get(1).get("code").getAsString();
        // the server has stored the link; wait until the pop-up has taken it from the answer
        waitUntil(() -> ShadowLog.getLogsForTag("SharePopView").stream().anyMatch(log -> log.msg.endsWith(shortUrl)));
        GridView again = SharePopView.sharePopView.getContentView().findViewById(R.id.share_platforms);
        again.performItemClick(null, 5, 0);
        Intent sms = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("本地新闻第1条" + shortUrl, sms.getStringExtra("sms_body"));
    }
}
