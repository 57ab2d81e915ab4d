/*
 * ButterKnife binder for the audio detail screen. bind finds each required view in source by
 * resource id and casts it into the matching package-visible field of the target. unbind clears
 * the same six fields to null. The binder writes the fields directly, so they cannot be private,
 * and a field name or id changed in the activity must be changed here too.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;

public class AudioDetailActivity$$ViewBinder<T extends AudioDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and the quoted
        // description names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.liveaudio_detail_player_view, "field 'liveaudioDetailPlayerView'");
        // castView checks the found view against the declared field type and throws on a mismatch.
        // This matters when the layout's widget type changes.
        target.liveaudioDetailPlayerView = (MusicMediaPlayerView) finder.castView(view, R.id.liveaudio_detail_player_view, "field 'liveaudioDetailPlayerView'");
        view = (View) finder.findRequiredView(source, R.id.live_audio_layout, "field 'liveAudioLayout'");
        target.liveAudioLayout = (RelativeLayout) finder.castView(view, R.id.live_audio_layout, "field 'liveAudioLayout'");
        view = (View) finder.findRequiredView(source, R.id.backButton, "field 'backButton'");
        target.backButton = (ImageView) finder.castView(view, R.id.backButton, "field 'backButton'");
        view = (View) finder.findRequiredView(source, R.id.leftTitleTextView, "field 'leftTitleTextView'");
        target.leftTitleTextView = (TextView) finder.castView(view, R.id.leftTitleTextView, "field 'leftTitleTextView'");
        view = (View) finder.findRequiredView(source, R.id.detail_share, "field 'detailShare'");
        target.detailShare = (ImageButton) finder.castView(view, R.id.detail_share, "field 'detailShare'");
        view = (View) finder.findRequiredView(source, R.id.detail_collection, "field 'detailCollection'");
        target.detailCollection = (ImageButton) finder.castView(view, R.id.detail_collection, "field 'detailCollection'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the activity release its views. Code that runs after unbind
        // must check these fields for null.
        target.liveaudioDetailPlayerView = null;
        target.liveAudioLayout = null;
        target.backButton = null;
        target.leftTitleTextView = null;
        target.detailShare = null;
        target.detailCollection = null;
    }
}
