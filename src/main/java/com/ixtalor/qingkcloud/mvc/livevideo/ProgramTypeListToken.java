package com.ixtalor.qingkcloud.mvc.livevideo;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<ProgramTypeBean> available to Gson at runtime.
 */
class ProgramTypeListToken extends TypeToken<List<ProgramTypeBean>> {
    final LiveVideoListActivity activity;

    ProgramTypeListToken(LiveVideoListActivity activity) {
        this.activity = activity;
    }
}
