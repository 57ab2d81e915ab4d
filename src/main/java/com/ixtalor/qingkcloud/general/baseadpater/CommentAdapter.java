/*
 * Binds a list of CommentBean items to RecyclerView rows inflated from general_comment_item. The
 * inflater and the data list come from BaseRecyclerAdapter. Each holder looks up its child views
 * once, and bindData copies the user name, content and time into them on every bind.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean, CommentAdapter.CommentHolder> {


    public CommentAdapter(Context context, List<CommentBean> list) {
        super(context, list);
    }

    public static class CommentHolder extends RecyclerView.ViewHolder{

        ImageView commentUserheadImageview;
        TextView commentUserName;
        TextView commentContent;
        TextView commentTime;

        public CommentHolder(View itemView) {
            super(itemView);

            commentUserheadImageview = (ImageView)itemView.findViewById(R.id.comment_userhead_imageview);
            commentUserName = (TextView)itemView.findViewById(R.id.comment_user_name);
            commentContent = (TextView)itemView.findViewById(R.id.comment_content);
            commentTime = (TextView)itemView.findViewById(R.id.comment_time);
        }

        /**
         * Only the three text views are filled here; the head image view is looked up in the
         * constructor but keeps whatever the layout draws.
         */
        public void bindData(CommentBean commentBean) {
            commentUserName.setText(commentBean.getCommentUserName());
            commentContent.setText(commentBean.getCommentContent());
            commentTime.setText(commentBean.getCommentTime());
        }
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.general_comment_item,parent,false);
        AutoUtils.auto(view);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, final int position) {
        // The base class's own binding runs first, and then the row text is replaced from the item
        // at the same position.
        super.onBindViewHolder(holder,position);

        holder.bindData(data.get(position));
    }
}
