package com.ixtalor.qingkcloud.mvc.livevideo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Toggles a program's reminder when its order icon is tapped, choosing the branch from the
 * program's isTip flag. Cancelling clears the alarm and deletes the saved order. Ordering builds a
 * route URL to the live detail page, schedules an alarm 15 minutes before air time and saves the
 * order details under the program's broadcast id. Both branches derive the alarm id from
 * createTime, so a cancel matches the alarm set when ordering only while the adapter's day offset
 * is unchanged.
 */
class OrderClickListener implements View.OnClickListener {
    final BroadcastItemAdapter itemAdapter;
    final BroadcastItemAdapter.ViewHolder holder;
    final BroadcastProgramRealation program;

    OrderClickListener(BroadcastItemAdapter itemAdapter, BroadcastProgramRealation program, BroadcastItemAdapter.ViewHolder holder) {
        super();
        this.itemAdapter = itemAdapter;
        this.program = program;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // isTip is either the state getView restored from preferences or the state this listener
        // set on the previous tap.
        if ("true".equals(program.getIsTip())) {
            holder.orderIcon.setBackgroundResource(R.mipmap.live_tip);
            ToaskShow.showToast(itemAdapter.context, itemAdapter.context.getResources().getString(R.string.order_cancel), 0);
            program.setIsCanTip("true");
            program.setIsTip("false");
            // The int cast of this value is the alarm id, the same derivation used when the alarm
            // was added.
            long time = itemAdapter.createTime(program.getLiveTime());
            // 取消预约提醒
            BootReceiver.cancelFutureAlarm(itemAdapter.context, (int) time);
            //取消的时候清除保存的预约信息
            SharedPreferences.Editor sharedPreferences = itemAdapter.context.getSharedPreferences("orderInfos", Context.MODE_PRIVATE).edit();
            sharedPreferences.putString("order_" + program.getBroadcastID(), "");
            sharedPreferences.remove("order_" + program.getBroadcastID());
            // commit writes synchronously, so the next getView already sees that the key is gone.
            sharedPreferences.commit();
        } else {
            holder.orderIcon.setBackgroundResource(R.mipmap.live_hastiped);
            ToaskShow.showToast(itemAdapter.context, itemAdapter.context.getResources().getString(R.string.order_ready_tip), 0);
            program.setIsCanTip("false");
            program.setIsTip("true");
            String msg = "《" + program.getProgramName() + "》" + " 将于" + program.getLiveTime() + "播出，请请及时观看!";
            String url = "";
            Map<String, String> params = new HashMap<String, String>();
            // liveType must be set on the adapter before a tap, because a null value throws here.
            // Any type other than "liveVideo" routes to the audio detail page with the audio
            // parameter names.
            if (itemAdapter.liveType.equals("liveVideo")) {
                params.put("liveVideoID", itemAdapter.liveVideoId + "");
                params.put("liveVideoType", itemAdapter.liveType);
                url = RouteNavigator.buildRouteUrl(itemAdapter.context, "liveVideoDetail", params, false);
            } else {
                params.put("liveAudioID", itemAdapter.liveVideoId + "");
                params.put("livAudioType", itemAdapter.liveType);
                url = RouteNavigator.buildRouteUrl(itemAdapter.context, "liveAudioDetail", params, false);
            }
            long time = itemAdapter.createTime(program.getLiveTime());
            // 添加预约提醒
            BootReceiver.addFutureAlarm(itemAdapter.context, url, msg, time, (int) time, itemAdapter.liveVideoId);
            SharedPreferences.Editor sharedPreferences = itemAdapter.context.getSharedPreferences("orderInfos", Context.MODE_PRIVATE).edit();
            // 获取当前时间
            Calendar curCal = Calendar.getInstance();
            // 播出id作为key, 类型_时间_名称(数据格式)作为value
            sharedPreferences.putString("order_" + program.getBroadcastID(), itemAdapter.liveType+ "_" + program.getLiveTime() + "_" +
                    program.getProgramName() + "_" + itemAdapter.channelName + "_" +
                    itemAdapter.dateTime + "_" + itemAdapter.liveVideoId + "_" + itemAdapter.imgUrl + "_" + curCal.getTime().getTime());
            sharedPreferences.commit();
        }
    }


}
