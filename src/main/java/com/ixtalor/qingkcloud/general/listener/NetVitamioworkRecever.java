/*
 * Reacts to connectivity-change broadcasts by pausing or resuming one player view and telling that
 * view's media controller about the network state. Each constructor sets only one of the two view
 * fields. onReceive checks the Vitamio view first and falls back to the local view, and both
 * branches run the same steps on different view types. When the network drops, the current playing
 * flag is stored under the preference key "broadcastPlayState" before pausing. When the network
 * returns, that flag decides whether playback resumes, and the key is then removed.
 */
package com.ixtalor.qingkcloud.general.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.player.IMediaController;
import com.ixtalor.qingkcloud.mvc.player.LocalVideoView;
import com.ixtalor.qingkcloud.mvc.player.VitamioVideoView;

public class NetVitamioworkRecever extends BroadcastReceiver {
    private final String logTag = "NetVitamioworkRecever";
    private LocalVideoView localVideoView;
    private VitamioVideoView videoView;
    private Context context;
    /**
     * Used for the local player; videoView stays null, so onReceive takes the second branch.
     */
    public NetVitamioworkRecever(Context context,LocalVideoView localVideoView){
        this.localVideoView = localVideoView;
        this.context=context;
    }
    /**
     * Used for the Vitamio player; the view set here is the one onReceive checks first.
     */
    public NetVitamioworkRecever(Context context,VitamioVideoView videoView){
        this.videoView = videoView;
        this.context=context;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored entirely.
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 获取MediaController，根据网络状态通知控制器并暂停或恢复播放
           if (videoView!=null) {
               IMediaController ctrle = videoView.getmMediaController();
               // The network counts as up only when an active network exists and reports
               // available, so a null result is treated as down; the lookup uses the constructor's
               // context, while preferences use the broadcast's context.
               if (getNetworkInfo(this.context) != null && getNetworkInfo(this.context).isAvailable()) {
                   PrintLog.printError(logTag, "网络可用");
                   // 网络可用
                   if (null != ctrle) {
                       ctrle.netNormal();
                   }

                   // Resumes only if the player was playing when the network dropped; removing the
                   // key afterwards stops a later reconnect from resuming playback again.
                   if (SharedPreUtils.getPreBooleanInfo(context, "broadcastPlayState")) {
                       if (videoView != null) {
                           videoView.netResume();
                       }
                       SharedPreUtils.removePre(context, "broadcastPlayState");
                   }
               } else {
                   PrintLog.printError(logTag, "网络不可用");
                   // 网络不可用
                   if (videoView != null) {
                       // The playing flag is read before netPause, so the stored value reflects
                       // the state ahead of this pause.
                       Boolean isPlaying = videoView.isPlaying();
                       //保存播放状态到本地
                       SharedPreUtils.setBooleanToPre(context,"broadcastPlayState",isPlaying);
                       videoView.showMediaBufferingIndicator(isPlaying);
                       videoView.netPause();
                   }

                   if (null != ctrle) {
                       ctrle.netError();
                   }
               }
           }else if(localVideoView!=null){
               IMediaController ctrle = localVideoView.getmMediaController();
               if (getNetworkInfo(this.context) != null && getNetworkInfo(this.context).isAvailable()) {
                   PrintLog.printError(logTag, "网络可用");
                   // 网络可用
                   if (null != ctrle) {
                       ctrle.netNormal();
                   }
                   if (SharedPreUtils.getPreBooleanInfo(context, "broadcastPlayState")) {
                       if (localVideoView != null) {
                           localVideoView.netResume();
                       }
                       SharedPreUtils.removePre(context, "broadcastPlayState");
                   }
               } else {
                   PrintLog.printError(logTag, "网络不可用");
                   if (localVideoView != null) {
                       Boolean isPlaying = localVideoView.isPlaying();
                       //保存播放状态到本地
                       SharedPreUtils.setBooleanToPre(context,"broadcastPlayState",isPlaying);
                       localVideoView.showMediaBufferingIndicator(isPlaying);
                       localVideoView.netPause();
                   }

                   if (null != ctrle) {
                       ctrle.netError();
                   }
               }

           }
        }
    }
    /**
     * 获取网络状态类
     */
    public NetworkInfo getNetworkInfo(Context context) {
        // Returns null when the context is null, when the connectivity service is missing, or when
        // there is no active network, so callers must check for null.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                return mNetworkInfo;
            }
        }
        return null;
    }

}
