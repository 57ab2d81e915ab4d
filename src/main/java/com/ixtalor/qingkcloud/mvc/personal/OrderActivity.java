/*
 * Shows the live-program bookings stored in the orderInfos SharedPreferences file, grouped into
 * today, tomorrow and later. initView gives each of the three grids its own OrderAdapter plus
 * click and long-click listeners. initData parses every stored entry, sorts it into one of three
 * lists and passes each list to showPart, switching to the empty view when all three are empty.
 * onItemSkip opens a program's live page, showDialog asks before a deletion, and cancelOrderAlarm
 * works out the reminder id from the same date and time fields.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerTip;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.personal.adapter.OrderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述
 * <p/>我的预约：直播节目单上预约的节目（保存在 "orderInfos" 中），按今天、明天、以后分组显示；
 * 点击打开节目的直播页，长按删除预约并取消提醒
 */
public class OrderActivity extends BaseActivity {

    private static final String TAG = "OrderActivity";

    @Bind(R.id.order_content)
    ScrollView orderContent;
    @Bind(R.id.order_noContent)
    LinearLayout orderNoContent;
    @Bind(R.id.order_todayPart)
    LinearLayout orderTodayPart;
    @Bind(R.id.order_tomorrowPart)
    LinearLayout orderTomorrowPart;
    @Bind(R.id.order_laterPart)
    LinearLayout orderLaterPart;
    @Bind(R.id.order_todayList)
    NoScrollGridView orderTodayList;
    @Bind(R.id.order_tomorrowList)
    NoScrollGridView orderTomorrowList;
    @Bind(R.id.order_laterList)
    NoScrollGridView orderLaterList;

    /**
     * Filled in initData with today's, tomorrow's and later bookings, in that order; showPart
     * hands each list to its adapter.
     */
    List<CustomerTip> todayList = new ArrayList<CustomerTip>();
    List<CustomerTip> tomList = new ArrayList<CustomerTip>();
    List<CustomerTip> nextList = new ArrayList<CustomerTip>();

    OrderAdapter adapter_today;
    OrderAdapter adapter_tom;
    OrderAdapter adapter_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected String setTitle() {
        return "我的预约";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        adapter_today = new OrderAdapter(this);
        adapter_tom = new OrderAdapter(this);
        adapter_next = new OrderAdapter(this);
        orderTodayList.setAdapter(adapter_today);
        orderTomorrowList.setAdapter(adapter_tom);
        orderLaterList.setAdapter(adapter_next);
        orderTodayList.setOnItemClickListener(new OrderTodayItemClickListener(this));
        orderTomorrowList.setOnItemClickListener(new OrderTomorrowItemClickListener(this));
        orderLaterList.setOnItemClickListener(new OrderLaterItemClickListener(this));
        orderTodayList.setOnItemLongClickListener(new OrderTodayLongClickListener(this));
        orderTomorrowList.setOnItemLongClickListener(new OrderTomorrowLongClickListener(this));
        orderLaterList.setOnItemLongClickListener(new OrderLaterLongClickListener(this));
    }

    /**
     * 读取预约：键为 "order_" + 播出id，值为 类型_播出时间_节目名_频道名_日期_直播id_图片地址_预约时间(ms)。
     * 日期为今天、明天的分在前两组，之后的分在“以后”，已过去的不显示。
     */
    @Override
    public void initData() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Both days are yyyy-MM-dd strings in the device's time zone, and adding one day through
        // Calendar rolls over month and year ends.
        String today = dayFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = dayFormat.format(calendar.getTime());

