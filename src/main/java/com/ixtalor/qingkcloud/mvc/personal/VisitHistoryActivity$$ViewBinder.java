/*
 * Binds VisitHistoryActivity's list view and empty-state view by resource id, and clears both
 * fields again on unbind.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

public class VisitHistoryActivity$$ViewBinder<T extends VisitHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing, so the
        // layout must contain both views.
        view = (View) finder.findRequiredView(source, R.id.visit_history_listView, "field 'pullListView'");
        target.pullListView = (PullToRefreshListView) finder.castView(view, R.id.visit_history_listView, "field 'pullListView'");
        view = (View) finder.findRequiredView(source, R.id.visit_history_noContent, "field 'noContentView'");
        target.noContentView = (LinearLayout) finder.castView(view, R.id.visit_history_noContent, "field 'noContentView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity holds no view references; any later use of these fields throws
        // NullPointerException.
        target.pullListView = null;
        target.noContentView = null;
    }
}
