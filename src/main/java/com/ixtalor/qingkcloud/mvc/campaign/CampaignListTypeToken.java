/*
 * Subclassing TypeToken keeps the type argument List<Campaign> at runtime, so Gson can read the
 * generic type from an instance.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Campaign;

import java.util.List;

class CampaignListTypeToken extends TypeToken<List<Campaign>> {

    final CampaignListActivity activity;

    CampaignListTypeToken(CampaignListActivity activity) {
        this.activity = activity;
    }
}
