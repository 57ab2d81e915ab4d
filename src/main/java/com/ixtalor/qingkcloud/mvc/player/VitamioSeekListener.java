/*
 * Logs each Vitamio seek-complete event and forwards it, with the player from the event, to the
 * VitamioVideoView's seek listener if one is set.
 */
package com.ixtalor.qingkcloud.mvc.player;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;

class VitamioSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final VitamioVideoView view;

    VitamioSeekListener(VitamioVideoView vitamioVideoView) {
        this.view = vitamioVideoView;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.d("onSeekComplete");
        if (this.view.mOnSeekCompleteListener != null) {
            this.view.mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }
}
