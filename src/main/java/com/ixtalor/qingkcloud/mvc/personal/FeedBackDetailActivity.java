/*
 * Feedback editor where the user enters a message and a mobile number and submits them as a
 * feedback/submit request. The activity is the TextWatcher for both fields. Each edit updates the
 * character counter, enables the submit button only when both fields are filled, and trims the
 * message once it goes past MAX_LENGTH. A logged-in user whose stored user name passes checkMobile
 * gets that name filled in and locked. Pressing submit while logged out goes to the login page
 * instead; replies go to FeedBackDetailSubmitCallback.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;

public class FeedBackDetailActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "FeedBackDetailActivity";
    /**
     * The cap applies to both the counter display and the length check in afterTextChanged.
     */
    private static int MAX_LENGTH = 200;
    @Bind(R.id.feedback_contentView)
    EditText contentView;
    @Bind(R.id.feedback_numberView)
    TextView feedbackNumberView;
    @Bind(R.id.feedback_mobile)
    EditText mobileView;
    @Bind(R.id.feedback_submitButton)
    TextView submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_detail;
    }

    @Override
    protected String setTitle() {
        return "提交意见反馈";
    }

    @Override
    public void initView() {
        //是否添加搜索按钮
        serachButton.setVisibility(View.GONE);
        //是否添加分享按钮
        shareButton.setVisibility(View.GONE);
        //是否添加个人信息按钮
        userInfoButton.setVisibility(View.GONE);
        //是否添加更多按钮
        moreButton.setVisibility(View.GONE);
        //是否添加快速反馈按钮
        feedBackButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(this);
        // Both fields share this watcher, so an edit to either one updates the counter and the
        // button state.
        contentView.addTextChangedListener(this);
        mobileView.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "设置数据开始。。。");
        boolean isLogin = CommonUtils.isLogin(this);
        if (isLogin) {
            String userName = SharedPreUtils.getPreStringInfo(this, "userName");
            // After filling in the number, the field is made non-focusable so the user cannot edit
            // it.
            if (CommonUtils.checkMobile(this, userName, null)) {
                mobileView.setText(userName);
                mobileView.setFocusable(false);
                mobileView.setFocusableInTouchMode(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.feedback_submitButton:
                //首先判断是否为登录状态，如果未登录则直接跳转到登录界面
                boolean isLogin = CommonUtils.isLogin(this);
                if (isLogin) {
                    submitMessage();
                } else {
                    RouteNavigator.buildRouteUrl(FeedBackDetailActivity.this, "loginPage", null, true);
                }
                break;
        }
    }

    private void submitMessage() {
        PrintLog.printError(TAG, "提交反馈信息 ");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("model", "feedback");
        requestParams.put("method", "submit");
        //对输入的反馈信息进行检查判断
        boolean isContentNull = CommonUtils.checkIsNull(this, contentView, "请输入您的意见或建议");
        // A true result from checkIsNull ends the submit before any request is sent; the message
        // field is checked before the mobile field.
        if (isContentNull) {
            return;
        } else {
            String content = contentView.getText().toString();
            requestParams.put("content", content);
        }

        boolean isMobileNull = CommonUtils.checkIsNull(this, mobileView, "请输入您的手机号码");
        if (isMobileNull) {
            return;
        } else {
            String mobile = mobileView.getText().toString();
            requestParams.put("mobile", mobile);
        }

        // Reached only after both checks pass, with model, method, content and mobile in the
        // params.
        ApiRequest<String> submitData = new ApiRequest<String>(this);
        submitData.sendRequest(requestParams, new FeedBackDetailSubmitCallback(this));
    }

    /**
     * 输入文本发生变化之前的回调监听方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入文本发生变化的时候的回调监听方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = contentView.getText().toString();
        if (content != null) {
            // The counter shows the trimmed length, so "  ab " reads "2/200", while the cap in
            // afterTextChanged counts the untrimmed characters.
            feedbackNumberView.setText(content.trim().length() + "/" + MAX_LENGTH);
        } else {
            feedbackNumberView.setText("0 /" + MAX_LENGTH);
        }
    }

    /**
     * 输入完成文本之后的回调监听方法
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean isNull = CommonUtils.checkIsNull(this, contentView, null);
        boolean isMobileNull = CommonUtils.checkIsNull(this, mobileView, null);
        // The button is greyed and unclickable while either field is empty. Once both are filled
        // it becomes clickable and takes the theme background.
        if (isNull || isMobileNull) {
            submitButton.setBackgroundResource(R.drawable.login_button_bg);
            //设置按钮不可点击
            submitButton.setClickable(false);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_button_clickable);
            //设置按钮可点击
            submitButton.setClickable(true);
            CommonUtils.setThemeButtonViewBackground(this, submitButton);
        }

        // The message field's cursor is read here so that the character just typed before it can
        // be cut off below.
        int selectionStart = contentView.getSelectionStart();
        int selectionEnd = contentView.getSelectionEnd();
        if (s.length() > MAX_LENGTH) {
            Toast.makeText(FeedBackDetailActivity.this, "你的输入已达到最大长度", Toast.LENGTH_SHORT).show();
            // The edit runs from one before the cursor to the selection end. With 201 characters
            // and the cursor at the end, delete(200, 201) removes the last one and leaves 200;
            // setTextKeepState keeps the cursor where it was.
            s.delete(selectionStart - 1, selectionEnd);
            contentView.setTextKeepState(s);
        }
    }
}
