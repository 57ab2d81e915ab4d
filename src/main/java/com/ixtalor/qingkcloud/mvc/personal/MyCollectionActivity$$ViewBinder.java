/*
 * Fills the three view fields of a MyCollectionActivity from its layout and clears them again.
 * bind looks up each id in source, casts the view to the field's type and assigns it; unbind sets
 * the same three fields back to null.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids cannot bind.
        view = (View) finder.findRequiredView(source, R.id.myCollect_layout, "field 'myCollectLayout'");
        target.myCollectLayout = (FrameLayout) finder.castView(view, R.id.myCollect_layout, "field 'myCollectLayout'");
        view = (View) finder.findRequiredView(source, R.id.myCollect_listView, "field 'myCollectListView'");
        target.myCollectListView = (PullToRefreshListView) finder.castView(view, R.id.myCollect_listView, "field 'myCollectListView'");
        view = (View) finder.findRequiredView(source, R.id.myCollect_noContent, "field 'myCollectNoContent'");
        target.myCollectNoContent = (LinearLayout) finder.castView(view, R.id.myCollect_noContent, "field 'myCollectNoContent'");
    }

    /**
     * Once unbound, the activity no longer holds these views, and any later use of the fields
     * meets null.
     */
    @Override
    public void unbind(T target) {
        target.myCollectLayout = null;
        target.myCollectListView = null;
        target.myCollectNoContent = null;
    }
}
