/*
 * Gson TypeToken subclass whose getType yields the generic type List of AudioBean for parsing the
 * audio list reply.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.AudioBean;

import java.util.List;

class AudioListToken extends TypeToken<List<AudioBean>> {
    final AudioListActivity activity;

    AudioListToken(AudioListActivity audioListActivity) {
        activity = audioListActivity;

    }
}
