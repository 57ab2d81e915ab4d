/*
 * Builds the program-list panel shown over the full-screen player, choosing its content from the
 * video's type. For "liveVideo" the constructor fills a plain ListView with the channel's schedule
 * for the device's current date through one GET. For any other type it fills an ExpandableListView
 * whose groups are months: a "monthList" request loads the months, and expanding a month with no
 * entry in dataMap sends a "monthVideoList" request for it. Both demand requests go through
 * request(), whose answers reach ProgramListLoadCallback. MonthProgramAdapter reads groupList and
 * dataMap directly, so a change to them shows only after the adapter is notified.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 全屏播放时的节目单弹窗
 * 点播：按月份分组的节目列表(先取月份，再取当前节目所在月份的节目)，点击节目切换播放
 * 直播：频道当天的节目单
 */
public class ProgramListPopupWindow extends PopupWindow {

    /**
     * Used both as the OkHttp tag of the live request and as the ApiRequest tag, so every request
     * from this panel carries the same tag.
     */
    final String TAG = "ProgramListPopupWindow";
    Context mContext;
    View mRoot;
    VideoBean video;
    String programId;
    /**
     * 月份分组，每项的monthTime为月份
     */
    List<VideoBean> groupList = new ArrayList<>();
    /**
     * 月份 -> 该月节目
     */
    Map<String, List<VideoBean>> dataMap = new HashMap<>();
    /**
     * Holds only the latest demand request; each call to request() replaces it.
     */
    ApiRequest<VideoBean> mDataSource;
    /**
     * Created with the object, so it already exists when loadMonthList attaches it and registers
     * its observer.
     */
    BaseExpandableListAdapter videoAdapter = new MonthProgramAdapter();
    /**
     * 当前节目所在月份的位置
     */
    int selectNum = 0;
    /**
     * 已选中节目的分组和位置
     */
    int gPosition = -1, cPosition = -1;
    ListView liveProgramListView;
    List<BroadcastProgramRealation> programListData;

    public ProgramListPopupWindow(Context context, VideoBean video) {
        super(context);
        mContext = context;
        this.video = video;
        // The playing video's id: the live branch sends it as liveVideoId, and the demand adapter
        // compares each program's videoId with it to show the "正在播放" badge.
        programId = video.getVideoId();
        mRoot = LayoutInflater.from(context).inflate(R.layout.program_list_popup, null);
        setContentView(mRoot);
        // 300dp is turned into pixels, so the panel keeps the same physical width on every screen
        // density, while the height fills the screen.
        setWidth(CommonUtils.dip2px(context, 300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and touchable outside means a touch outside the panel dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        liveProgramListView = (ListView) mRoot.findViewById(R.id.live_program_list);
        // Calling equals on the literal means a null type does not throw and falls to the demand
        // branch.
        if ("liveVideo".equals(video.getType())) {
            loadLiveProgramList();
        } else {
            loadMonthList();
        }
    }

    /**
     * 直播频道当天的节目单
     */
    private void loadLiveProgramList() {
        // The adapter is attached before the request, so the callback only has to fill it.
        BroadcastProgramListAdapter adapter = new BroadcastProgramListAdapter(mContext);
        liveProgramListView.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("model", "liveVideo");
        params.put("method", "broadcast");
        params.put("liveVideoId", programId);
        params.put("programType", "liveVideo");
        // The day sent is formatted as yyyy-MM-dd from the device clock in its default time zone.
        params.put("dayTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        OkHttpUtils.get().tag(TAG).params(params).build().execute(new ProgramListCallback(this, adapter));
    }

    /**
     * 点播节目的月份列表
     */
    private void loadMonthList() {
        // Final so the anonymous listeners below can use it.
        final ExpandableListView listView = (ExpandableListView) mRoot.findViewById(R.id.demand_program_list);
        listView.setAdapter(videoAdapter);
        listView.setOnChildClickListener(new ProgramItemClickListener(this));
        // 展开其他月份时加载该月节目
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                String month = groupList.get(groupPosition).getMonthTime();
                // Months already in dataMap are not fetched again when they are re-expanded.
                if (!dataMap.containsKey(month)) {
                    getProgramListByMonth(month);
                }
            }
        });
        // 当前月份的节目加载后展开该月份
        videoAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The size check skips a change that arrives while groupList is empty or shorter
                // than selectNum. The expanded check stops later changes from expanding the group
                // again. Expanding group selectNum (0 unless changed) also calls onGroupExpand
                // above, which fetches that month's programs.
                if (selectNum < groupList.size() && !listView.isGroupExpanded(selectNum)) {
                    listView.expandGroup(selectNum);
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("model", video.getType());
        params.put("method", "monthList");
        params.put("columnId", video.getColumnId());
        // No monthTime is put for this request, so params.get("monthTime") is null here.
        request(params);
    }

    /**
     * 某个月份的节目列表
     */
    final void getProgramListByMonth(String monthTime) {
        Map<String, String> params = new HashMap<>();
        params.put("model", video.getType());
        params.put("method", "monthVideoList");
        params.put("columnId", video.getColumnId());
        params.put("monthTime", monthTime);
        request(params);
    }

    private void request(Map<String, String> params) {
        // The first argument joins model, method, monthTime and the column id. For monthList,
        // string concatenation writes the missing monthTime as the text "null". With type T and
        // column C, the month list gives "TmonthListnullC", and month M gives "TmonthVideoListMC".
        mDataSource = new ApiRequest<>(params.get("model") + params.get("method") + params.get("monthTime") + video.getColumnId(),
                false, false, params, mContext, VideoBean.class, new ProgramListTypeToken(this).getType());
        mDataSource.setHttpTag(TAG);
        mDataSource.requestData(new ProgramListLoadCallback(this));
    }

    /**
     * 月份分组与节目的适配器，正在播放的节目显示"正在播放"
     */
    private class MonthProgramAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A month that has not been fetched reports zero children, so its group opens empty
            // until its list arrives.
            List<VideoBean> children = dataMap.get(groupList.get(groupPosition).getMonthTime());
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataMap.get(groupList.get(groupPosition).getMonthTime()).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions; hasStableIds returns false, so the list does not treat them
            // as lasting identities.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The platform layout's root is itself a TextView, which is why the next line
                // casts the whole row.
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            ((TextView) convertView).setText(((VideoBean) getGroup(groupPosition)).getMonthTime());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.program_list_item_in_player, parent, false);
            }
            VideoBean bean = (VideoBean) getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.liveTime)).setText(bean.getPlayTime());
            ((TextView) convertView.findViewById(R.id.liveName)).setText(bean.getVideoName());
            TextView status = (TextView) convertView.findViewById(R.id.livePlayStatus);
            status.setText("正在播放");
            // The visibility is recomputed on every bind, because a recycled row may still show
            // the badge of another program.
            status.setVisibility(programId.equals(bean.getVideoId()) ? View.VISIBLE : View.GONE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
