/*
 * Captures List<CustomerVisit> as a Gson TypeToken for parsing visit history arrays; the stored
 * activity is never read here.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CustomerVisit;

import java.util.List;

class VisitHistoryTypeToken extends TypeToken<List<CustomerVisit>> {
    final VisitHistoryActivity activity;

    VisitHistoryTypeToken(VisitHistoryActivity activity) {
        this.activity = activity;
    }
}
