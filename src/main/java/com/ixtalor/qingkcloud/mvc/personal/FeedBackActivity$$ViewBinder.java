/*
 * ButterKnife view binder for FeedBackActivity. bind finds the list, the empty-state layout and
 * the submit button by id in the source and assigns them to the activity's fields; unbind sets
 * them back to null. findRequiredView fails when an id is missing and castView fails on a type
 * mismatch, so the layout ids and the field types must stay in step with the activity.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.feedback_listView, "field 'feedbackListView'");
        target.feedbackListView = (PullToRefreshListView) finder.castView(view, R.id.feedback_listView, "field 'feedbackListView'");
        view = (View) finder.findRequiredView(source, R.id.feedback_noContent, "field 'feedbackNoContent'");
        target.feedbackNoContent = (LinearLayout) finder.castView(view, R.id.feedback_noContent, "field 'feedbackNoContent'");
        view = (View) finder.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit'");
        target.feedbackSubmit = (TextView) finder.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'");
    }


    @Override
    public void unbind(T target) {
        target.feedbackListView = null;
        target.feedbackNoContent = null;
        target.feedbackSubmit = null;
    }
}
