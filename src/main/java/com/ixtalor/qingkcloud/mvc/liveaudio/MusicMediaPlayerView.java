/*
 * Audio player view that drives one MediaPlayer, shared by every instance through a static field.
 * setData loads a program and resets state. play either resumes a prepared player or runs release,
 * then a play-URL request, then toPlay with prepareAsync; the player's listeners then lead to
 * okToPlay, errorPlay or autoToPlayNext. isPrepared, isPrepareing and isPause decide which path
 * play takes. On-demand positions are saved to preferences per user and program so okToPlay can
 * seek back to them, while live programs hide the seek bar and skip progress refresh and position
 * saving.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播(音频)播放器View：节目名、播放/暂停、进度条与时间
 * 播放时先释放上一个播放器(PlayerReleaseTask)，再向服务器获取播放地址(PlayUrlCallback)并播放
 * 点播节目记录每个用户每个节目的播放位置，下次播放时继续
 */
public class MusicMediaPlayerView extends RelativeLayout {

    final String TAG = "MusicMediaPlayerView";
    /**
     * 全局只有一个音频播放器
     */
    static MediaPlayer mMediaPlayer;
    Context context;
    AudioBean myAudioBean;
    /**
     * audio 点播，liveAudio 直播
     */
    String audioType;
    String playUrl;
    AfterAudioCompletListener afterAudioCompletListener;
    /**
     * isPrepared 已开始播放，isPrepareing 正在准备，isPause 暂停(未播放)中
     */
    boolean isPrepared = false, isPrepareing = false, isPause = true;
    /**
     * 新节目的第一次进度刷新
     */
    boolean newMusicLoad = false;
    long pos;
    ImageView play;
    SeekBar progress;
    TextView releasedTime;
    private TextView totalTime, audioName, broadcastProgram;
    private ProgressBar loadingBar;
    /**
     * 进度刷新(ProgressUpdater)
     */
    Handler handler = new ViewHandler(this);
    Runnable runnable = new ProgressUpdater(this);
    /**
     * 检测播放是否已开始(PlaybackStartChecker)
     */
    Handler playStartHandler = new Handler();
    Runnable updateThread = new PlaybackStartChecker(this);
    /**
     * 释放完成后开始播放(消息100)
     */
    Handler releaseHandler = new PlayAudioHandler(this);

    /**
     * 节目播放完成后的回调
     */
    public interface AfterAudioCompletListener {
        void onAfterAudioCompletListener(AudioBean audioBean);
    }

