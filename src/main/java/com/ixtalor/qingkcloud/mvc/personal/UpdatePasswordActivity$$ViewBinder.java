/*
 * Copies the four password-screen views from the inflated layout into an UpdatePasswordActivity's
 * fields, and nulls them on unbind. Each lookup fails with the quoted field description if its id
 * is missing or its view type differs from the field. Because the fields are assigned directly,
 * they must stay non-private.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class UpdatePasswordActivity$$ViewBinder<T extends com.ixtalor.qingkcloud.mvc.personal.UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {

	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.updatePass_oldPass, "field 'oldPassView'");
    target.oldPassView = (EditText) finder.castView(view, R.id.updatePass_oldPass, "field 'oldPassView'");
    view = (View) finder.findRequiredView(source, R.id.updatePass_eyes, "field 'passEyes'");
    target.passEyes = (ImageView) finder.castView(view, R.id.updatePass_eyes, "field 'passEyes'");
    view = (View) finder.findRequiredView(source, R.id.updatePass_newPass_editView, "field 'newPassEditView'");
    target.newPassEditView = (EditText) finder.castView(view, R.id.updatePass_newPass_editView, "field 'newPassEditView'");
    view = (View) finder.findRequiredView(source, R.id.updatePass_submitButton, "field 'submitButton'");
    target.submitButton = (TextView) finder.castView(view, R.id.updatePass_submitButton, "field 'submitButton'");
  }

	@Override
  public void unbind(T target) {
    target.oldPassView = null;
    target.passEyes = null;
    target.newPassEditView = null;
    target.submitButton = null;
  }
}
