/*
 * Change-password screen where the user types the current and new passwords, can reveal the new
 * one, and submits them. The activity registers itself as the text watcher for both fields and as
 * the click listener for the eye and submit views. afterTextChanged only restyles the submit
 * button, while submitMessage does its own checks, so the button stays clickable either way.
 * isShowPass carries the reveal state between eye taps.
 */
package com.ixtalor.qingkcloud.mvc.personal;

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
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "UpdatePasswordActivity";
    @Bind(R.id.updatePass_oldPass)    //原密码
            EditText oldPassView;
    @Bind(R.id.updatePass_eyes)        //眼睛
            ImageView passEyes;
    @Bind(R.id.updatePass_newPass_editView)    //新密码
            EditText newPassEditView;
    @Bind(R.id.updatePass_submitButton)    //提交按钮
            TextView submitButton;

    // 用于判断是否点击显示密码按钮
    private boolean isShowPass = false;
    
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "修改密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        

        // Both fields share this watcher, so an edit in either one re-evaluates the button style
        // from both.
        newPassEditView.addTextChangedListener(this);
        oldPassView.addTextChangedListener(this);
        passEyes.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.updatePass_eyes:// 切换密码状态
                PrintLog.printError(TAG, "切换密码显示状态");
                // isShowPass starts false, so the first tap shows the new password as plain text
                // with the open-eye icon and flips the flag to true; the next tap masks it again.
                // Only the new-password field is affected.
                if (isShowPass) {
                    passEyes.setImageResource(R.mipmap.login_close_eyes);
                    newPassEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passEyes.setImageResource(R.mipmap.login_open_eyes);
                    newPassEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                newPassEditView.invalidate();
                isShowPass = !isShowPass;// 切换状态
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                CharSequence text = newPassEditView.getText();
                if (text instanceof Spannable) {
                    if (text != null) {
                        Spannable mText = (Spannable) text;
                        Selection.setSelection(mText, text.length());
                    }
                }
                break;
            case R.id.updatePass_submitButton://提交信息
                submitMessage();
                break;
        }
    }

    /**
     * 修改密码提交信息
     */
    private void submitMessage(){
        // When isFastClick returns true, nothing in this method runs and no message is shown.
        if(!CommonUtils.isFastClick()){//如果不是快速点击,
            PrintLog.printError(TAG, "提交新密码");
            Map<String, String> settingsMap = new HashMap<String, String>();
            settingsMap.put("model", "customer");// 请求对应的model
            settingsMap.put("method", "updatePassword");// 请求用户控制器的修改密码自定义方法

            // 校验输入信息
            if(!CommonUtils.checkIsNull(UpdatePasswordActivity.this,oldPassView,"请输入原密码")){ //校验原密码
                // Length counts characters: "12345" is rejected with a toast and "123456" passes.
                // The old password is added to the map before the new one is checked, so if the
                // new password fails, the map is simply never sent.
                if(oldPassView.getText().length()<6){
                    ToaskShow.showToast(UpdatePasswordActivity.this, "原密码错误,不得少于6位", Toast.LENGTH_SHORT);
                }else {
                    settingsMap.put("oldPassword", MD5.GetMD5Code(oldPassView.getText().toString()));
                    if(!CommonUtils.checkIsNull(UpdatePasswordActivity.this,newPassEditView,"请输入新密码")) { //校验新密码
                        if(newPassEditView.getText().length()<6){
                            ToaskShow.showToast(UpdatePasswordActivity.this, "新密码不得少于6位", Toast.LENGTH_SHORT);
                        }else {
                            // Both passwords go into the request as GetMD5Code results, never as
                            // the typed text.
                            settingsMap.put("newPassword", MD5.GetMD5Code(newPassEditView.getText().toString()));
                            ApiRequest apiRequest = new ApiRequest(UpdatePasswordActivity.this);//创建请求对象
                            apiRequest.sendRequest(settingsMap,new UpdatePasswordResultCallback(UpdatePasswordActivity.this));
                        }
                    }
                }
            }
        }
    }

    //***************监听输入框
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null message is passed because this only decides styling. The clickable background is
        // set first and the theme call is applied after it, while an empty field resets the button
        // to the plain background.
        if(!CommonUtils.checkIsNull(UpdatePasswordActivity.this, oldPassView, null)
                && !CommonUtils.checkIsNull(UpdatePasswordActivity.this, newPassEditView, null)){
            submitButton.setBackgroundResource(R.drawable.login_button_clickable);
            /** 设置背景色 **/
            CommonUtils.setThemeButtonViewBackground(this,submitButton);
        }else{
            submitButton.setBackgroundResource(R.drawable.login_button_bg);
        }
    }
}
