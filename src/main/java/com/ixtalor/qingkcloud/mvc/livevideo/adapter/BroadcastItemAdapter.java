/*
 * Binds broadcast schedule rows for a pull-to-refresh list and computes reminder times for them.
 * getView reuses rows through a ViewHolder stored as the view tag. It also reads the "orderInfos"
 * preferences to mark each program as ordered or not, and attaches an OrderClickListener. That
 * listener reads this adapter's context, live id, type, channel name, date, image URL and day
 * offset at click time. Those fields come from the setters and must be set before any order icon
 * is tapped.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 直播播出表适配器
 */

public class BroadcastItemAdapter extends IPullToRefreshListAdapter<BroadcastProgramRealation> {
    /**
     * Used for preferences, resources and toasts by both getView and the click listener.
     */
    Context context;
    String dateTime;
    String channelName;
    String imgUrl;
    String liveVideoId;
    String liveType;
    /**
     * Day offset from today applied in createTime, so 0 means today and 1 means tomorrow.
     */
    private int days;
    private int curForcused=0;


    public BroadcastItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions: unique within one list, but they change when items move.
        return position;
    }

    public void setLiveVideoId(String liveId) {
        this.liveVideoId = liveId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.livevideo_broadcastview_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.liveName);
            holder.statusView = (TextView) convertView.findViewById(R.id.livePlayStatus);
            holder.timeView = (TextView) convertView.findViewById(R.id.liveTime);
            holder.orderIcon = (ImageView) convertView.findViewById(R.id.live_pro_isOrder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AutoUtils.auto(convertView);
        final BroadcastProgramRealation item = this.viewList.get(position);

        holder.nameView.setText(item.getProgramName());
        holder.timeView.setText(item.getLiveTime());
        // A program counts as ordered when the key "order_" plus its broadcast id holds a
        // non-empty string. The listener writes that key when ordering and removes it when
        // cancelling, so this check restores the icon and isTip state whenever rows are rebuilt.
        SharedPreferences sPreferences = context.getSharedPreferences("orderInfos", Context.MODE_PRIVATE);
        String broadcastInfo = sPreferences.getString("order_" + item.getBroadcastID(), null);
        if (null != broadcastInfo && !"".equals(broadcastInfo)) {
            item.setIsTip("true");
            holder.orderIcon.setBackgroundResource(R.mipmap.live_hastiped);
        } else {
            item.setIsCanTip("true");
            holder.orderIcon.setBackgroundResource(R.mipmap.live_tip);
        }


        // Same precedence as the RecyclerView adapter: now playing first, then next, and only
        // otherwise is the order icon shown.
        if (TextUtils.equals("true", item.getIsNowBroadcast())) {
            holder.statusView.setText("正在播放");
            holder.statusView.setVisibility(View.VISIBLE);
            holder.orderIcon.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("true", item.getIsNextBroadcast())) {
                holder.statusView.setText("即将播放");
                holder.statusView.setVisibility(View.VISIBLE);
                holder.orderIcon.setVisibility(View.GONE);

            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.orderIcon.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is created on every bind and captures this row's item and holder, so a
        // recycled row acts on the program it currently displays.
        holder.orderIcon.setOnClickListener(new OrderClickListener(this,item,holder));

        return convertView;
    }

    /**
     * 获取预约的时间
     *
     * @param playtime XX:XX
     * @return long
     */
    final long createTime(String playtime) {
        // Example: with days = 1 and playtime "20:30", orderTime becomes tomorrow's date followed
        // by "20:30:00", which parses to tomorrow 20:30 local time. Subtracting 15 * 60 * 1000 =
        // 900000 ms then gives tomorrow 20:15 as the reminder time.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String orderTime = simpleDateFormat.format(date) + playtime + ":00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If playtime does not parse, the stack trace is printed and 0 is returned.
        long times = 0;
        try {
            times = sdf.parse(orderTime).getTime();
            PrintLog.printInfor("order: ", times + "");
            times = times - 15 * 60 * 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }


    private int itemPlayTime(String time) {
        int itemTime = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String itemSimple = simpleDateFormat.format(date) + time + ":00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            itemTime = Integer.parseInt(sdf.parse(itemSimple).toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return itemTime;
    }

    static class ViewHolder {
        private TextView nameView, statusView, timeView;
        ImageView orderIcon;

    }

    public void setForcused(int forcused) {
        this.curForcused = forcused;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
