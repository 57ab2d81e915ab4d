/*
 * Click handler used when the network is down. It only shows the localized network-failure toast
 * and starts no playback.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class NetFailClickListener implements View.OnClickListener {
    final MusicMediaPlayerView view;

    NetFailClickListener(MusicMediaPlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ToaskShow.showToast(view.context, view.getResources().getString(R.string.net_fail), 1);
    }
}
