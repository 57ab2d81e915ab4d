/*
 * Opens the detail page for a tapped search result. The activity's tab_type says which bean type
 * the shared list holds: 0 for live programs, 1 for video or audio, 2 for news, and 3 for
 * lotteries or campaigns. Each branch copies the generic programId into a type-specific id field,
 * or builds a new AudioBean or Campaign that carries it, and picks a page type string.
 * CommonUtils.changeToPage then performs the navigation.
 */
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

class SearchResultItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final SearchResultActivity searchResultActivity;

    SearchResultItemClickListener(SearchResultActivity searchResultActivity)
    {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object bean;
        String pageType;
        // The cast in each branch must match the adapter the list currently shows, so tab_type has
        // to stay in step with the active tab.
        if (searchResultActivity.tab_type == 0)
        {
            LiveProgramBean liveprogrambean = (LiveProgramBean)parent.getItemAtPosition(position);
            liveprogrambean.setLiveVideoId(liveprogrambean.getProgramId());
            bean = liveprogrambean;
            pageType = "liveList";
        } else
        if (searchResultActivity.tab_type == 1)
        {
            VideoBean videobean = (VideoBean)parent.getItemAtPosition(position);
            // programType splits this tab: video reuses the tapped bean, and audio builds a new
            // AudioBean that holds only the id.
            if ("video".equals(videobean.getProgramType()))
            {
                videobean.setVideoId(videobean.getProgramId());
                bean = videobean;
                pageType = "videoColumnList";
            } else
            if ("audio".equals(videobean.getProgramType()))
            {
                AudioBean audiobean = new AudioBean();
                bean = audiobean;
                audiobean.setAudioId(videobean.getProgramId());
                pageType = "audioColumnList";
            } else
            {
                // An unknown programType passes the bean on with an empty page type.
                bean = videobean;
                pageType = "";
            }
        } else
        if (searchResultActivity.tab_type == 2)
        {
            NewsBlogBean newsblogbean = (NewsBlogBean)parent.getItemAtPosition(position);
            newsblogbean.setNewsId(newsblogbean.getProgramId());
            bean = newsblogbean;
            pageType = "newsList";
        } else
        if (searchResultActivity.tab_type == 3)
        {
            LotteryBean lotterybean = (LotteryBean)parent.getItemAtPosition(position);
            if ("lottery".equals(lotterybean.getProgramType()))
            {
                lotterybean.setLotteryId(lotterybean.getProgramId());
                bean = lotterybean;
                pageType = "lotteryList";
            } else
            {
                // Any programType other than lottery is treated as a campaign, and a new Campaign
                // carries only the id.
                Campaign campaign = new Campaign();
                bean = campaign;
                campaign.setActivityId(lotterybean.getProgramId());
                pageType = "myCampaignListPage";
            }
        } else
        {
            // Any other tab_type passes a null bean and an empty page type.
            bean = null;
            pageType = "";
        }
        // Exceptions from navigation are only logged, so a failed page change does nothing visible.
        try
        {
            CommonUtils.changeToPage(searchResultActivity, bean, pageType);
        }
        catch (Exception exception)
        {
            PrintLog.printError("SearchResultActivity", "打开搜索结果失败：" + exception);
        }
    }
}
