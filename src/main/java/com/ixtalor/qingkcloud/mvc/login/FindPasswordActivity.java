/*
 * Password recovery screen where the user enters a mobile number, a random code shown as an image,
 * an SMS code and a new password. Requesting the SMS code validates the number and random code,
 * sends a getFindPassSMS request, and locks the random-code field and its refresh until
 * changeButtonState releases them. Submitting validates all four fields and the password length,
 * then sends findPassword with the password hashed. A shared TextWatcher enables the submit button
 * only while all four fields are filled, and a 60-second countdown labels the SMS button.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;

/**
 * 找回密码：手机号、随机码、短信验证码、新密码
 */
public class FindPasswordActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "FindPasswordActivity";
    /**
     * Created in initData with a 60 s span and 1 s ticks, and cancelled by changeButtonState and
     * onDestroy.
     */
    SmsCountDownTimer myCount;
    @Bind(R.id.findPass_nameText)
    EditText findPassNameText;
    @Bind(R.id.findPass_randomImg)
    ImageView findPassRandomImg;
    @Bind(R.id.findPass_randomText)
    EditText findPassRandomText;
    @Bind(R.id.findPass_refreshRandomImg)
    RelativeLayout findPassRefreshRandomImg;
    @Bind(R.id.findPass_random_part)
    RelativeLayout findPassRandomPart;
    @Bind(R.id.findPass_yanzhengImg)
    TextView findPassYanzhengImg;
    @Bind(R.id.findPass_yanzhengText)
    EditText findPassYanzhengText;
    @Bind(R.id.findPass_passText)
    EditText findPassPassText;
    @Bind(R.id.findPass_submitButton)
    TextView findPassSubmitButton;
    boolean hasRandomgImg = false;//是否拿到了随机图片
    /**
     * Checked before a tap refreshes the random code. changeButtonState sets it back to true.
     */
    boolean canRefresh = true;//可否刷新随机码
    String randomImgUrl;
    /**
     * Time of the last SMS-code tap, whether accepted or dropped, used by the two-second guard.
     */
    private long lastClickTime = 0;

    @Override
    protected String setTitle() {
        return "找回密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView() {
        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        findPassYanzhengImg.setOnClickListener(this);
        findPassRandomImg.setOnClickListener(this);
        findPassRefreshRandomImg.setOnClickListener(this);
        findPassSubmitButton.setOnClickListener(this);
        // The activity itself watches all four fields, so any edit re-runs the submit-button check
        // in afterTextChanged.
        findPassNameText.addTextChangedListener(this);
        findPassRandomText.addTextChangedListener(this);
        findPassRandomText.setOnFocusChangeListener(new FindPasswordFocusListener(this));
        findPassYanzhengText.addTextChangedListener(this);
        findPassPassText.addTextChangedListener(this);
        // A random code image is requested as soon as the views are set up.
        getRandomImg();
    }

    @Override
    public void initData() {
        // 60,000 ms in 1,000 ms steps gives one label update per second.
        myCount = new SmsCountDownTimer(60000, 1000);
    }

    final void getRandomImg() {
        // The URL is stored even when offline, but the request is posted only while the network is
        // up.
        randomImgUrl = AppConfig.REQUEST_URL;
        if (!CommonUtils.isNetOk(this)) {
            ToaskShow.showToast(this, "您的网络已断开，联网后重新获取", 0);
        } else {
            // A zero delay still defers the task to a later pass of this thread's message loop.
            new Handler().postDelayed(new FindPasswordRandomImgTask(this), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findPass_yanzhengImg://获取短信验证码
                if (!CommonUtils.isNetOk(this)) {
                    ToaskShow.showToast(this, "您的网络已断开，联网后重新获取", 0);
                    return;
                }
                //2秒之内不可多次点击
                if (System.currentTimeMillis() - lastClickTime < 2000) {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The first failing check shows its toast and stops. checkMobile is negated
                // because it returns true for a valid number.
                if (CommonUtils.checkIsNull(this, findPassNameText, "请输入您的手机号码")
                        || !CommonUtils.checkMobile(this, findPassNameText, "手机号码格式不对")
                        || CommonUtils.checkIsNull(this, findPassRandomText, "请输入随机码")) {
                    return;
                }
                // The SMS button is disabled first so a second request cannot start while this one
                // runs.
                findPassYanzhengImg.setClickable(false);
                getSmsCode();
                // The random code and its refresh are locked so the code sent with the SMS request
                // stays on screen for submit. changeButtonState undoes this.
                findPassRandomText.setFocusable(false);
                findPassRandomText.setFocusableInTouchMode(false);
                findPassRefreshRandomImg.setClickable(false);
                findPassYanzhengText.requestFocus();
                break;
            case R.id.findPass_submitButton:
                submit();
                break;
            case R.id.findPass_refreshRandomImg:
            case R.id.findPass_randomImg:
                // Both the image and its refresh area renew the code, but only while canRefresh is
                // true.
                if (canRefresh) {
                    getRandomImg();
                }
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getSmsCode() {
        PrintLog.printError(TAG, "获取验证码开始。。。");
        HashMap<String, String> smsMap = new HashMap<>();
        smsMap.put("model", "customer");
        smsMap.put("method", "getFindPassSMS");
        // Mobile and random code are sent exactly as typed.
        smsMap.put("mobile", findPassNameText.getText().toString());
        smsMap.put("randomCode", findPassRandomText.getText().toString());
        new ApiRequest<>(this).sendRequest(smsMap, new FindPasswordCallback(this));
    }

    private void submit() {
        if (CommonUtils.checkIsNull(this, findPassNameText, "请输入您的手机号码")
                || !CommonUtils.checkMobile(this, findPassNameText, "手机号码格式不对")
                || CommonUtils.checkIsNull(this, findPassRandomText, "请输入您的随机码")
                || CommonUtils.checkIsNull(this, findPassYanzhengText, "请输入您的验证码")
                || CommonUtils.checkIsNull(this, findPassPassText, "请输入您的新密码")) {
            return;
        }
        String pass = findPassPassText.getText().toString();
        // Length is checked after the empty checks, and 6 to 16 characters pass. For example,
        // "12345" is rejected and "123456" is accepted.
        if (pass.length() < 6 || pass.length() > 16) {
            ToaskShow.showToast(this, "请输入6-16位密码", 0);
            return;
        }
        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("model", "customer");
        submitMap.put("method", "findPassword");
        submitMap.put("mobile", findPassNameText.getText().toString());
        submitMap.put("random", findPassRandomText.getText().toString());
        submitMap.put("smsCode", findPassYanzhengText.getText().toString());
        // Only the password is hashed, through MD5.GetMD5Code. The other values go as typed.
        submitMap.put("password", MD5.GetMD5Code(pass));
        new ApiRequest<>(this).sendRequest(submitMap, new FindPasswordResponseHandler(this));
    }

    //恢复各个按钮的状态
    final void changeButtonState() {
        // Restores everything the SMS tap locked and stops the countdown, returning the screen to
        // its state before a code was requested. hasRandomgImg is reset as well.
        findPassRandomText.setFocusableInTouchMode(true);
        findPassRandomText.setFocusable(true);
        hasRandomgImg = false;
        canRefresh = true;
        myCount.cancel();
        findPassYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
        findPassYanzhengImg.setText("获取验证码");
        findPassYanzhengImg.setClickable(true);
        findPassRefreshRandomImg.setClickable(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // checkIsNull is given a null message here. The button is enabled only when all four
        // fields hold text.
        if (!CommonUtils.checkIsNull(this, findPassNameText, null) &&
                !CommonUtils.checkIsNull(this, findPassRandomText, null) &&
                !CommonUtils.checkIsNull(this, findPassYanzhengText, null) &&
                !CommonUtils.checkIsNull(this, findPassPassText, null)) {
            findPassSubmitButton.setBackgroundResource(R.drawable.login_button_clickable);
            // The clickable background is set first, then CommonUtils.setThemeButtonViewBackground
            // applies the theme to the button.
            CommonUtils.setThemeButtonViewBackground(this, findPassSubmitButton);
            findPassSubmitButton.setEnabled(true);
        } else {
            findPassSubmitButton.setBackgroundResource(R.drawable.login_button_bg);
            findPassSubmitButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no tick updates the button after the activity is destroyed.
        // myCount is still null if initData never ran.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    /**
     * 获取验证码的倒计时，每秒刷新按钮上的剩余秒数
     */
    class SmsCountDownTimer extends CountDownTimer {

        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button is usable again. The random-code field stays
            // locked until changeButtonState runs.
            findPassYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
            findPassYanzhengImg.setText("获取验证码");
            findPassYanzhengImg.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is floored to whole seconds, so 45,800 ms shows "重新发送(45s)".
            findPassYanzhengImg.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
