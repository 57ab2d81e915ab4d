/*
 * Binds the four views of the announcement detail screen into the activity's fields, and clears
 * them again. bind finds each view by its resource id in the given source and casts it to the
 * field's type. findRequiredView fails with the quoted field description when an id is not in the
 * layout. unbind sets the same four fields to null, so the activity must not touch them after
 * that.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class AnnouncementDetailsActivity$$ViewBinder<T extends AnnouncementDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ann_titleName, "field 'annTitleName'");
        target.annTitleName = finder.castView(view, R.id.ann_titleName, "field 'annTitleName'");
        view = finder.findRequiredView(source, R.id.ann_titleTime, "field 'annTitleTime'");
        target.annTitleTime = finder.castView(view, R.id.ann_titleTime, "field 'annTitleTime'");
        view = finder.findRequiredView(source, R.id.ann_content, "field 'webView'");
        target.webView = finder.castView(view, R.id.ann_content, "field 'webView'");
        view = finder.findRequiredView(source, R.id.ann_detailsContent, "field 'annDetailsContent'");
        target.annDetailsContent = finder.castView(view, R.id.ann_detailsContent, "field 'annDetailsContent'");
    }

    @Override
    public void unbind(T target) {
        target.annTitleName = null;
        target.annTitleTime = null;
        target.webView = null;
        target.annDetailsContent = null;
    }
}
