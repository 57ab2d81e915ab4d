/*
 * Gson type token that captures List<LiveProgramBean>, so a JSON array can be parsed into typed
 * program beans.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;

import java.util.List;

class LiveProgramListToken extends TypeToken<List<LiveProgramBean>> {
    final LiveVideoListActivity activity;

    LiveProgramListToken(LiveVideoListActivity activity) {
        this.activity = activity;
    }
}