        SharedPreferences pre = getSharedPreferences("orderInfos", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : pre.getAll().entrySet()) {
            // String.valueOf turns a preference that is not a string into text instead of failing
            // the split.
            String[] values = String.valueOf(entry.getValue()).split("_");
            // Entries without the order_ prefix or with fewer than 8 fields are skipped, so
            // indexes 0 to 5 and the last index always exist.
            if (!entry.getKey().startsWith("order_") || values.length < 8) {
                continue;
            }
            CustomerTip tip = new CustomerTip();
            tip.setCustomeTipId(entry.getKey().substring("order_".length()));
            tip.setType(values[0]);
            tip.setLiveTime(values[1]);
            tip.setProgramName(values[2]);
            tip.setChannelName(values[3]);
            tip.setDateTime(values[4]);
            tip.setLiveVideoId(values[5]);
            // 图片地址中可能带 "_"，预约时间总在最后
            tip.setImgUrl(TextUtils.join("_", Arrays.copyOfRange(values, 6, values.length - 1)));
            tip.setCreateTime(values[values.length - 1]);
            // Zero-padded yyyy-MM-dd strings sort the same way as the days they name, so plain
            // string comparison sorts each booking; a date before today is neither equal to a day
            // nor greater than tomorrow and is dropped.
            if (today.equals(tip.getDateTime())) {
                todayList.add(tip);
            } else if (tomorrow.equals(tip.getDateTime())) {
                tomList.add(tip);
            } else if (tip.getDateTime().compareTo(tomorrow) > 0) {
                nextList.add(tip);
            }
        }
        PrintLog.printError(TAG, "today:" + todayList.size() + " tomorrow:" + tomList.size() + " later:" + nextList.size());
        showPart(todayList, adapter_today, orderTodayPart);
        showPart(tomList, adapter_tom, orderTomorrowPart);
        showPart(nextList, adapter_next, orderLaterPart);
        // Checked after all three parts are shown, so the empty view replaces the whole scroll
        // area only when no booking is left.
        if (todayList.isEmpty() && tomList.isEmpty() && nextList.isEmpty()) {
            doNoOrderWork();
        }
    }

    /**
     * 按播出时间排序后显示一组预约，没有预约时隐藏该组
     */
    private void showPart(List<CustomerTip> list, OrderAdapter adapter, View part) {
        Collections.sort(list, new Comparator<CustomerTip>() {
            @Override
            public int compare(CustomerTip a, CustomerTip b) {
                // The key is the date followed by the live time; cancelOrderAlarm parses the time
                // as HH:mm, and zero-padded times make string order match air time, e.g. 09:30
                // before 20:00 on the same day.
                return (a.getDateTime() + a.getLiveTime()).compareTo(b.getDateTime() + b.getLiveTime());
            }
        });
        adapter.setResultList(list);
        adapter.notifyDataSetChanged();
        part.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 删除确认框，listType：0 今天，1 明天，2 以后
     */
    final void showDialog(List list, int position, int listType) {
        // The confirm listener gets the list, the position and listType, so it knows which group
        // and which row to act on.
        new AlertDialog.Builder(this).setTitle("提示：").setMessage("是否要删除该预约")
                .setPositiveButton("狠心删除", new OrderDeleteConfirmListener(this, list, position, listType))
                .setNegativeButton("我再想想", new OrderDialogDismissListener(this)).show();
    }

    /**
     * 没有预约时显示提示
     */
    final void doNoOrderWork() {
        orderContent.setVisibility(View.GONE);
        orderNoContent.setVisibility(View.VISIBLE);
    }

    /**
     * 打开预约节目的直播页（与预约提醒的跳转地址相同）
     */
    final void onItemSkip(CustomerTip tip) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the exact type liveVideo goes to the video page; every other type, null included,
        // opens the audio page with the same id.
        if ("liveVideo".equals(tip.getType())) {
            params.put("liveVideoID", tip.getLiveVideoId());
            params.put("liveVideoType", tip.getType());
            RouteNavigator.buildRouteUrl(this, "liveVideoDetail", params, true);
        } else {
            params.put("liveAudioID", tip.getLiveVideoId());
            params.put("livAudioType", tip.getType());
            RouteNavigator.buildRouteUrl(this, "liveAudioDetail", params, true);
        }
    }

    /**
     * 取消预约的提醒：提醒id为播出前15分钟的时间(ms)取int，与预约时的计算相同
     */
    final void cancelOrderAlarm(CustomerTip tip) {
        try {
            // Example: a 20:00 showing gives 19:45:00 that day after subtracting 900000 ms; the
            // millisecond value is then cast to int, keeping only its low 32 bits, so the id
            // matches only when it was computed the same way at booking time.
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tip.getDateTime() + " " + tip.getLiveTime() + ":00").getTime() - 15 * 60 * 1000;
            BootReceiver.cancelFutureAlarm(this, (int) time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
