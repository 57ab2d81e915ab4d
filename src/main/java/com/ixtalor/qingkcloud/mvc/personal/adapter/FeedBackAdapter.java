/*
 * Builds the rows of the feedback list with the view-holder pattern: a new row is inflated and its
 * three text views looked up once, the holder is stored as the view's tag, and recycled rows reuse
 * it.
 */
package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.FeedBack;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;

/**
 * 意见反馈列表适配器：反馈内容、提交时间，有回复时显示回复
 */
public class FeedBackAdapter extends IPullToRefreshListAdapter<FeedBack> {

    public FeedBackAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids stay stable only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching it keeps the item layout's own layout
            // parameters.
            convertView = inflater.inflate(R.layout.feed_back_item, parent, false);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.feedback_item_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.feedback_item_time);
            holder.replyView = (TextView) convertView.findViewById(R.id.feedback_item_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedBack feedBack = getItem(position);
        holder.contentView.setText(feedBack.getContent());
        holder.timeView.setText(feedBack.getCreateTime());
        // 没有回复时隐藏回复栏
        if (CommonUtils.isEmpty(feedBack.getReply())) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyView.setText("回复：" + feedBack.getReply());
        }
        return convertView;
    }

    class ViewHolder {
        TextView contentView, timeView, replyView;
    }
}
