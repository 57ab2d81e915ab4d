/*
 * Captures List<Campaign> as a Gson TypeToken for parsing campaign arrays; the stored activity is
 * never read here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Campaign;

import java.util.List;

class CampaignListTypeToken extends TypeToken<List<Campaign>> {
    final MyCampaignActivity activity;

    CampaignListTypeToken(MyCampaignActivity activity) {
        this.activity = activity;
    }
}
