/*
 * Opens the detail page for a tapped history row by mapping its program type to a route and its
 * parameters. Five types are handled: liveVideo, video, liveAudio, audio and news. Any other type
 * does nothing. Each route receives the program id under a type-specific key.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;

class VisitHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final VisitHistoryActivity activity;

    VisitHistoryItemClickListener(VisitHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerVisit visit = (CustomerVisit)parent.getItemAtPosition(position);
        String programType = visit.getProgramType();
        // Left empty and unused when the type matches none of the branches.
        HashMap params = new HashMap();
        if("liveVideo".equals(programType)) {
            PrintLog.printError("VisitHistoryActivity", "跳转到电视直播详情");
            params.put("videoType", "liveVideo");
            params.put("liveVideoID", visit.getProgramId());
            RouteNavigator.buildRouteUrl(this.activity, "liveVideoDetail", params, true);
        } else if("video".equals(programType)) {
            params.put("videoType", "video");
            params.put("videoID", visit.getProgramId());
            RouteNavigator.buildRouteUrl(this.activity, "videoDetail", params, true);
        } else if("liveAudio".equals(programType)) {
            PrintLog.printError("VisitHistoryActivity", "跳转到广播直播详情");
            params.put("videoType", "liveAudio");
            // Live audio passes its id under liveVideoID, the same key the live video route uses.
            params.put("liveVideoID", visit.getProgramId());
            RouteNavigator.buildRouteUrl(this.activity, "liveAudioDetail", params, true);
        } else if("audio".equals(programType)) {
            // Audio also sets videoType, while news gets no videoType entry at all.
            params.put("audioID", visit.getProgramId());
            params.put("videoType", "audio");
            RouteNavigator.buildRouteUrl(this.activity, "audioDetail", params, true);
        } else if("news".equals(programType)) {
            params.put("newsID", visit.getProgramId());
            RouteNavigator.buildRouteUrl(this.activity, "newsDetail", params, true);
        }

    }
}
