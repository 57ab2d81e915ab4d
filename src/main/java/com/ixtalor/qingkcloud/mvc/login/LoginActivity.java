/*
 * Runs the username-and-password login screen. initView hides unrelated toolbar buttons and
 * registers this activity as the click listener for four widgets and as the text watcher for both
 * input fields. On submit, loginIn validates the input and builds a "customer"/"login" request
 * map, which ApiRequest sends with a LoginCallback. afterTextChanged enables the login button only
 * while both fields have content. While a request is pending, loginIn locks the button and the
 * fields, and changeButtonStyle undoes that lock step for step.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "LoginActivity";
    @Bind(R.id.login_nameText)
    EditText nameView;//用户名输入框
    @Bind(R.id.login_passText)
    EditText passwordView;//密码输入框
    @Bind(R.id.login_submit)
    TextView loginButton;//登录按钮
    @Bind(R.id.login_sina)
    ImageView loginSina;//微博登录图标
    @Bind(R.id.login_qq)
    ImageView loginQq;//qq登录图标
    @Bind(R.id.login_weixin)
    ImageView loginWeixin;//微信登录图标
    @Bind(R.id.login_forgetPassword)
    TextView loginForgetPassword;//忘记密码

    @Bind(R.id.login_registButton)
    TextView loginRegistButton;//注册按钮

    @Bind(R.id.login_eyes)
    ImageView loginEyes;
    /**
     * True while the password shows as plain text; onClick flips it only after the transformation
     * has been swapped.
     */
    private Boolean isShowPass = false;
    /**
     * 0 means password login; any other value sends uid and token instead, and 1 also adds an
     * empty thirdKey.
     */
    int loginType = 0;//登录类型

    /**
     * Filled from the "page_from" intent extra in initData.
     */
    String pageFrom;//登录页面来源
    String token;
    String uid;
    /**
     * Static handle to the activity, assigned on each initView call, so it points at the most
     * recently initialised screen.
     */
    public static LoginActivity instance;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String setTitle() {
        return "用户登录";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * The same listener object serves all four clickable views, and onClick tells them apart by
     * view id.
     */
    @Override
    public void initView() {
        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        loginButton.setOnClickListener(this);
        loginForgetPassword.setOnClickListener(this);
        loginRegistButton.setOnClickListener(this);
        loginEyes.setOnClickListener(this);
        nameView.addTextChangedListener(this);
        passwordView.addTextChangedListener(this);
        instance=this;
    }

    @Override
    public void initData() {
        pageFrom = getIntent().getStringExtra("page_from");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_eyes://密码明文暗文切换
                PrintLog.printError(TAG, "切换密码 是否明文显示");
                // Reads the flag before flipping it: false switches to plain text with the
                // open-eyes icon, true switches back to masked text with the closed-eyes icon.
                if (isShowPass) {
                    // 隐藏密码
                    passwordView
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    loginEyes.setImageResource(R.mipmap.login_close_eyes);
                } else {

                    // 显示密码
                    passwordView
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    loginEyes.setImageResource(R.mipmap.login_open_eyes);

                }
                isShowPass = !isShowPass;
                passwordView.postInvalidate();

                // 切换后将EditText光标置于末尾
                CharSequence charSequence = passwordView.getText();
                // Only Spannable text can hold a selection. The cursor goes to the end, for
                // example position 8 for an 8-character password.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    if (null != charSequence) {
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
                break;
            case R.id.login_submit://登录按钮
                PrintLog.printError(TAG, "普通方式登录");
                loginType = 0;
                loginIn();
                break;
            case R.id.login_forgetPassword://忘记密码

                PrintLog.printError(TAG, "点击跳转 到找回密码页面");
                RouteNavigator.buildRouteUrl(this, "findPassPage", null, true);

                break;
            case R.id.login_registButton://注册新用户

                PrintLog.printError(TAG, "点击跳转 注册新用户");
                RouteNavigator.buildRouteUrl(this, "registPage", null, true);
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order: empty name, mobile format, empty password, then length. Each failure
     * shows its message and returns before anything is sent or locked.
     */
    private void loginIn() {
        PrintLog.printError(TAG, "登录请求开始。。当前登录方式为:loginType>>" + loginType);
        Map<String, String> query = new HashMap<String, String>();

        query.put("model", "customer");
        query.put("method", "login");

        if (loginType == 0) {
            if (CommonUtils.checkIsNull(this, nameView, "请输入您的账号"))
                return;
            String username = nameView.getText().toString();
            if (!CommonUtils.checkMobile(this, username, "手机号长度错误"))
                return;
            query.put("username", username);
            if (CommonUtils.checkIsNull(this, passwordView, "请输入您的密码"))
                return;
            String pwd = passwordView.getText().toString();
            // Both bounds are inclusive: lengths 6 and 16 pass, while 5 or 17 show the toast and
            // stop.
            if (pwd.length() < 6 || pwd.length() > 16) {
                ToaskShow.showToast(this, "请输入6-16位密码", Toast.LENGTH_SHORT);
                return;
            }
            // Only the MD5 hash of the password goes into the request, never the typed text.
            query.put("password", MD5.GetMD5Code(passwordView.getText().toString()));
        } else {
            if (loginType == 1) {
                query.put("thirdKey", "");
            }
            query.put("username", uid);
            query.put("thirdToken", token);
        }

        // Sent as a decimal string, for example "0" for password login.
        query.put("loginType", loginType + "");

        //开始登陆
        if (CommonUtils.isNetOk(this)) {
            // The loading dialog and the input lock apply only when the network check passes.
            showLoadingDialog(true);
            loginButton.setClickable(false);
            loginButton.setBackgroundResource(R.drawable.login_button_bg);
            nameView.setFocusable(false);
            nameView.setFocusableInTouchMode(false);
            passwordView.setFocusable(false);
            passwordView.setFocusableInTouchMode(false);
        }
        // Issued after the network check whichever way it went. The callback receives this
        // activity.
        new ApiRequest<>(this).send(query, new LoginCallback(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires after an edit in either field and re-checks both fields. A null message is passed, so
     * no prompt text is supplied to checkIsNull.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (CommonUtils.checkIsNull(this, nameView, null)
                || CommonUtils.checkIsNull(this, passwordView, null)) {
            loginButton.setClickable(false);
            loginButton
                    .setBackgroundResource(R.drawable.login_button_bg);
        } else {
            loginButton.setClickable(true);
            loginButton
                    .setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(this, loginButton);
        }
    }

    /**
     * Reverses the lock set in loginIn: it hides the loading dialog and restores the button and
     * both fields' focusability. It makes the button clickable whatever the fields now hold.
     */
    final void changeButtonStyle() {
        showLoadingDialog(false);
        loginButton.setClickable(true);
        loginButton
                .setBackgroundResource(R.drawable.login_button_clickable);
        CommonUtils.setThemeButtonViewBackground(this, loginButton);
        nameView.setFocusable(true);
        nameView.setFocusableInTouchMode(true);
        passwordView.setFocusable(true);
        passwordView.setFocusableInTouchMode(true);
    }



}
