/*
 * Subclasses Gson's TypeToken so that getType() keeps the full List<CustomerVisit> type for the
 * visit record screen.
 */
package com.ixtalor.qingkcloud.mvc.more;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CustomerVisit;

import java.util.List;

/**
 * 获取历史列表token类型
 */
class VisitListTypeToken extends TypeToken<List<CustomerVisit>> {
    final MoreVisitActivity visitActivity;
    VisitListTypeToken(MoreVisitActivity visitActivity) {
        this.visitActivity = visitActivity;
    }
}
