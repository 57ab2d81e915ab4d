/*
 * Receives audio focus changes for the news detail screen and only logs each new focus value.
 * NewsBlogDetailActivity passes it both when requesting focus and when abandoning it.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.media.AudioManager;

import com.ixtalor.qingkcloud.helper.PrintLog;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final NewsBlogDetailActivity detailActivity;
    AudioFocusListener(NewsBlogDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PrintLog.printError("NewsBlogDetailActivity", "onAudioFocusChange: " + focusChange);
    }
}
