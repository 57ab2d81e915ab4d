/*
 * Connects RegistActivity's fourteen view fields to the views in its layout and clears them again.
 * bind looks up each id in source through the Finder, casts the view to the field's declared type
 * and assigns it. unbind sets the same fields to null so the activity no longer holds the views.
 * Each id must match an @Bind annotation in RegistActivity, and both methods must cover the same
 * fields.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One reused local holds each found view before it is cast.
        View view;
        // findRequiredView fails with the given field description when the id is absent from
        // source, so a layout without regist_nameText cannot bind.
        view = (View) finder.findRequiredView(source, R.id.regist_nameText, "field 'registNameText'");
        // castView checks the found view against EditText, so a layout that uses another widget
        // type for this id fails here rather than later.
        target.registNameText = (EditText) finder.castView(view, R.id.regist_nameText, "field 'registNameText'");
        view = (View) finder.findRequiredView(source, R.id.regist_randomImg, "field 'registRandomImg'");
        target.registRandomImg = (ImageView) finder.castView(view, R.id.regist_randomImg, "field 'registRandomImg'");
        view = (View) finder.findRequiredView(source, R.id.regist_randomText, "field 'registRandomText'");
        target.registRandomText = (EditText) finder.castView(view, R.id.regist_randomText, "field 'registRandomText'");
        view = (View) finder.findRequiredView(source, R.id.regist_yanzhengImg, "field 'registYanzhengImg'");
        // regist_yanzhengImg is bound as a TextView, matching RegistActivity, which writes the SMS
        // countdown text and background into it.
        target.registYanzhengImg = (TextView) finder.castView(view, R.id.regist_yanzhengImg, "field 'registYanzhengImg'");
        view = (View) finder.findRequiredView(source, R.id.regist_yanzhengText, "field 'registYanzhengText'");
        target.registYanzhengText = (EditText) finder.castView(view, R.id.regist_yanzhengText, "field 'registYanzhengText'");
        view = (View) finder.findRequiredView(source, R.id.regist_showPassImg, "field 'registShowPassImg'");
        target.registShowPassImg = (ImageView) finder.castView(view, R.id.regist_showPassImg, "field 'registShowPassImg'");
        view = (View) finder.findRequiredView(source, R.id.regist_passText, "field 'registPassText'");
        target.registPassText = (EditText) finder.castView(view, R.id.regist_passText, "field 'registPassText'");
        view = (View) finder.findRequiredView(source, R.id.regist_xieyiButton, "field 'registXieyiButton'");
        target.registXieyiButton = (ImageView) finder.castView(view, R.id.regist_xieyiButton, "field 'registXieyiButton'");
        view = (View) finder.findRequiredView(source, R.id.regist_submitButton, "field 'registSubmitButton'");
        target.registSubmitButton = (TextView) finder.castView(view, R.id.regist_submitButton, "field 'registSubmitButton'");
        view = (View) finder.findRequiredView(source, R.id.regist_refreshRandomImg, "field 'registRefreshRandomImg'");
        // The refresh control and random part are RelativeLayout containers, so only View-level
        // calls such as click listeners, visibility and backgrounds apply to them.
        target.registRefreshRandomImg = (RelativeLayout) finder.castView(view, R.id.regist_refreshRandomImg, "field 'registRefreshRandomImg'");
        view = (View) finder.findRequiredView(source, R.id.regist_random_part, "field 'registRandomPart'");
        target.registRandomPart = (RelativeLayout) finder.castView(view, R.id.regist_random_part, "field 'registRandomPart'");
        view = (View) finder.findRequiredView(source, R.id.regist_zhuCeXieYi, "field 'registZhuCeXieYi'");
        target.registZhuCeXieYi = (TextView) finder.castView(view, R.id.regist_zhuCeXieYi, "field 'registZhuCeXieYi'");
        view = (View) finder.findRequiredView(source, R.id.regist_yinSiTiaoKuan, "field 'registYinSiTiaoKuan'");
        target.registYinSiTiaoKuan = (TextView) finder.castView(view, R.id.regist_yinSiTiaoKuan, "field 'registYinSiTiaoKuan'");
        view = (View) finder.findRequiredView(source, R.id.regist_yanZhengTiShi, "field 'registYanZhengTiShi'");
        target.registYanZhengTiShi = (TextView) finder.castView(view, R.id.regist_yanZhengTiShi, "field 'registYanZhengTiShi'");
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in the same order as bind. A field added to bind but not here stays
        // referenced after unbind.
        target.registNameText = null;
        target.registRandomImg = null;
        target.registRandomText = null;
        target.registYanzhengImg = null;
        target.registYanzhengText = null;
        target.registShowPassImg = null;
        target.registPassText = null;
        target.registXieyiButton = null;
        target.registSubmitButton = null;
        target.registRefreshRandomImg = null;
        target.registRandomPart = null;
        target.registZhuCeXieYi = null;
        target.registYinSiTiaoKuan = null;
        target.registYanZhengTiShi = null;
    }
}
