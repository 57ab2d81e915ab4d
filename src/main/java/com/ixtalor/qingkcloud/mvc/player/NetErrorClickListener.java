/*
 * Click handler that the controller's netError() installs on its action buttons; every click shows
 * the broadcast-failure string as a toast instead of performing the button's action.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class NetErrorClickListener implements View.OnClickListener {
    final VideoSmallMediaController controller;

    NetErrorClickListener(VideoSmallMediaController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ToaskShow.showToast(controller.mContext, controller.getResources().getString(R.string.brodcast_fail), 1);
    }
}
