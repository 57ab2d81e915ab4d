/*
 * Runs the user registration screen. The user enters a phone number, types the code shown in a
 * random image, requests an SMS code, sets a 6 to 16 character password and agrees to the terms
 * before submitting. Text watchers and the agreement toggle keep the submit button enabled only
 * while all four fields are filled, and every click goes through one onClick switch. Requests go
 * through ApiRequest, and the callbacks get this activity, so they can call the package-visible
 * enableRandomFresh, changeButtonStatus and loginIn. The SMS button lock and the 60-second
 * SmsCountDownTimer share registYanzhengImg, so their resets must stay in step.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;

public class RegistActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "RegistActivity ";
    /**
     * Created in initData and cancelled by enableRandomFresh and onDestroy; onDestroy guards
     * against null.
     */
    SmsCountDownTimer myCount;
    @Bind(R.id.regist_nameText)
    EditText registNameText;
    @Bind(R.id.regist_randomImg)
    ImageView registRandomImg;
    @Bind(R.id.regist_randomText)
    EditText registRandomText;
    @Bind(R.id.regist_yanzhengImg)
    TextView registYanzhengImg;
    @Bind(R.id.regist_yanzhengText)
    EditText registYanzhengText;
    @Bind(R.id.regist_showPassImg)
    ImageView registShowPassImg;
    @Bind(R.id.regist_passText)
    EditText registPassText;
    @Bind(R.id.regist_xieyiButton)
    ImageView registXieyiButton;
    @Bind(R.id.regist_submitButton)
    TextView registSubmitButton;
    @Bind(R.id.regist_refreshRandomImg)
    RelativeLayout registRefreshRandomImg;
    @Bind(R.id.regist_random_part)
    RelativeLayout registRandomPart;
    @Bind(R.id.regist_zhuCeXieYi)
    TextView registZhuCeXieYi;
    @Bind(R.id.regist_yinSiTiaoKuan)
    TextView registYinSiTiaoKuan;
    @Bind(R.id.regist_yanZhengTiShi)
    TextView registYanZhengTiShi;
    /**
     * Last remaining time as text, such as 42s, rewritten on every tick.
     */
    private String time;
    private boolean isShowPass = false;
    /**
     * Agreement starts as accepted, so the submit button depends only on the fields until the user
     * unticks it.
     */
    private boolean isAgreeXieYi = true;
    boolean hasRandomgImg = false;//是否拿到了随机图片
    boolean canRefresh = true;//可否刷新随机码
    /**
     * Time of the last SMS-code click attempt in milliseconds; the starting value of 0 lets the
     * first click through.
     */
    private long lastClickTime = 0;

    @Override
    protected String setTitle() {
        return "用户注册";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {

        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        // A stored status color of 0 is treated as unset, and the three link texts fall back to
        // gold.
        int status_bar_style = SharedPreUtils.getPreIntInfo(RegistActivity.this, "statusColor");
        if (status_bar_style != 0) {
            registZhuCeXieYi.setTextColor(status_bar_style);
            registYinSiTiaoKuan.setTextColor(status_bar_style);
            registYanZhengTiShi.setTextColor(status_bar_style);
        } else {
            registZhuCeXieYi.setTextColor(getResources().getColor(R.color.gold));
            registYinSiTiaoKuan.setTextColor(getResources().getColor(R.color.gold));
            registYanZhengTiShi.setTextColor(getResources().getColor(R.color.gold));
        }

        registZhuCeXieYi.setOnClickListener(this);
        registYinSiTiaoKuan.setOnClickListener(this);
        registShowPassImg.setOnClickListener(this);
        registYanzhengImg.setOnClickListener(this);
        registRandomImg.setOnClickListener(this);
        registNameText.addTextChangedListener(this);
        registPassText.addTextChangedListener(this);
        registRandomText.addTextChangedListener(this);
        // The random code field gets this focus listener in addition to the shared text watcher.
        registRandomText.setOnFocusChangeListener(new RegistPhoneFocusListener(this));
        registYanzhengText.addTextChangedListener(this);
        registXieyiButton.setOnClickListener(this);
        registSubmitButton.setOnClickListener(this);
        registRefreshRandomImg.setOnClickListener(this);
        // A random image is requested as soon as the views are wired, without the phone number
        // check that a manual refresh needs.
        getRandomImg();
    }

    @Override
    public void initData() {
        // 60000 ms in total with 1000 ms ticks gives about sixty updates of the SMS button label.
        myCount = new SmsCountDownTimer(60000, 1000);
    }

    final void getRandomImg() {
        // randomImgUrl is reset on every call, before the task is posted.
        randomImgUrl = AppConfig.REQUEST_URL;
        PrintLog.printError(TAG, "开启线程  获取随机码");
        if (!CommonUtils.isNetOk(RegistActivity.this)) {
            ToaskShow.showToast(RegistActivity.this, "您的网络已断开，联网后重新获取", 0);
        } else {
            // A zero delay still queues RegistRandomImgTask on the calling thread's looper, so it
            // runs after the current callback returns rather than inline.
            new Handler().postDelayed(new RegistRandomImgTask(this), 0);
        }
    }

    String randomImgUrl;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_zhuCeXieYi:
                PrintLog.printError(TAG, "点击注册协议");
                HashMap<String, String> zhuCeXieYiMap = new HashMap<>();
                zhuCeXieYiMap.put("web_page_style", "registXieYi");
                RouteNavigator.buildRouteUrl(this, "webView", zhuCeXieYiMap, true);
                break;
            case R.id.regist_yinSiTiaoKuan:
                PrintLog.printError(TAG, "点击隐私条款");
                HashMap<String, String> yinsixiekuanMap = new HashMap<>();
                yinsixiekuanMap.put("web_page_style", "registPrivacy");
                RouteNavigator.buildRouteUrl(this, "webView", yinsixiekuanMap, true);
                break;
            case R.id.regist_showPassImg://是否明文显示密码
                PrintLog.printError(TAG, "是否明文显示密码");
                // isShowPass holds the state before this click. The branch switches to the
                // opposite mode, and the flag is flipped afterwards.
                if (isShowPass) {
                    //隐藏密码
                    registPassText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registShowPassImg.setImageResource(R.mipmap.login_close_eyes);
                } else {
                    //显示密码
                    registPassText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registShowPassImg.setImageResource(R.mipmap.login_open_eyes);
                }
                isShowPass = !isShowPass;
                registPassText.invalidate();
                // Replacing the transformation method can move the caret, so it is put back at the
                // end of the password.
                Editable userPassTextEditable = registPassText.getText();
                if (userPassTextEditable instanceof Spannable) {
                    if (userPassTextEditable != null) {
                        Spannable spanText = (Spannable) userPassTextEditable;
                        Selection.setSelection(spanText, userPassTextEditable.length());
                    }

                }
                break;
            case R.id.regist_yanzhengImg://获取短信验证码
                PrintLog.printError(TAG, "点击获取验证码");
                if (!CommonUtils.isNetOk(RegistActivity.this)) {
                    ToaskShow.showToast(RegistActivity.this, "您的网络已断开，联网后重新获取", 0);
                    return;
                }

                //2秒之内不可多次点击
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The phone number, its format and the random code must all pass before anything
                // is sent; each failing check shows its own message and stops here.
                if (CommonUtils.checkIsNull(this, registNameText, "请输入您的手机号码")) {
                    return;
                }
                if (!CommonUtils.checkMobile(RegistActivity.this, registNameText, "手机号码格式不对")) {
                    return;
                }
                if (CommonUtils.checkIsNull(this, registRandomText, "请输入随机码")) {
                    return;
                }
                // After sending, the SMS button, random code field and refresh control are locked,
                // so the random code cannot change while an SMS request is pending.
                // enableRandomFresh or changeButtonStatus unlock them.
                registYanzhengImg.setClickable(false);
                getSmsCode();//获取验证码
                registRandomText.setFocusable(false);
                registRandomText.setFocusableInTouchMode(false);
                registRefreshRandomImg.setClickable(false);
                registYanzhengText.requestFocus();


                break;
            case R.id.regist_xieyiButton://是否同意注册协议
                PrintLog.printError(TAG, "是否同意注册协议");
                if (isAgreeXieYi) {
                    registXieyiButton.setImageResource(R.mipmap.regist_xieyi_not);

                } else {
                    registXieyiButton.setImageResource(R.mipmap.regist_xieyi_yes);

                }
                isAgreeXieYi = !isAgreeXieYi;
                // Toggling agreement re-evaluates the submit button, just as a text change does.
                showSubmmitStyle();
                break;
            case R.id.regist_submitButton:
                PrintLog.printError(TAG, "点击注册按钮注册");
                submitRegistMessage();
                break;
            // Both the image and its refresh container refresh the code. This happens only while
            // canRefresh is true and the phone number is present and well formed; the checks get
            // null messages and one combined toast is shown instead.
            case R.id.regist_refreshRandomImg:
            case R.id.regist_randomImg:
                PrintLog.printError(TAG, "刷新随机码");
                if (canRefresh) {
                    if (CommonUtils.checkIsNull(this, registNameText, null) || !CommonUtils.checkMobile(RegistActivity.this, registNameText, null)) {
                        ToaskShow.showToast(this, "请输入正确的手机号", 0);
                        return;
                    }
                    getRandomImg();
                }
                break;

        }
    }

    /**
     * Validates phone, random code, SMS code, password and agreement in that order and stops at
     * the first failure with its message. Only when all pass does it send the customer regist
     * request with RegistCallback.
     */
    private void submitRegistMessage() {
        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("model", "customer");
        submitMap.put("method", "regist");

        if (!CommonUtils.checkIsNull(this, registNameText, "请输入您的账号")) {
            if (CommonUtils.checkMobile(RegistActivity.this, registNameText, "手机号码格式不对")) {
                submitMap.put("mobile", registNameText.getText().toString());
            } else {
                return;
            }
        } else {
            return;
        }

        if (!CommonUtils.checkIsNull(this, registRandomText, "请输入您的随机码")) {
            submitMap.put("random", registRandomText.getText().toString());
        } else {
            return;
        }
        if (!CommonUtils.checkIsNull(this, registYanzhengText, "请输入您的验证码")) {
            submitMap.put("smsCode", registYanzhengText.getText().toString());
        } else {
            return;
        }
        if (!CommonUtils.checkIsNull(this, registPassText, "请输入您的密码")) {
            // Length is counted in Java chars: 5 is rejected, 6 and 16 pass, 17 is rejected.
            int length = registPassText.getText().toString().length();
            if (length >= 6 && length <= 16) {
                // The password is sent through MD5.GetMD5Code, not as typed.
                submitMap.put("password", MD5.GetMD5Code(registPassText.getText().toString()));
            } else {
                ToaskShow.showToast(RegistActivity.this, "请输入6-16位密码", 0);
                return;
            }
        } else {
            return;
        }

        if (!isAgreeXieYi) {
            ToaskShow.showToast(RegistActivity.this, "同意注册协议方可注册", 0);
            return;
        }
        new ApiRequest<>(this).sendRequest(submitMap, new RegistCallback(RegistActivity.this));
    }


    //恢复随机码和验证码按钮，可重试
    final void enableRandomFresh(String msg) {
        registRefreshRandomImg.setFocusable(true);
        registRandomText.setFocusableInTouchMode(true);
        registRandomText.setFocusable(true);
        canRefresh = true;
        hasRandomgImg = false;
        if (!CommonUtils.isEmpty(msg)) {
            ToaskShow.showToast(RegistActivity.this, msg, 0);
        }
        registYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
        registYanzhengImg.setText("获取验证码");
        registYanzhengImg.setClickable(true);
        myCount.cancel();
    }

    //获取验证码
    private void getSmsCode() {
        PrintLog.printError(TAG, "获取验证码开始。。。");
        HashMap<String, String> yanzhengMap = new HashMap<>();
        yanzhengMap.put("model", "customer");
        yanzhengMap.put("method", "getRegSMS");
        yanzhengMap.put("mobile", registNameText.getText().toString());
        yanzhengMap.put("randomCode", registRandomText.getText().toString());
        new ApiRequest<>(this).sendRequest(yanzhengMap, new RegistSmsCallback(RegistActivity.this));
    }


    //恢复各个按钮的状态
    final void changeButtonStatus() {
        registRefreshRandomImg.setFocusable(true);
        registRandomText.setFocusableInTouchMode(true);
        registRandomText.setFocusable(true);
        hasRandomgImg = false;
        canRefresh = true;
        registYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
        registYanzhengImg.setText("获取验证码");
        registYanzhengImg.setClickable(true);
        registRefreshRandomImg.setClickable(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each of the four watched fields calls this after any edit.
        showSubmmitStyle();
    }


    private void showSubmmitStyle() {
        // Here checkIsNull is given a null message and used only as an emptiness test for the four
        // fields.
        if (!CommonUtils.checkIsNull(this, registNameText, null) &&
                !CommonUtils.checkIsNull(this, registPassText, null) &&
                !CommonUtils.checkIsNull(this, registRandomText, null) &&
                !CommonUtils.checkIsNull(this, registYanzhengText, null) &&
                isAgreeXieYi) {
            registSubmitButton.setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(this, registSubmitButton);
            registSubmitButton.setEnabled(true);
        } else {
            registSubmitButton.setBackgroundResource(R.drawable.login_button_bg);
            registSubmitButton.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to views of a destroyed activity.
        if (myCount != null) {
            myCount.cancel();
        }

    }

    /**
     * Sends a customer login request with the given name and password. Both values are also passed
     * to RegistLoginCallback along with this activity.
     */
    final void loginIn(final String loginName, final String password) {
        PrintLog.printError(TAG, "登录请求开始。。当前登录方式为:loginType>>");
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("model", "customer");
        parameter.put("method", "login");
        parameter.put("username", loginName);
        parameter.put("password", password);
        ApiRequest apiRequest = new ApiRequest<>(this);
        RegistLoginCallback regLoadCallback = new RegistLoginCallback(RegistActivity.this, loginName, password);
        apiRequest.sendRequest(parameter, regLoadCallback);
    }


    /**
     * 获取验证码的倒计时，每秒刷新按钮上的剩余秒数
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            PrintLog.printInfor(TAG, "结束时要做的事");
            // Restores the same label, background and clickability as the unlock methods, so
            // another code can be requested after the full minute.
            registYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
            registYanzhengImg.setText("获取验证码");
            registYanzhengImg.setClickable(true);
            cancel();


        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors the seconds: with 59400 ms remaining the label shows
            // 重新发送(59s).
            registYanzhengImg.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            time = millisUntilFinished / 1000 + "s";
        }
    }


}
