/*
 * On retry, reads the activity's current pojo as a Campaign, shows a toast, then asks the activity
 * to delete that campaign by its activity id.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.general.listener.RetryListener;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class CampaignDeleteListener implements RetryListener {
    final MyCampaignActivity activity;

    CampaignDeleteListener(MyCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // The cast throws ClassCastException if pojo holds anything other than a Campaign.
        Campaign campaign = (Campaign)this.activity.pojo;
        ToaskShow.showToast(this.activity, "执行删除操作", 0);
        this.activity.deleteThisItem(campaign.getActivityId());
    }
}
