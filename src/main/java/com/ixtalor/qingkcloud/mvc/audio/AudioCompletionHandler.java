/*
 * Completion listener handed to the audio player by the detail callback; it keeps that callback
 * but takes no action when playback ends.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;

class AudioCompletionHandler implements MusicMediaPlayerView.AfterAudioCompletListener {
    final AudioDetailCallback detailCallback;

    AudioCompletionHandler(AudioDetailCallback audioDetailCallback) {

        detailCallback = audioDetailCallback;
    }

    /**
     * The body is empty, so the end of an audio track changes nothing on the detail screen.
     */
    public void onAfterAudioCompletListener(AudioBean audioBean) {

    }
}
