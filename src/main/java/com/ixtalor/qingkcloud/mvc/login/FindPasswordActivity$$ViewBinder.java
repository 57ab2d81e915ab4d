/*
 * Binds the find-password screen's nine views into the activity's fields for ButterKnife, and
 * clears them again on unbind. Each id is looked up as a required view and cast to its field's
 * type. A missing id or a mismatched view type therefore fails inside bind, with the quoted field
 * description in the message.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

/**
 * T may be the activity or a subclass, since every field is reached through target.
 */
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null, so each following assignment receives
        // a real view.
        view = (View) finder.findRequiredView(source, R.id.findPass_nameText, "field 'findPassNameText'");
        target.findPassNameText = (EditText) finder.castView(view, R.id.findPass_nameText, "field 'findPassNameText'");
        view = (View) finder.findRequiredView(source, R.id.findPass_randomImg, "field 'findPassRandomImg'");
        target.findPassRandomImg = (ImageView) finder.castView(view, R.id.findPass_randomImg, "field 'findPassRandomImg'");
        view = (View) finder.findRequiredView(source, R.id.findPass_randomText, "field 'findPassRandomText'");
        target.findPassRandomText = (EditText) finder.castView(view, R.id.findPass_randomText, "field 'findPassRandomText'");
        view = (View) finder.findRequiredView(source, R.id.findPass_refreshRandomImg, "field 'findPassRefreshRandomImg'");
        target.findPassRefreshRandomImg = (RelativeLayout) finder.castView(view, R.id.findPass_refreshRandomImg, "field 'findPassRefreshRandomImg'");
        view = (View) finder.findRequiredView(source, R.id.findPass_random_part, "field 'findPassRandomPart'");
        target.findPassRandomPart = (RelativeLayout) finder.castView(view, R.id.findPass_random_part, "field 'findPassRandomPart'");
        view = (View) finder.findRequiredView(source, R.id.findPass_yanzhengImg, "field 'findPassYanzhengImg'");
        // The SMS-code button is bound as a TextView because the activity changes its text and
        // background during the countdown.
        target.findPassYanzhengImg = (TextView) finder.castView(view, R.id.findPass_yanzhengImg, "field 'findPassYanzhengImg'");
        view = (View) finder.findRequiredView(source, R.id.findPass_yanzhengText, "field 'findPassYanzhengText'");
        target.findPassYanzhengText = (EditText) finder.castView(view, R.id.findPass_yanzhengText, "field 'findPassYanzhengText'");
        view = (View) finder.findRequiredView(source, R.id.findPass_passText, "field 'findPassPassText'");
        target.findPassPassText = (EditText) finder.castView(view, R.id.findPass_passText, "field 'findPassPassText'");
        view = (View) finder.findRequiredView(source, R.id.findPass_submitButton, "field 'findPassSubmitButton'");
        target.findPassSubmitButton = (TextView) finder.castView(view, R.id.findPass_submitButton, "field 'findPassSubmitButton'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind set, so the activity keeps no views after it is
        // unbound.
        target.findPassNameText = null;
        target.findPassRandomImg = null;
        target.findPassRandomText = null;
        target.findPassRefreshRandomImg = null;
        target.findPassRandomPart = null;
        target.findPassYanzhengImg = null;
        target.findPassYanzhengText = null;
        target.findPassPassText = null;
        target.findPassSubmitButton = null;
    }
}
