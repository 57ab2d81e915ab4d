/*
 * Fills a ListView either with comments for a detail screen or with a single placeholder row when
 * there is no data. getView either reuses a view that carries a CommentItem tag or inflates
 * general_comment_item. It then sets the status label, head image, name, content with an optional
 * @ mention, time, and a reply button. The reply button passes the comment to the hosting
 * BaseDetailActivity unless skipLoginPage returns true. hasData starts true, and after setHasData
 * switches the mode the caller must refresh the list for the change to show.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class CommentListItemAdapter extends IPullToRefreshListAdapter<CommentBean> {
    private int curForcused = 0;
    private Boolean hasData =true;

    Context context;

    public CommentListItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(hasData){
            CommentItem commentItem = null;
            // A recycled view may be the no-data placeholder, which has no comment_user_name child
            // and no CommentItem tag, so such a view is inflated again rather than reused.
            if (convertView == null||(convertView!=null&&convertView.findViewById(R.id.comment_user_name)==null)) {
                convertView = inflater.inflate(R.layout.general_comment_item, null);
                commentItem = new CommentItem();
                commentItem.commentUserheadImageview =  (RoundImageView)convertView.findViewById(R.id.comment_userhead_imageview);
                commentItem.commentUserName =  (TextView)convertView.findViewById(R.id.comment_user_name);
                commentItem.commentContent =  (TextView)convertView.findViewById(R.id.comment_content);
                commentItem.commentStatus =  (TextView)convertView.findViewById(R.id.comment_status);
                commentItem.commentTime =  (TextView)convertView.findViewById(R.id.comment_time);
                commentItem.commentReply =  (ImageView)convertView.findViewById(R.id.comment_reply);
                convertView.setTag(commentItem);
            }else{
                commentItem = (CommentItem) convertView.getTag();
            }
            AutoUtils.auto(convertView);
            final CommentBean bean = viewList.get(position);
            String status = bean.getStatus();
            // Only a status of exactly "1" shows the status label; null or any other value hides
            // it with GONE, so it takes no space.
            if("1".equals(status)){
                commentItem.commentStatus.setVisibility(View.VISIBLE);
            }else{
                commentItem.commentStatus.setVisibility(View.GONE);
            }
            CommonUtils.setUserHeadImg(context, commentItem.commentUserheadImageview, bean.getCustomerImg());
            commentItem.commentUserName.setText(bean.getCustomerName());
            String content = bean.getContent();
            // When an addressee name is present the content gets a prefix, so name "Li" and
            // content "ok" become "@Li ok".
            if(!CommonUtils.isEmpty(bean.getAtCustomerName()))
                content= "@"+bean.getAtCustomerName()+" "+bean.getContent();
            commentItem.commentContent.setText(content);
            commentItem.commentTime.setText(bean.getCreateTime());
            // A new listener is set on each bind, so a tap always refers to the bean now at this
            // position and not to one from an earlier use of the recycled view.
            commentItem.commentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context passed to the constructor must be a BaseDetailActivity, or the
                    // cast below throws when reply is tapped and skipLoginPage returns false.
                    if(!CommonUtils.skipLoginPage(context)){
                        ((BaseDetailActivity)context).replayAction(bean);
                    }
                }
            });
        }else{
            // In no-data mode a fresh view is inflated each time and convertView is ignored;
            // because that view has no tag, the check above will not reuse it for a comment row.
            convertView = inflater.inflate(R.layout.general_comment_nodata, null);
        }
        return convertView;
    }

    static class CommentItem {
        RoundImageView commentUserheadImageview;
        TextView commentUserName;
        TextView commentContent;
        TextView commentStatus;
        TextView commentTime;
        ImageView commentReply;
    }

    public void setForcused(int curForcused) {
        this.curForcused = curForcused;
    }

    public void setHasData(Boolean hasData) {
        this.hasData = hasData;
    }
}
