/*
 * Detail screen for one on-demand audio program. initView wires the share, collect and back clicks
 * and sets the program type. initData then asks the base class for the program's details through
 * AudioDetailCallback. That callback parses the reply into myAudioBean and hands it to the player
 * view. Later collect toggles and share actions read the bean's collect id and fields. onDestroy
 * releases the player.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;

/**
 * 广播点播详情页面
 */
public class AudioDetailActivity extends BaseDetailActivity {

    /**
     * Tag used only for this class's debug log lines.
     */
    private final String TAG = "AudioDetailActivity";
    private String liveAudioId;
    @Bind(R.id.liveaudio_detail_player_view)
    MusicMediaPlayerView liveaudioDetailPlayerView;
    @Bind(R.id.live_audio_layout)
    RelativeLayout liveAudioLayout;
    @Bind(R.id.backButton)
    ImageView backButton;
    @Bind(R.id.leftTitleTextView)
    TextView leftTitleTextView;
    @Bind(R.id.detail_share)
    ImageButton detailShare;
    @Bind(R.id.detail_collection)
    ImageButton detailCollection;
    private ApiRequest mDataSource;

    /**
     * No base toolbar is used, because the layout brings its own back button and title text view.
     */
    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audio;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public void initView() {
        detailShare.setOnClickListener(this);
        detailCollection.setOnClickListener(this);
        backButton.setOnClickListener(this);
        leftTitleTextView.setText("广播点播");
        // programType is passed to getBeanDetailInfoByID, and the callback copies it onto the
        // parsed bean.
        programType = "audio";
    }

    @Override
    public void initData() {
        // The callback assigns myAudioBean. Until that happens the field is null, and onClick
        // ignores collect and share.
        super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The collect button acts as a toggle.
            case R.id.detail_collection:
                if (myAudioBean == null)
                    break;
                // An empty collect id means the program is not collected yet, so a collect request
                // is sent. Otherwise the stored id is needed to remove that collection.
                if (CommonUtils.isEmpty(myAudioBean.getCollectId())) {
                    super.collectionAction(baseDetailCallBack);
                } else {
                    super.removeCollectionAction( myAudioBean.getCollectId(), baseDetailCallBack);
                }
                break;
            case R.id.detail_share:
                if (myAudioBean == null)
                    break;
                // The share sheet is anchored on liveAudioLayout and filled with the bean's name,
                // content type, image and platform URL.
                super.shareAction(this, liveAudioLayout, myAudioBean.getAudioName(), myAudioBean.getContentType(),myAudioBean.getAudioImg(),myAudioBean.getPlatformUrl());
                break;
            case R.id.backButton:
                finish();
                break;
        }
    }

    /**
     * Stays null until sendBeanDetailInfo succeeds. The collection callbacks write its collect id,
     * so they expect it to be set.
     */
    AudioBean myAudioBean;
    /**
     * Built in a field initializer with this, so the callback can reach this activity's views and
     * bean in all its methods.
     */
    private BaseDetailCallBack baseDetailCallBack = new AudioDetailCallback(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrintLog.printDebug(TAG, "onDestroy");
        // release(true) stops the player. The field is then nulled so a repeated onDestroy does
        // not release it twice.
        if (liveaudioDetailPlayerView != null) {
            liveaudioDetailPlayerView.release(true);
            liveaudioDetailPlayerView = null;
        }
    }
}
