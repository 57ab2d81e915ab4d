/*
 * Gson TypeToken subclass whose getType yields the generic type List of ProgramTypeBean for
 * parsing the channel-category reply.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.util.List;

class ProgramTypeListToken extends TypeToken<List<ProgramTypeBean>> {
    final AudioListActivity activity;

    ProgramTypeListToken(AudioListActivity audioListActivity) {
        activity = audioListActivity;

    }
}
