/*
 * Binds the five view fields of a DemandRelativeAdapter.BroadcastHolder to views found by resource
 * id in the given source, and clears them again on unbind. The fields stay null until bind has
 * run. Each lookup is required, so a missing id or a view of the wrong type fails during bind
 * rather than leaving a null field.
 */
package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class DemandRelativeAdapter$BroadcastHolder$$ViewBinder<T extends DemandRelativeAdapter.BroadcastHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found with findRequiredView and then cast to the field's declared widget
        // type. The quoted field name is passed so that an error names the field that failed.
        target.tvDemandRightImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvDemand_rightImg, "field 'tvDemandRightImg'"), R.id.tvDemand_rightImg, "field 'tvDemandRightImg'");
        target.tvDemandCenterTop = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDemand_centerTop, "field 'tvDemandCenterTop'"), R.id.tvDemand_centerTop, "field 'tvDemandCenterTop'");
        target.tvDemandCenterMiddle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDemand_centerMiddle, "field 'tvDemandCenterMiddle'"), R.id.tvDemand_centerMiddle, "field 'tvDemandCenterMiddle'");
        target.tvDemandCenterBottom = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDemand_centerBottom, "field 'tvDemandCenterBottom'"), R.id.tvDemand_centerBottom, "field 'tvDemandCenterBottom'");
        target.tvdemandContentLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.tvdemand_content_layout, "field 'tvdemandContentLayout'"), R.id.tvdemand_content_layout, "field 'tvdemandContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field back to null drops the holder's references to the row's views.
        target.tvDemandRightImg = null;
        target.tvDemandCenterTop = null;
        target.tvDemandCenterMiddle = null;
        target.tvDemandCenterBottom = null;
        target.tvdemandContentLayout = null;
    }
}
