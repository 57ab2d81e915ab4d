/*
 * Receives the audio focus changes for the focus that CommonWebActivity requests, and only logs
 * each new focus value under the activity's tag.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.media.AudioManager;

import com.ixtalor.qingkcloud.helper.PrintLog;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener{
    final CommonWebActivity activity;
    AudioFocusListener(CommonWebActivity activity) {
	       this.activity = activity;
	   }
    
	@Override
	public void onAudioFocusChange(int focusChange) {
		PrintLog.printError("CommonWebActivity","onAudioFocusChange: " + focusChange);
	}
	
	

}