    public MusicMediaPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public MusicMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.music_media_player_view, this);
        play = (ImageView) findViewById(R.id.music_player_play);
        progress = (SeekBar) findViewById(R.id.music_player_progress);
        releasedTime = (TextView) findViewById(R.id.music_player_released_time);
        totalTime = (TextView) findViewById(R.id.music_player_total_time);
        audioName = (TextView) findViewById(R.id.music_player_name);
        broadcastProgram = (TextView) findViewById(R.id.music_player_broadcast_program);
        loadingBar = (ProgressBar) findViewById(R.id.music_player_loading);
        play.setOnClickListener(new PlayPauseClickListener(this));
        // The play icon and the cover both toggle playback, through two different listener
        // classes.
        findViewById(R.id.music_player_cover).setOnClickListener(new PlayPauseButtonListener(this));
        // The seek bar runs from 0 to 100.
        progress.setMax(100);
        progress.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    /**
     * 设置要播放的节目；正在播放的节目先记录播放位置
     */
    public void setData(AudioBean audioBean, AfterAudioCompletListener listener, String type) {
        // The old program's position is saved before myAudioBean is replaced, because the
        // preference key is built from the current bean.
        if (isPrepared) {
            savePlayLong();
        }
        myAudioBean = audioBean;
        afterAudioCompletListener = listener;
        audioType = type;
        // Clearing isPrepared and setting isPause sends the next play() through release and lets
        // okToPlay seek to the saved position. The running player is not stopped here.
        isPrepared = false;
        isPause = true;
        audioName.setText(audioBean.getAudioName());
        progress.setProgress(0);
        releasedTime.setText(toTime(0));
        totalTime.setText(CommonUtils.isEmpty(audioBean.getPlayTime()) ? "" : audioBean.getPlayTime());
        // 直播没有进度
        findViewById(R.id.music_player_progress_layout).setVisibility("liveAudio".equals(type) ? GONE : VISIBLE);
        play.setImageResource(R.mipmap.detail_play_normal);
        removeAnimation();
    }

    /**
     * 播放：暂停中的节目继续播放，否则释放播放器后获取播放地址重新播放；详情未加载时交给页面处理
     */
    public void play() {
        // With no program yet, the call goes to the hosting activity. The view's context must
        // therefore be a BaseDetailActivity, or the cast fails.
        if (myAudioBean == null) {
            ((BaseDetailActivity) context).firstLoadVitamioAndPlay();
            return;
        }
        // A prepared player simply resumes. Otherwise isPrepareing blocks repeated taps until
        // okToPlay clears it, and release(false) continues into a fresh URL request.
        if (mMediaPlayer != null && isPrepared) {
            mMediaPlayer.start();
            okToPlay();
        } else if (!isPrepareing) {
            isPrepareing = true;
            addAnimation();
            release(false);
        }
    }

    public void pause() {
        // The player is paused only while it is actually playing, but the button and progress
        // refresh are reset in every case.
        if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        isPause = true;
        play.setImageResource(R.mipmap.detail_play_normal);
        handler.removeCallbacks(runnable);
    }

    /**
     * 释放播放器(子线程)，releaseOnly为false时释放后重新播放
     */
    public void release(boolean releaseOnly) {
        // The start checker is removed first so it does not poll a player that is being released
        // on the worker thread.
        playStartHandler.removeCallbacks(updateThread);
        new Thread(new PlayerReleaseTask(this, releaseOnly)).start();
    }

    /**
     * 获取当前节目的播放地址
     */
    void playAudio() {
        // The static player and isPrepared are cleared before the request, so a play() arriving
        // meanwhile cannot resume the old player.
        mMediaPlayer = null;
        isPrepared = false;
        Map<String, String> params = new HashMap<>();
        // Live programs ask the liveVideo model, and all others ask the audio model.
        params.put("model", "liveAudio".equals(audioType) ? "liveVideo" : "audio");
        params.put("method", "playUrl");
        params.put("programId", myAudioBean.getAudioId());
        OkHttpUtils.post().tag("musicPost").params(params).build().execute(new PlayUrlCallback(this));
    }

    /**
     * 用播放地址创建播放器并准备
     */
    void toPlay(String url) {
        try {
            // Listeners are attached before the source is set. prepareAsync returns at once and
            // reports back through PreparedListener or ErrorListener.
            MediaPlayer player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnCompletionListener(new CompletionListener(this));
            player.setOnErrorListener(new ErrorListener(this));
            player.setOnInfoListener(new BufferingInfoListener(this));
            player.setDataSource(url);
            // The static field is assigned only after setDataSource succeeds, so a bad URL leaves
            // it null and ends in errorPlay.
            mMediaPlayer = player;
            // newMusicLoad marks the next progress refresh as the first one for this program.
            newMusicLoad = true;
            player.prepareAsync();
        } catch (Exception e) {
            PrintLog.printError(TAG, "无法播放:" + url + " " + e);
            errorPlay();
        }
    }

    /**
     * 播放器已开始播放：点播节目跳到上次的播放位置并刷新进度
     */
    void okToPlay() {
        isPrepareing = false;
        // The saved position is used only on a first start after setData, when isPause is true and
        // isPrepared is still false, and never for live programs. Resuming from play() has
        // isPrepared true, so it keeps the current spot. A saved 0 means start from the beginning.
        if (isPause && !isPrepared && !"liveAudio".equals(audioType)) {
            long saved = SharedPreUtils.getPreLongInfo(context, playLongKey());
            if (saved > 0) {
                mMediaPlayer.seekTo((int) saved);
            }
        }
        isPause = false;
        totalTime.setText(toTime(mMediaPlayer.getDuration()));
        // The start checker is posted each time. The progress runnable is removed before being
        // posted again, so only one refresh loop runs.
        playStartHandler.post(updateThread);
        handler.removeCallbacks(runnable);
        if (!"liveAudio".equals(audioType)) {
            handler.post(runnable);
        }
    }

    /**
     * 播放出错
     */
    void errorPlay() {
        removeAnimation();
        isPrepared = false;
        isPause = true;
        play.setImageResource(R.mipmap.detail_play_normal);
        handler.removeCallbacks(runnable);
        // With the network down, the play button gets a listener for that case instead.
        // showPlayButton puts the normal listener back.
        if (!CommonUtils.isNetOk(context)) {
            play.setOnClickListener(new NetFailClickListener(this));
        }
    }

    /**
     * 播放到结尾：交给完成回调(播放下一条)
     */
    void autoToPlayNext() {
        // Progress refresh stops and the bar returns to 0 before the listener may load the next
        // program.
        handler.removeCallbacks(runnable);
        progress.setProgress(0);
        if (afterAudioCompletListener != null) {
            afterAudioCompletListener.onAfterAudioCompletListener(myAudioBean);
        }
    }

    /**
     * 记录点播节目的播放位置，接近结尾时记为0
     */
    void savePlayLong() {
        if (mMediaPlayer == null || myAudioBean == null || "liveAudio".equals(audioType)) {
            return;
        }
        long position = mMediaPlayer.getCurrentPosition();
        // Near the end, the position is stored as 0 so the program restarts next time. For
        // example, with a duration of 300,000 ms, 299,500 + 1000 ≥ 300,000, so 0 is saved.
        if (position + 1000 >= mMediaPlayer.getDuration()) {
            position = 0;
        }
        SharedPreUtils.setLongToPre(context, playLongKey(), position);
    }

    private String playLongKey() {
        // The key joins the prefix, the current customer id and the audio id, giving one slot per
        // user and program.
        return "audioPlayLong" + AppContext.getInstance().getCustomerId() + myAudioBean.getAudioId();
    }

    String toTime(long time) {
        return StringUtils.generateTime(time);
    }

    public void addAnimation() {
        loadingBar.setVisibility(VISIBLE);
    }

    public void removeAnimation() {
        loadingBar.setVisibility(GONE);
    }

    public void hidePlayButton() {
        play.setVisibility(GONE);
    }

    public void showPlayButton() {
        play.setVisibility(VISIBLE);
        // The play listener is attached again here because errorPlay may have replaced it.
        play.setOnClickListener(new PlayPauseClickListener(this));
    }

    /**
     * 直播当前的节目名
     */
    public void setLiveAudioBroadcastProgram(String programName) {
        broadcastProgram.setVisibility(VISIBLE);
        broadcastProgram.setText(programName);
    }
}
