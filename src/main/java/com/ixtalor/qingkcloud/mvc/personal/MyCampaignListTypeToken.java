/*
 * A second TypeToken for List<Campaign>, the same type as CampaignListTypeToken; the stored
 * activity is never read here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Campaign;

import java.util.List;

class MyCampaignListTypeToken extends TypeToken<List<Campaign>> {
    final MyCampaignActivity activity;

    MyCampaignListTypeToken(MyCampaignActivity activity) {
        this.activity = activity;
    }
}
