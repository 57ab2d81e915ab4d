/*
 * Binds the login screen's widgets into the package-visible view fields of LoginActivity, and
 * later clears them. bind looks up each widget by resource id through the ButterKnife Finder,
 * which searches whatever source object it is given. It then casts the widget to the type of the
 * field it goes into. The quoted field description is what the Finder reports if a required view
 * is missing or has the wrong type. unbind nulls the same nine fields, so the two methods must
 * stay in step.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Temporary reused for every lookup; each result is stored in its field right after the
        // lookup, so the reuse loses nothing.
        View view;
        view = (View) finder.findRequiredView(source, R.id.login_nameText, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.login_nameText, "field 'nameView'");
        view = (View) finder.findRequiredView(source, R.id.login_passText, "field 'passwordView'");
        target.passwordView = finder.castView(view, R.id.login_passText, "field 'passwordView'");
        view = (View) finder.findRequiredView(source, R.id.login_submit, "field 'loginButton'");
        target.loginButton = finder.castView(view, R.id.login_submit, "field 'loginButton'");
        view = (View) finder.findRequiredView(source, R.id.login_sina, "field 'loginSina'");
        target.loginSina = finder.castView(view, R.id.login_sina, "field 'loginSina'");
        view = (View) finder.findRequiredView(source, R.id.login_qq, "field 'loginQq'");
        target.loginQq = finder.castView(view, R.id.login_qq, "field 'loginQq'");
        view = (View) finder.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin'");
        target.loginWeixin = finder.castView(view, R.id.login_weixin, "field 'loginWeixin'");
        view = (View) finder.findRequiredView(source, R.id.login_forgetPassword, "field 'loginForgetPassword'");
        target.loginForgetPassword = finder.castView(view, R.id.login_forgetPassword, "field 'loginForgetPassword'");
        view = (View) finder.findRequiredView(source, R.id.login_registButton, "field 'loginRegistButton'");
        target.loginRegistButton = finder.castView(view, R.id.login_registButton, "field 'loginRegistButton'");
        view = (View) finder.findRequiredView(source, R.id.login_eyes, "field 'loginEyes'");
        target.loginEyes = finder.castView(view, R.id.login_eyes, "field 'loginEyes'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all nine fields assigned in bind. A field added to bind without a matching line
        // here would keep its view referenced after unbinding.
        target.nameView = null; target.passwordView = null; target.loginButton = null; target.loginSina = null; target.loginQq = null; target.loginWeixin = null; target.loginForgetPassword = null; target.loginRegistButton = null; target.loginEyes = null; }
}
