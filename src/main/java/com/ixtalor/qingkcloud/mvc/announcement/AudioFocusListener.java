/*
 * Logs each audio focus change for the detail screen; AnnouncementDetailsActivity passes it when
 * requesting and abandoning focus, and it takes no other action.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.helper.PrintLog;

// 音频焦点变化监听
class AudioFocusListener implements android.media.AudioManager.OnAudioFocusChangeListener {
    final AnnouncementDetailsActivity activity;

    AudioFocusListener(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PrintLog.printError("AnnouncementDetailsActivity", "onAudioFocusChange: " + focusChange);
    }
}
