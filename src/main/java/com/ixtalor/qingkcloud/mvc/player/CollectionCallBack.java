/*
 * Receives the results of collect and remove-collect requests from the detail activity and mirrors
 * them on the small controller. It swaps the collect button icon and stores or clears the current
 * video's collect id.
 */
package com.ixtalor.qingkcloud.mvc.player;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;

class CollectionCallBack implements BaseDetailActivity.BaseDetailCallBack {
    final VideoSmallMediaController controller;

    CollectionCallBack(VideoSmallMediaController controller){
        this.controller = controller;
    }
    @Override
    public void sendCollectionID(String collectId) {
        controller.collectionButton.setBackgroundResource(R.mipmap.general_removecollect);
        controller.currentVideo.setCollectId(collectId);
    }

    @Override
    public void removeCollectionID() {
        controller.collectionButton.setBackgroundResource(R.mipmap.general_collect);
        // CollectionClickListener tests this id with CommonUtils.isEmpty, so clearing it makes the
        // next click send a collect request again.
        controller.currentVideo.setCollectId("");
    }

    /**
     * Neither detail info nor errors change the controller's state.
     */
    @Override
    public void sendBeanDetailInfo(String jsonData) {}

    @Override
    public void dealException(String error, Exception e) {}
}
