/*
 * Base activity for detail screens. It builds parameter maps for detail, next-item, add-collection
 * and delete-collection requests, sends them through ApiRequest, and passes each outcome to the
 * BaseDetailCallBack the caller supplies: the "body" string from "results" on success, or an error
 * string otherwise. The detail and next requests store programId and programType in fields. The
 * collection request and the watch-progress key read those fields later, so one of the two
 * requests should run first. It also adds a bottom-aligned comment bar to a given container,
 * tracks its visibility in editTextShow from keyboard state changes, and hands the typed text to a
 * CommentLayout; the many empty methods are hooks for subclasses.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.CommentLayout;
import com.ixtalor.qingkcloud.general.commonview.KeyboardListenRelativeLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 详情页面的基础抽象类
 * 提供详情数据请求、收藏、取消收藏以及评论输入框等公共功能
 */
public abstract class BaseDetailActivity<T> extends BaseActivity {

    /**
     * Used both as the log tag for progress messages and as the default title returned by
     * setTitle.
     */
    private final String TAG = "BaseDetailActivity";
    /**
     * 当前用户的键盘高度
     */
    int keyBoardHeight = 0;
    /**
     * 输入框最多输入的文字数量
     */
    private int max_length = 100;
    /**
     * 现在输入的文字数
     */
    private int now_Length = 0;
    /**
     * inputManager 用于显示和隐藏软键盘
     */
    InputMethodManager inputManager;

    /**
     * 评论输入框所在的布局
     */
    KeyboardListenRelativeLayout commentLayout;
    /**
     * 评论输入框
     */
    EditText commentContentEditText;
    /**
     * 输入字数提示文本
     */
    TextView inputNum;

    /**
     * 评论框是否显示 初始化设置为false
     */
    public Boolean editTextShow = false;

    /**
     * Written by getBeanDetailInfoByID and getNextBeanDetailInfoByID, and read by collectionAction
     * and the progress key. Until one of those requests runs it is null, so the collect map would
     * hold null and the key would contain the text "null".
     */
    public String programType;
    public String programId;


    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Subclasses that do not override this get the fixed string in TAG as their title.
     */
    @Override
    protected String setTitle() {
        return TAG;
    }

