/*
 * Shows a program's comments in a pull-to-refresh list, with a header holding the comment count,
 * the user's avatar and a tap-to-comment field, and posts new comments. initData stores the
 * program id and type, then calls requestCommentList, which builds the paged ApiRequest. Every
 * later refresh, load-more and post goes through that ApiRequest, and it stays null until initData
 * runs. All results come back through one shared LoadCallback. List loads update the count, the
 * adapter and the load-complete flag; a post result clears the input and refreshes; errors stop
 * the refresh indicator.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 通用评论布局
 */
public class CommentLayout extends LinearLayout {
    private LayoutInflater inflater;
    private LinearLayout headView,noContentView;

    //评论列表
    XRefreshView refreshView;
    private ListView commentListView;
    CommentListItemAdapter commentAdapter;
    ApiRequest mDataSource;

    //评论内容视图
    private RelativeLayout commentTotalNum;
    private ImageView commentUserheadImageview;
    TextView commentNumTextview,commentContentTextview;
    private RelativeLayout commentContentLayout,generalCommentLayout;

    private int refreshOrMore;//下拉刷新或上拉加载
    private String programType,programID;
    Context myContext;
    InputMethodManager inputMethodManager;
    String TAG = CommentLayout.class.getSimpleName();
    public static long lastRefreshTime = 0;

    public CommentLayout(Context context) {
        super(context);
        myContext = context;
        initView();
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        initView();
    }

