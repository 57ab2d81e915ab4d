/*
 * Copies the nine settings-screen views from the inflated layout into the matching fields of a
 * SettingActivity, and clears them again. bind looks up each id in source through the finder,
 * casts the view to the field's declared type and assigns it straight to the target. unbind sets
 * the same nine fields back to null. Because the fields are written directly, they must stay
 * non-private in SettingActivity.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class SettingActivity$$ViewBinder<T extends com.ixtalor.qingkcloud.mvc.personal.SettingActivity> implements ButterKnife.ViewBinder<T> {

	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.setting_cacheNum, "field 'settingCacheNum'");
    target.settingCacheNum = (TextView) finder.castView(view, R.id.setting_cacheNum, "field 'settingCacheNum'");
    view = (View) finder.findRequiredView(source, R.id.setting_clearCachePart, "field 'settingClearCachePart'");
    target.settingClearCachePart = (RelativeLayout) finder.castView(view, R.id.setting_clearCachePart, "field 'settingClearCachePart'");
    view = (View) finder.findRequiredView(source, R.id.setting_versionPart, "field 'settingVersionPart'");
    target.settingVersionPart = (RelativeLayout) finder.castView(view, R.id.setting_versionPart, "field 'settingVersionPart'");
    view = (View) finder.findRequiredView(source, R.id.setting_helpPart, "field 'settingHelpPart'");
    target.settingHelpPart = (RelativeLayout) finder.castView(view, R.id.setting_helpPart, "field 'settingHelpPart'");
    view = (View) finder.findRequiredView(source, R.id.setting_aboutUsPart, "field 'settingAboutUsPart'");
    target.settingAboutUsPart = (RelativeLayout) finder.castView(view, R.id.setting_aboutUsPart, "field 'settingAboutUsPart'");
    view = (View) finder.findRequiredView(source, R.id.setting_qingkPart, "field 'settingQingkPart'");
    target.settingQingkPart = (RelativeLayout) finder.castView(view, R.id.setting_qingkPart, "field 'settingQingkPart'");
    view = (View) finder.findRequiredView(source, R.id.setting_loginOut, "field 'settingLoginOut'");
    target.settingLoginOut = (TextView) finder.castView(view, R.id.setting_loginOut, "field 'settingLoginOut'");
    view = (View) finder.findRequiredView(source, R.id.setting_openTuiSong, "field 'settingOpenTuiSong'");
    target.settingOpenTuiSong = (RelativeLayout) finder.castView(view, R.id.setting_openTuiSong, "field 'settingOpenTuiSong'");
    view = (View) finder.findRequiredView(source, R.id.setting_closeTuiSong, "field 'settingCloseTuiSong'");
    target.settingCloseTuiSong = (RelativeLayout) finder.castView(view, R.id.setting_closeTuiSong, "field 'settingCloseTuiSong'");
  }

	@Override
  public void unbind(T target) {
    target.settingCacheNum = null;
    target.settingClearCachePart = null;
    target.settingVersionPart = null;
    target.settingHelpPart = null;
    target.settingAboutUsPart = null;
    target.settingQingkPart = null;
    target.settingLoginOut = null;
    target.settingOpenTuiSong = null;
    target.settingCloseTuiSong = null;
  }
}
