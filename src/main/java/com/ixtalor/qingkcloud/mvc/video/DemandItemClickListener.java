/*
 * Handles taps on the on-demand program list and switches playback to the tapped program, unless
 * the tap is a fast repeat click or the program is already playing.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;

class DemandItemClickListener implements AdapterView.OnItemClickListener {
    final VideoDetailInfoLayout layout;

    DemandItemClickListener(VideoDetailInfoLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //不是快速双击
        if (!CommonUtils.isFastClick()) {
            // Rows map to programList by position, so the list must stay in step with the adapter.
            // The flag image is set even when no switch follows.
            VideoBean bean = layout.programList.get(position);
            bean.setFlagImg(bean.getVideoImg());

            //如果是正在播放的节目，或节目id相同，则不进行切换
            if (layout.nowPosition != position && (CommonUtils.isEmpty(bean.getVideoId()) || layout.programID == null || !layout.programID.equals(bean.getVideoId())) && (CommonUtils.isEmpty(bean.getAudioId()) || layout.programID == null || !layout.programID.equals(bean.getAudioId()))) {
                // Reached only when the position differs and neither the video id nor the audio id
                // equals programID. A null programID or an empty id never counts as a match.
                layout.nowPosition = position;
                layout.demandRelativeAdapter.setForcused(position);
                ((BaseDetailActivity) layout.myContext).loadSelectedVideo(bean);
            }
        }
    }
}
