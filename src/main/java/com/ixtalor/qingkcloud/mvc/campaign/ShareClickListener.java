/*
 * Share button handler for the campaign page that passes the current share fields to the base
 * share action.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;

import com.ixtalor.qingkcloud.helper.PrintLog;

class ShareClickListener implements View.OnClickListener {
    final CampaignDetailActivity activity;

    ShareClickListener(CampaignDetailActivity campaignDetailActivity) {
        activity = campaignDetailActivity;

    }

    public void onClick(View v) {
        PrintLog.printDebug("CampaignDetailActivity", "title:" + activity.shareTitle + " img :" + activity.shareImg + "分享的url :" + activity.shareUrl);
        // shareTitle fills both the title and the next argument. shareImg and shareUrl are null
        // until a detail callback sets them.
        activity.shareAction(activity, activity.newsblogDetailLayout, activity.shareTitle, activity.shareTitle, activity.shareImg, activity.shareUrl);
    }
}
