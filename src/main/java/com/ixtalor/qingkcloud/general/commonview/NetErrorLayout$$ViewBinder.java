/*
 * Connects the views of a NetErrorLayout to its annotated fields through ButterKnife. bind looks
 * up each view by resource id in source, casts it to the field's declared type and assigns it.
 * unbind clears the same six fields.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class NetErrorLayout$$ViewBinder<T extends NetErrorLayout> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is found with findRequiredView and then cast, so a missing view or one of the wrong
     * class makes binding fail with the field named in the message. source is the layout the views
     * are searched in.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.netError_bar, "field 'netErrorBar'");
        target.netErrorBar = (ProgressBar) finder.castView(view, R.id.netError_bar, "field 'netErrorBar'");
        view = (View)finder.findRequiredView(source, R.id.netError_img, "field 'netErrorImg'");
        target.netErrorImg = (ImageView) finder.castView(view, R.id.netError_img, "field 'netErrorImg'");
        view = (View)finder.findRequiredView(source, R.id.netError_tips, "field 'netErrorTips'");
        target.netErrorTips = (TextView) finder.castView(view, R.id.netError_tips, "field 'netErrorTips'");
        view = (View)finder.findRequiredView(source, R.id.load_img, "field 'loadImg'");
        target.loadImg = (ImageView) finder.castView(view, R.id.load_img, "field 'loadImg'");
        view = (View)finder.findRequiredView(source, R.id.set_network, "field 'setNetwork'");
        target.setNetwork = (ImageView) finder.castView(view, R.id.set_network, "field 'setNetwork'");
        view = (View)finder.findRequiredView(source, R.id.netError_layout, "field 'netErrorLayout'");
        target.netErrorLayout = (RelativeLayout) finder.castView(view, R.id.netError_layout, "field 'netErrorLayout'");
    }

    /**
     * Nulls exactly the fields that bind set, so the target stops holding references to its views.
     */
    @Override public void unbind(T target) {
        target.netErrorBar = null;
        target.netErrorImg = null;
        target.netErrorTips = null;
        target.loadImg = null;
        target.setNetwork = null;
        target.netErrorLayout = null;
    }
}