    /**
     * The empty initView, initData and onClick let subclasses override only the parts they need.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 以id为参数请求详情数据
     * 返回的结果 通过回调交给子类去处理
     *
     * @param programId   节目的id
     * @param programType 节目的 program type类型
     * @param componentId 节目id为空时使用的组件id
     */
    public void getBeanDetailInfoByID(String programId, String programType, String componentId, final BaseDetailCallBack baseDetailCallBack) {
        // The fields are set before the request is sent, so later collection and progress calls
        // refer to this program even if the request fails.
        this.programId = programId;
        this.programType = programType;
        Map<String, String> params = new HashMap<String, String>();
        // A "liveAudio" program is requested under the "liveVideo" model; any other type is sent
        // as its own model name, e.g. type "video" gives model=video.
        if ("liveAudio".equals(programType)) {
            params.put("model", "liveVideo");
        } else {
            params.put("model", programType);
        }
        params.put("method", "detail");
        //直播的接口子类型的字段名跟别的不一样
        if ("video".equals(programType)) {
            params.put("videoId", programId);
        } else if ("audio".equals(programType)) {
            params.put("audioId", programId);
        } else {
            // For types other than video and audio the id goes under liveVideoId. When
            // CommonUtils.isEmpty reports programId empty, componentId is sent instead, e.g. type
            // "liveVideo", empty id and component "c1" give model=liveVideo, method=detail,
            // componentId=c1.
            if(CommonUtils.isEmpty(programId)){
                params.put("componentId", componentId);
            }else{
                params.put("liveVideoId", programId);
            }
        }
        ApiRequest detailRequest = new ApiRequest(params, this);
        // getClass() resolves to the concrete subclass, so the tag names the actual detail screen
        // rather than this base class.
        detailRequest.setTag(getClass().getSimpleName());
        detailRequest.request(new LoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String message, Exception e) {
                // Failures with an exception and server return messages (retLoad, with a null
                // exception) both reach dealException. The null lets the callback tell the two
                // cases apart.
                baseDetailCallBack.dealException(message, e);

            }

            @Override
            public void retLoad(String retString) {
                baseDetailCallBack.dealException(retString, null);
            }

            @Override
            public void loadString(String responseInfo) {
                //视频信息在results 字符串的body字段当中
                String results = GsonUtils.getNoteJsonString(responseInfo, "results");
                // The body is passed on as unparsed text, so each subclass can decode its own bean
                // type from it.
                String body = GsonUtils.getNoteJsonString(results, "body");
                //发送回调
                baseDetailCallBack.sendBeanDetailInfo(body);
            }
        });

    }


    /**
     * 以当前节目id为参数请求下一条节目的详情数据
     * 返回的结果 通过回调交给子类去处理
     *
     * @param programType 节目的 program type类型
     */
    public void getNextBeanDetailInfoByID(String programId, String programType, final BaseDetailCallBack baseDetailCallBack) {
        this.programId = programId;
        this.programType = programType;
        Map<String, String> params = new HashMap<String, String>();
        if ("liveAudio".equals(programType)) {
            params.put("model", "liveVideo");
        } else {
            params.put("model", programType);
        }
        params.put("method", "getNext");
        // Unlike the detail request, only audio uses audioId here. Every other type, live types
        // included, sends the id as videoId, and there is no componentId fallback.
        if ("audio".equals(programType)) {
            params.put("audioId", programId);
        } else {
            params.put("videoId", programId);

        }
        ApiRequest detailRequest = new ApiRequest(params, this);
        // This request is not tagged, unlike the detail request; its responses flow to the
        // callback the same way.
        detailRequest.request(new LoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String message, Exception e) {
                baseDetailCallBack.dealException(message, e);
            }

            @Override
            public void retLoad(String retString) {
                baseDetailCallBack.dealException(retString, null);
            }

            @Override
            public void loadString(String responseInfo) {
                //视频信息在results 字符串的body字段当中
                String results = GsonUtils.getNoteJsonString(responseInfo, "results");
                String body = GsonUtils.getNoteJsonString(results, "body");
                //发送回调
                baseDetailCallBack.sendBeanDetailInfo(body);
            }
        });

    }

    /**
     * 网络请求回调刷新界面接口
     */
    public interface BaseDetailCallBack {

        /**
         * 通知子类详情数据已经加载完毕，子类可以根据需要在此进行数据解析等操作
         *
         * @param beanInfo 详情页子类中需要解析的文本内容
         */
        public void sendBeanDetailInfo(String beanInfo);

        /**
         * 网络请求或者json解析错误的回调方法
         *
         * @param excetionStr 返回的异常信息的字符串
         * @param exception   抛出的异常 需要继续分类处理异常内容
         */
        public void dealException(String excetionStr, Exception exception);

        /**
         * 收藏成功回调
         *
         * @param collectID 收藏的id
         */
        public void sendCollectionID(String collectID);

        /**
         * 取消收藏成功回调
         */
        public void removeCollectionID();

    }

    /**
     * 键盘点击输入框的调用 增加键盘显示的view的位置
     */
    public void addViewOnKeyBoard(Context context, final RelativeLayout container, final CommentBean commentBean, final CommentLayout commentListLayout) {
        // Each call inflates a new bar with no parent and overwrites commentLayout,
        // commentContentEditText and inputNum. hideSoftInputFromWindow and the text watcher
        // therefore act only on the most recent bar.
        commentLayout = (KeyboardListenRelativeLayout) LayoutInflater.from(BaseDetailActivity.this).inflate(R.layout.general_comment_sendview, null);
        commentContentEditText = (EditText) commentLayout.findViewById(R.id.comment_content_textview);
        inputNum = (TextView) commentLayout.findViewById(R.id.inputNum);
        Button postButton = (Button) commentLayout.findViewById(R.id.comment_commit_button);
        // The bar exists only while the keyboard is up. On hide it removes itself from the
        // container and clears editTextShow; on show it sets the flag.
        commentLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                switch (state) {
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW: //键盘显示
                        editTextShow = true;
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE: //键盘隐藏
                        container.removeView(commentLayout);
                        editTextShow = false;
                        break;
                }
            }
        });

        // The height is a fixed 90dp converted to pixels. The bottom margin is keyBoardHeight,
        // which this class starts at 0 and never assigns, so the bar sits at the container bottom
        // unless another class sets the field.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 90));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = keyBoardHeight;
        commentLayout.setLayoutParams(params);
        container.addView(commentLayout);
        //输入框获取焦点
        commentContentEditText.setFocusable(true);
        // The field must hold focus before showSoftInput is called, because the input method only
        // opens for the focused view.
        commentContentEditText.requestFocus();
        commentContentEditText.performClick();
        //强制显示键盘
        inputManager = (InputMethodManager) commentContentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentContentEditText, 0);

        // When replying to a comment, the hint shows "@" followed by that commenter's name; for a
        // new top-level comment the layout's own hint stays.
        if (commentBean != null) {
            commentContentEditText.setHint("@" + commentBean.getCustomerName());
        }

        // The same textWatcher instance is attached to every newly inflated field; its checks
        // refer to the current field, not to the one that fired.
        commentContentEditText.addTextChangedListener(textWatcher);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trim, e.g. "   ", only shows a toast. Non-blank text is
                // sent untrimmed after the keyboard is hidden, and hiding it in turn removes the
                // bar through the state listener.
                if (commentContentEditText.getText() == null || "".equals(commentContentEditText.getText().toString().trim())) {
                    ToaskShow.showToast(BaseDetailActivity.this, "请输入点评内容", 1);
                } else {
                    inputManager.hideSoftInputFromWindow(commentContentEditText.getWindowToken(), 0);
                    String comment = commentContentEditText.getText().toString();
                    // A reply carries the target commenter's customer id; a top-level comment
                    // passes null.
                    if (commentBean != null) {
                        commentListLayout.postCommentData(comment, commentBean.getCustomerId());
                    } else {
                        commentListLayout.postCommentData(comment, null);
                    }
                }
            }
        });


    }

    /**
     * 编辑文本改变监听事件
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter updates only while the current field is attached to a window. It shows
            // the current length over a literal 100, e.g. 37 characters display "37/100".
            if (commentContentEditText != null && commentContentEditText.getWindowToken() != null) {
                inputNum.setText(commentContentEditText.getText().length() + "/100");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 关闭键盘显示
     *
     * @return 评论框是否显示
     */
    public Boolean hideSoftInputFromWindow() {
        // The keyboard is hidden only if a bar exists and is attached. The returned flag is
        // changed only by the keyboard listener, so true means the bar was open when this call was
        // made.
        if (commentContentEditText != null && commentContentEditText.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(commentContentEditText.getWindowToken(), 0);
        }
        return editTextShow;
    }

    /**
     * 评论 子类重写此方法
     */
    protected void commentAction() {
        // The default only logs; subclasses supply the real comment action.
        PrintLog.printDebug("BaseDetailActivity:", "点击了点评。");
    }


    /**
     * 回复跳转方法
     *
     * @param commentsBean 被回复的评论
     */
    public void replayAction(CommentBean commentsBean) {
        // The default ignores the comment and only logs.
        PrintLog.printDebug("BaseDetailActivity:", "点击了回复。");
    }

    /**
     * 收藏点击事件
     * 未登录时跳转登录页，已登录时请求收藏当前节目
     */
    public void collectionAction(final BaseDetailCallBack dataBaseDetailCallBack) {

        // skipLoginPage handles the not-logged-in case by opening the login page. The request is
        // sent only when it returns false.
        if (!CommonUtils.skipLoginPage(this)) {
            PrintLog.printDebug("BaseDetailActivity:", "点击了搜藏。");
            Map<String, String> params = new HashMap<>();
            params.put("model", "collect");
            params.put("method", "add");
            // These come from the fields set by the last detail or next request, not from a
            // parameter.
            params.put("programId", programId);
            params.put("programType", programType);
            ApiRequest collectRequest = new ApiRequest(params, this);
            //新的请求方法单独传入参数
            collectRequest.requestWithParams(params, new LoadCallback() {
                @Override
                public void loadList(List list) {
                }

                @Override
                public void systemError(Request request, String message, Exception e) {
                    dataBaseDetailCallBack.dealException(message, e);
                }

                @Override
                public void retLoad(String retString) {
                    dataBaseDetailCallBack.dealException(retString, null);
                }

                @Override
                public void loadString(String responseInfo) {
                    //收藏信息在results 字符串的body字段当中
                    String results = GsonUtils.getNoteJsonString(responseInfo, "results");
                    String body = GsonUtils.getNoteJsonString(results, "body");
                    // A non-empty body counts as success. The collectId inside it has plain and
                    // full-width quotes stripped, e.g. "\"123\"" becomes 123, before it goes to
                    // sendCollectionID.
                    if (!CommonUtils.isEmpty(body)) {
                        //收藏成功的id
                        String collentId = GsonUtils.getNoteJsonString(body, "collectId");
                        ToaskShow.showToast(BaseDetailActivity.this, "收藏成功", 1);
                        //去掉collectId中携带的引号
                        collentId = collentId.replaceAll("“", "").replaceAll("”", "").replaceAll("\"", "");
                        dataBaseDetailCallBack.sendCollectionID(collentId);
                    } else {
                        //错误码
                        String code = GsonUtils.getNoteJsonString(results, "ret");
                        //报错信息
                        String msg = GsonUtils.getNoteJsonString(results, "msg");
                        // The server message gets the same quote stripping before it is shown as a
                        // toast.
                        msg = msg.replaceAll("“", "").replaceAll("”", "").replaceAll("\"", "");
                        ToaskShow.showToast(BaseDetailActivity.this, msg, 0);
                        // For this code the callback still receives a collect id, the literal "1",
                        // so the caller can show the collected state without a real id.
                        if("212".equals(code)){//已经收藏过了
                            dataBaseDetailCallBack.sendCollectionID("1");
                        }
                    }
                }
            });
        }
    }

    /**
     * 取消搜藏点击事件
     * 未登录时跳转登录页，已登录时请求删除指定的收藏
     */
    public void removeCollectionAction(String collectID, final BaseDetailCallBack dataBaseDetailCallBack) {

        if (!CommonUtils.skipLoginPage(this)) {
            PrintLog.printDebug("BaseDetailActivity:", "取消搜藏。");
            Map<String, String> params = new HashMap<>();
            params.put("model", "collect");
            params.put("method", "delete");
            // The collection is deleted by the id the caller passes in, not by the stored
            // programId.
            params.put("collectId", collectID);
            ApiRequest collectRequest = new ApiRequest(params, this);
            //新的请求方法单独传入参数
            collectRequest.requestWithParams(params, new LoadCallback() {
                @Override
                public void loadList(List list) {
                }

                @Override
                public void systemError(Request request, String message, Exception e) {
                    dataBaseDetailCallBack.dealException(message, e);
                }

                @Override
                public void retLoad(String retString) {
                    dataBaseDetailCallBack.dealException(retString, null);
                }

                @Override
                public void loadString(String responseInfo) {
                    String results = GsonUtils.getNoteJsonString(responseInfo, "results");
                    String msg = GsonUtils.getNoteJsonString(results, "msg");
                    // Only ret 100 counts as success; any other code is handled as retLoad does.
                    if (!"100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                        // A failure message goes to the same dealException path as other errors,
                        // with a null exception.
                        dataBaseDetailCallBack.dealException(msg, null);
                        return;
                    }
                    // Only on ret 100 does the user see the success toast and the caller learn
                    // that the collection was removed.
                    ToaskShow.showToast(BaseDetailActivity.this, "取消收藏成功", 1);
                    dataBaseDetailCallBack.removeCollectionID();
                }
            });
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Adds nothing to the menu handling of the superclass.
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 页面加载结束之后 需要移除loading动画和加载动画
     * 预留给子类去定义方法
     */
    public void removeLoadingView() {

    }

    /**
     * 分享 子类实现
     */
    public void playerShare() {
    }

    /**
     * 展示直播开播时间
     *
     * @param time 开播时间
     */
    public void showWatchTime(String time) {
    }

    /**
     * 清除开播时间view
     */
    public void hiddenWatchTime() {
    }

    /**
     * 保存播放进度 超过10秒才保存
     *
     * @param position 播放进度
     */
    public void saveBroadLength(long position) {
        // Only positions over 10000 ms are stored, e.g. 10000 is skipped and 10001 is saved, and a
        // skipped save leaves any older value in place. -1 (played to the end) is stored too, so
        // the video starts from the beginning next time.
        if (position > 10000 || position == -1) {
            // The key joins "videoWatchTime", the customer id, programId and programType, so
            // progress is kept per user and per program. E.g. customer "7", program "42" and type
            // "video" give "videoWatchTime742video".
            SharedPreUtils.setLongToPre(this, "videoWatchTime"+ AppContext.getInstance().getCustomerId()+ programId + programType, position);

        }
        // Logged on every call, including calls that skip the save.
        PrintLog.printDebug(TAG, "保存进度:" + position);
    }

    /**
     * 获取当前播放进度
     */
    public long getBroadLength() {
        // The key is built from the fields at call time, so this must run after programId and
        // programType refer to the program being played. The value for a missing key is whatever
        // SharedPreUtils returns by default.
        long position = SharedPreUtils.getPreLongInfo(this, "videoWatchTime"+ AppContext.getInstance().getCustomerId()+  programId + programType);
        PrintLog.printDebug(TAG, "获取进度:" + position);
        return position;
    }

    /**
     * 子类实现
     */
    public void firstLoadVitamioAndPlay() {
    }

    /**
     * 加载指定的 视频播放url
     * 子类实现此方法
     *
     * @param video 要播放的视频
     */
    public void loadSelectedVideo(VideoBean video) {
    }

    /**
     * 子类实现加载下一个视频的方法
     */
    public void playNextVideo() {
    }


    /**
     * activity刷新方法 子类重写这个方法
     */
    public void onRefresh() {

    }

    /**
     * 无网络时的界面 子类实现方法
     */
    public void onNetError(){};

    /**
     * 子类去实现view的展示 基类不实现
     */
    public void showLoadingKView(){};

    /**
     * 子类去实现view的移除 基类不实现
     */
    public void removeLoadingKView(){};


}
