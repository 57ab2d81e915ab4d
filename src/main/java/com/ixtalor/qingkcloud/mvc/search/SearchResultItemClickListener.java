package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;

/**
 * Maps a clicked search result to a bean and a page key for CommonUtils.changeToPage, based on the
 * current tab.
 */
class SearchResultItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SearchResultActivity searchResultActivity;

    SearchResultItemClickListener(SearchResultActivity searchresultactivity)
    {
        searchResultActivity = searchresultactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        new HashMap();
        Object obj;
        String s;
        // tab_type selects the bean type: 0 live, 1 on-demand, 2 news, 3 lottery or campaign. The
        // cast must match the adapter shown for that tab, or it throws.
        if (searchResultActivity.tab_type == 0)
        {
            LiveProgramBean liveprogrambean = (LiveProgramBean)adapterview.getItemAtPosition(i);
            // The generic programId is copied into the type-specific id field before navigating.
            liveprogrambean.setLiveVideoId(liveprogrambean.getProgramId());
            obj = liveprogrambean;
            s = "liveList";
        } else
        if (searchResultActivity.tab_type == 1)
        {
            VideoBean videobean = (VideoBean)adapterview.getItemAtPosition(i);
            if ("video".equals(videobean.getProgramType()))
            {
                videobean.setVideoId(videobean.getProgramId());
                obj = videobean;
                s = "videoColumnList";
            } else
            if ("audio".equals(videobean.getProgramType()))
            {
                // Audio results arrive as VideoBean. A new AudioBean is built that carries only
                // the id.
                AudioBean audiobean = new AudioBean();
                obj = audiobean;
                audiobean.setAudioId(videobean.getProgramId());
                s = "audioColumnList";
            } else
            {
                // An unrecognised program type passes the VideoBean with an empty page key.
                obj = videobean;
                s = "";
            }
        } else
        if (searchResultActivity.tab_type == 2)
        {
            NewsBlogBean newsblogbean = (NewsBlogBean)adapterview.getItemAtPosition(i);
            newsblogbean.setNewsId(newsblogbean.getProgramId());
            obj = newsblogbean;
            s = "newsList";
        } else
        if (searchResultActivity.tab_type == 3)
        {
            LotteryBean lotterybean = (LotteryBean)adapterview.getItemAtPosition(i);
            if ("lottery".equals(lotterybean.getProgramType()))
            {
                lotterybean.setLotteryId(lotterybean.getProgramId());
                obj = lotterybean;
                s = "lotteryList";
            } else
            {
                // Entries on tab 3 that are not "lottery" open as a Campaign holding only the id.
                Campaign campaign = new Campaign();
                obj = campaign;
                campaign.setActivityId(lotterybean.getProgramId());
                s = "myCampaignListPage";
            }
        } else
        {
            // Any other tab_type passes a null bean and an empty page key.
            obj = null;
            s = "";
        }
        // Exceptions from navigation are only logged, so a failed page change does nothing visible.
        try
        {
            CommonUtils.changeToPage(searchResultActivity, obj, s);
        }
        catch (Exception exception)
        {
            PrintLog.printError("SearchResultActivity", "打开搜索结果失败：" + exception);
        }
    }
}
