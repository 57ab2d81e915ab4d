/*
 * Binds CommonWebActivity's web view and its two container layouts by resource id, and clears them
 * again on unbind. Each view is required to exist with its declared type. The fields stay null
 * until bind has run.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // webPageContent later receives the network error layout, and webPageNoContent is shown
        // when the intent gives no url.
        target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.commonWeb_content, "field 'webView'"), R.id.commonWeb_content, "field 'webView'");
        target.webPageContent = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.webPageContent, "field 'webPageContent'"), R.id.webPageContent, "field 'webPageContent'");
        target.webPageNoContent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.webPage_noContent, "field 'webPageNoContent'"), R.id.webPage_noContent, "field 'webPageNoContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.webView = null;
        target.webPageContent = null;
        target.webPageNoContent = null;
    }
}
