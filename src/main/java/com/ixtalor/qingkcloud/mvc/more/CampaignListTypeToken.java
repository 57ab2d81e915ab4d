/*
 * Subclasses Gson's TypeToken so that getType() keeps the full List<Campaign> type for the
 * campaign list screen.
 */
package com.ixtalor.qingkcloud.mvc.more;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Campaign;

import java.util.List;

/**
 * 获取活动列表token类型
 */
class CampaignListTypeToken extends TypeToken<List<Campaign>> {
    final MoreCampaignActivity campaignActivity;
    CampaignListTypeToken(MoreCampaignActivity campaignActivity) {
        this.campaignActivity = campaignActivity;
    }
}
