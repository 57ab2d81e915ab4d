/*
 * Subclasses Gson's TypeToken so that getType() keeps the full List<Collect> type for the
 * collection screen.
 */
package com.ixtalor.qingkcloud.mvc.more;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Collect;

import java.util.List;

/**
 * 获取收藏列表token类型
 */
class CollectListTypeToken extends TypeToken<List<Collect>> {
    final MoreCollectActivity collectActivity;
    CollectListTypeToken(MoreCollectActivity collectActivity) {
        this.collectActivity = collectActivity;
    }
}