    private void initView(){
        inputMethodManager = (InputMethodManager)myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inflater = LayoutInflater.from(myContext);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find the refresh view, the list and the empty view.
        inflater.inflate(R.layout.gengral_comment_layout, this);
        //评论列表视图
        refreshView = (XRefreshView) findViewById(R.id.comment_xrefreshview);
        commentListView = (ListView) findViewById(R.id.comment_listView);
        noContentView = (LinearLayout)findViewById(R.id.list_zanWuImg);
        //评论内容布局
        headView = (LinearLayout) inflater.inflate(R.layout.general_comment_headview, null);
        commentNumTextview = (TextView) headView.findViewById(R.id.comment_num_textview);
        commentTotalNum = (RelativeLayout) headView.findViewById(R.id.comment_totalNum);
        commentUserheadImageview = (ImageView) headView.findViewById(R.id.comment_userhead_imageview);
        commentContentTextview = (TextView) headView.findViewById(R.id.comment_content_textview);
        commentContentLayout = (RelativeLayout) headView.findViewById(R.id.comment_content_layout);//显示评论内容布局
        generalCommentLayout = (RelativeLayout) headView.findViewById(R.id.general_comment_layout);

        commentListView.addHeaderView(headView);
        //评论List数据加载
        commentAdapter = new CommentListItemAdapter(myContext);
        commentListView.setAdapter(commentAdapter);
        //加载用户头像
        String headpic = SharedPreUtils.getPreStringInfo(myContext, "user_customerImg");
        CommonUtils.setUserHeadImg(myContext,commentUserheadImageview,headpic);

        commentContentTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply action runs only when skipLoginPage returns false. The cast means the
                // hosting Context must be a BaseDetailActivity, or the tap throws
                // ClassCastException.
                if(!CommonUtils.skipLoginPage(myContext)) {
                    ((BaseDetailActivity) myContext).replayAction(null);
                }
            }
        });
    }

    /**
     * Must be called before any pull gesture or postCommentData, because both use mDataSource,
     * which is created here. The first request starts before the refresh listener is registered.
     */
    public void initData(String programId, String programType){
        this.programID = programId;
        this.programType = programType;
        requestCommentList();
        // 设置是否可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printError(TAG, "onRefresh");
                // Refresh and load-more both report to the same myLoadListCallBack, so both paths
                // update the list through loadList.
                mDataSource.refresh(myLoadListCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printError(TAG, "onLoadMore");
                mDataSource.loadMore(myLoadListCallBack);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull-down and anything else as a pull-up;
                // the callback only logs.
                if (direction > 0) {
                    PrintLog.printError(TAG, "下拉");
                } else {
                    PrintLog.printError(TAG, "上拉");
                }
            }
        });
    }

    /**
     * 子级评论回复
    */
    public void commentReply(CommentBean cb){

    }

    /**
     * 评论列表数据
     */
    private void requestCommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("model", "comment");
        params.put("method", "list");
        params.put("programId", programID);
        params.put("programType", programType);

        Type type = new TypeToken<List<CommentBean>>() {}.getType();
        // The first argument concatenates model, method, id and type into one key; for example,
        // programID "12" and programType "3" give "commentlist123".
        mDataSource = new ApiRequest<CommentBean>(params.get("model")+params.get("method")+programID+programType,
                true,true, params, myContext, CommentBean.class,type);
        mDataSource.setPageSize(10);
        // If the data source already holds results, they are shown at once and a refresh follows.
        // Otherwise loadMore fetches the first page.
        if(mDataSource.getResultList().size()>0){
            List<CommentBean> cbs = mDataSource.getResultList();
            commentNumTextview.setText("评论 (共"+mDataSource.getTotalCount()+"条)");
            commentAdapter.setResultList(cbs);
            commentAdapter.notifyDataSetChanged();
            mDataSource.refresh(myLoadListCallBack);
        }else {
            mDataSource.loadMore(myLoadListCallBack);
        }
    }

    LoadCallback<CommentBean> myLoadListCallBack = new LoadCallback<CommentBean>() {

        @Override
        public void loadList(List<CommentBean> result) {
            commentNumTextview.setText("评论 (共"+mDataSource.getTotalCount()+"条)");
            // With no comments, one empty CommentBean is appended, giving the adapter a single row
            // to render in its no-data mode. Note that this changes the list passed in.
            if(mDataSource.getTotalCount() <= 0){
                result.add(new CommentBean());
                commentAdapter.setResultList(result);
                commentAdapter.setHasData(false);
                commentAdapter.notifyDataSetChanged();
            }else {
                // hasData is switched before the new list is set, and the adapter is notified
                // after each change.
                commentAdapter.setHasData(true);
                commentAdapter.notifyDataSetChanged();
                commentAdapter.setResultList(result);
                commentAdapter.notifyDataSetChanged();
            }
            refreshView.stopLoadMore();
            refreshView.stopRefresh();
            // Loading is marked complete once the rows held reach the total. With a total of 25
            // and pages of 10, 20 rows keep load-more on and 25 end it. With a total of 0, the one
            // placeholder row gives 1 >= 0, so it is complete.
            if(result != null && result.size() >= mDataSource.getTotalCount()){
                refreshView.setLoadComplete(true);
            }else{
                refreshView.setLoadComplete(false);
            }
        }

        @Override
        public void loadString(String result) {
            ((BaseActivity)myContext).showToast("评论成功!", R.mipmap.ic_launcher, Gravity.CENTER);
            commentContentTextview.setHint("我来说两句");
            commentContentTextview.setText("");
            mDataSource.refresh(myLoadListCallBack);
        }

        @Override
        public void retLoad(String result) {
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            PrintLog.printError(TAG, msg + e.getMessage());
            // Stops the refresh and load-more indicators after a failure, so the list does not
            // stay in a loading state.
            refreshView.netErrorStopRefresh();
        }
    };


    /**
     * 评论信息
     */
    public void postCommentData(String content, String atCustomerId) {
        // Content with emoji is rejected with a toast and no request is sent.
        if (CommonUtils.isContainsEmojiCharacter(content)) {
            ToaskShow.showToast(myContext, "暂不支持表情", Toast.LENGTH_SHORT);
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("model", "comment");
            params.put("method", "add");
            params.put("programId", programID);
            params.put("programType", programType);
            params.put("content", content);
            // atCustomerId is sent only when it is not empty, so a plain comment omits the field.
            if(!CommonUtils.isEmpty(atCustomerId)){
                params.put("atCustomerId", atCustomerId);
            }
            PrintLog.printInfor(TAG, "评论内容：" + content);
            // The post goes through the same data source as the list, and its success is delivered
            // to loadString.
            mDataSource.post(params,myLoadListCallBack);
        }
    }
}
