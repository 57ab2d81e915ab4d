/*
 * ButterKnife view binder for FeedBackDetailActivity. bind finds the message field, the character
 * counter, the mobile field and the submit button by id and assigns them to the activity's fields;
 * unbind sets all four back to null. findRequiredView fails when an id is missing and castView
 * fails on a type mismatch, so the layout and the field types must match.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class FeedBackDetailActivity$$ViewBinder<T extends FeedBackDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.feedback_contentView, "field 'contentView'");
        target.contentView = (EditText) finder.castView(view, R.id.feedback_contentView, "field 'contentView'");
        view = (View) finder.findRequiredView(source, R.id.feedback_numberView, "field 'feedbackNumberView'");
        target.feedbackNumberView = (TextView) finder.castView(view, R.id.feedback_numberView, "field 'feedbackNumberView'");
        view = (View) finder.findRequiredView(source, R.id.feedback_mobile, "field 'mobileView'");
        target.mobileView = (EditText) finder.castView(view, R.id.feedback_mobile, "field 'mobileView'");
        view = (View) finder.findRequiredView(source, R.id.feedback_submitButton, "field 'submitButton'");
        target.submitButton = (TextView) finder.castView(view, R.id.feedback_submitButton, "field 'submitButton'");
    }


    @Override
    public void unbind(T target) {
        target.contentView = null;
        target.feedbackNumberView = null;
        target.mobileView = null;
        target.submitButton = null;
    }
}
