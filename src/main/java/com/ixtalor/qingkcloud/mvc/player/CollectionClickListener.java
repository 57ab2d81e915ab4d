/*
 * Collect button handler. When the current video has no collect id, it asks the detail activity to
 * collect the video; otherwise it asks the activity to remove the collection with that id. Either
 * result comes back through the controller's CollectionCallBack, which updates the icon and the
 * id.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;

class CollectionClickListener implements View.OnClickListener{
    final VideoSmallMediaController controller;

    CollectionClickListener(VideoSmallMediaController controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isEmpty(controller.currentVideo.getCollectId()))
            ((BaseDetailActivity) controller.mContext).collectionAction(controller.baseDetailCallBack);
        else
            ((BaseDetailActivity) controller.mContext).removeCollectionAction(controller.currentVideo.getCollectId(), controller.baseDetailCallBack);
    }
}
