/*
 * Looks up the seven annotated view fields of LiveAudioDetailActivity by layout id through
 * ButterKnife's Finder, casts each one to its field type and assigns it, then clears all of them
 * on unbind. ButterKnife.bind in the activity's onCreate goes through this binder. Until then the
 * fields are null. Each lookup is independent, so their order carries no meaning.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class LiveAudioDetailActivity$$ViewBinder<T extends LiveAudioDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.liveaudio_detail_player_view, "field 'liveaudioDetailPlayerView'"), R.id.liveaudio_detail_player_view, "field 'liveaudioDetailPlayerView'");
        target.liveaudioDetailPlayerView = (com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.live_audio_layout, "field 'liveAudioLayout'"), R.id.live_audio_layout, "field 'liveAudioLayout'");
        target.liveAudioLayout = (RelativeLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.backButton, "field 'backButton'"), R.id.backButton, "field 'backButton'");
        target.backButton = (ImageView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.leftTitleTextView, "field 'leftTitleTextView'"), R.id.leftTitleTextView, "field 'leftTitleTextView'");
        target.leftTitleTextView = (TextView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.detail_share, "field 'detailShare'"), R.id.detail_share, "field 'detailShare'");
        target.detailShare = (ImageButton) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.detail_collection, "field 'detailCollection'"), R.id.detail_collection, "field 'detailCollection'");
        target.detailCollection = (ImageButton) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.live_singlevideo_disable, "field 'liveSinglevideoDisable'"), R.id.live_singlevideo_disable, "field 'liveSinglevideoDisable'");
        target.liveSinglevideoDisable = (RelativeLayout) view;
    }

    @Override
    public void unbind(T target) {
        target.liveaudioDetailPlayerView = null;
        target.liveAudioLayout = null;
        target.backButton = null;
        target.leftTitleTextView = null;
        target.detailShare = null;
        target.detailCollection = null;
        target.liveSinglevideoDisable = null;
    }
}
