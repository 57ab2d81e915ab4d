/*
 * ButterKnife binder that finds the web content view and its layout by id, casts them into the
 * campaign detail activity's fields, and clears both fields on unbind.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class CampaignDetailActivity$$ViewBinder<T extends CampaignDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        view = (View) finder.findRequiredView(source, R.id.newsblog_content, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.newsblog_content, "field 'webView'");
        view =  finder.findRequiredView(source, R.id.newsblog_detailLayout, "field 'newsblogDetailLayout'");
        target.newsblogDetailLayout = (RelativeLayout) finder.castView(view, R.id.newsblog_detailLayout, "field 'newsblogDetailLayout'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.newsblogDetailLayout = null;
    }
}
