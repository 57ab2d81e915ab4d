/*
 * Click handler for recommended items that builds a route URL for the live video detail page from
 * fixed parameters and logs it; no page is opened.
 */
package com.ixtalor.qingkcloud.mvc.homepage.adapter;

import android.view.View;

import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频推荐点击响应
 *
 */

class RecommendItemClickListener implements View.OnClickListener {

    final RecommendAdapter recommendAdapter;

    RecommendItemClickListener(RecommendAdapter adapter) {
        recommendAdapter = adapter;
    }

    @Override
    public void onClick(View v) {

        //测试点击跳转并传递参数
        Map map = new HashMap();
        // These values are constants, so every item produces the same route URL whichever one is
        // tapped.
        map.put("liveVideoID", "100");
        map.put("liveVideoType", "liveVideo");
        map.put("liveVideoIMG", "IMG");
        String path = RouteNavigator.buildRouteUrl(recommendAdapter.context, "liveVideoDetail", map, true);
        PrintLog.printError("RecommendAdapter", "path:" + path);

    }
}
