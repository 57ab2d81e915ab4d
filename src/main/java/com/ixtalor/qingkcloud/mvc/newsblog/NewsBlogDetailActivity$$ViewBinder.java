/*
 * Binds the detail screen's views for ButterKnife. bind looks up each required view by id and
 * casts it into the activity's webView or newsblogDetailLayout field, and unbind sets both fields
 * back to null. findRequiredView fails with the quoted field description when an id is missing
 * from the layout, so ids and field names must stay in step.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class NewsBlogDetailActivity$$ViewBinder<T extends NewsBlogDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newsblog_content, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.newsblog_content, "field 'webView'");
        view = finder.findRequiredView(source, R.id.newsblog_detailLayout, "field 'newsblogDetailLayout'");
        target.newsblogDetailLayout = (RelativeLayout) finder.castView(view, R.id.newsblog_detailLayout, "field 'newsblogDetailLayout'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.newsblogDetailLayout = null;
    }
}
