/*
 * Settings screen that toggles push notifications, shows the cache size, opens the help, about and
 * feedback pages, and logs the user out. initView wires every row to onClick and applies the
 * stored "isOpenTuiSong" value to both the push rows and the PushAgent. initData starts a
 * background thread; myHandler already exists by then because it is a field. onResume shows the
 * logout row only while the user is logged in. A logout click clears local user data, finishes the
 * activity and posts a LoginOutRunnable one second later, and loginOut sends the saved
 * loginOutToken to the server.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    @Bind(R.id.setting_cacheNum)
    TextView settingCacheNum;
    @Bind(R.id.setting_clearCachePart)
    RelativeLayout settingClearCachePart;
    @Bind(R.id.setting_versionPart)
    RelativeLayout settingVersionPart;
    @Bind(R.id.setting_helpPart)
    RelativeLayout settingHelpPart;
    @Bind(R.id.setting_aboutUsPart)
    RelativeLayout settingAboutUsPart;
    @Bind(R.id.setting_qingkPart)
    RelativeLayout settingQingkPart;
    @Bind(R.id.setting_loginOut)
    TextView settingLoginOut;
    @Bind(R.id.setting_openTuiSong)
    RelativeLayout settingOpenTuiSong;
    @Bind(R.id.setting_closeTuiSong)
    RelativeLayout settingCloseTuiSong;
    @Override
    protected String setTitle() {
        return "设置";
    }

    @Override
    protected int getLayoutId() {
        PrintLog.printError(TAG,"加载布局文件");
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        settingOpenTuiSong.setOnClickListener(this);
        settingCloseTuiSong.setOnClickListener(this);
        settingClearCachePart.setOnClickListener(this);
        settingVersionPart.setOnClickListener(this);
        settingHelpPart.setOnClickListener(this);
        settingAboutUsPart.setOnClickListener(this);
        settingQingkPart.setOnClickListener(this);
        settingLoginOut.setOnClickListener(this);

        settingQingkPart.setVisibility(View.GONE);
        // Any stored value other than "close", including an unset preference, takes the else
        // branch, so push is enabled by default. The PushAgent state is reapplied on each initView
        // so it matches the saved choice.
        String isOpenTuiSong = SharedPreUtils.getPreStringInfo(SettingActivity.this,"isOpenTuiSong"); //获取是否开启推送通知
        if("close".equals(isOpenTuiSong)){
            settingOpenTuiSong.setVisibility(View.GONE);
            settingCloseTuiSong.setVisibility(View.VISIBLE);
            PushAgent mPushAgent = PushAgent.getInstance(SettingActivity.this);
            mPushAgent.disable();
        }else{
            settingOpenTuiSong.setVisibility(View.VISIBLE);
            settingCloseTuiSong.setVisibility(View.GONE);
            PushAgent mPushAgent = PushAgent.getInstance(SettingActivity.this);
            mPushAgent.enable();
        }
    }

    @Override
    public void initData() {

        PrintLog.printError(TAG,"计算缓存大小 设置缓存");
        // The work runs on a new plain thread, so initData returns at once. myHandler is already
        // built at this point because field initializers run when the activity is constructed,
        // before initView or initData.
        Thread numThread = new Thread(new CacheSizeRunnable(SettingActivity.this));
        numThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on each resume rather than once, so coming back from the login page
        // reveals the logout row without recreating the screen.
        if(CommonUtils.isLogin(SettingActivity.this)){ //如果登录则显示退出登录按钮,否则隐藏
            settingLoginOut.setVisibility(View.VISIBLE);
        }else{
            settingLoginOut.setVisibility(View.GONE);
        }
    }

    /** 退出登录的用户token **/
    private String loginOutToken;

    /** 更新缓存数量 **/
    Handler myHandler = new CacheSizeHandler(SettingActivity.this);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each row is named by the state it shows. Tapping the "open" row turns push off,
            // swaps in the "close" row and stores "close", which initView later reads to disable
            // push again.
            case R.id.setting_openTuiSong:
                settingOpenTuiSong.setVisibility(View.GONE);
                settingCloseTuiSong.setVisibility(View.VISIBLE);
                PushAgent mPushAgent1 = PushAgent.getInstance(SettingActivity.this);
                mPushAgent1.disable();

                SharedPreUtils.setStringToPre(SettingActivity.this, "isOpenTuiSong", "close"); //保存是否开启推送通知
                break;

            // Reverse of the case above: it enables push and stores "open", which initView treats
            // the same as a missing value.
            case R.id.setting_closeTuiSong:
                settingOpenTuiSong.setVisibility(View.VISIBLE);
                settingCloseTuiSong.setVisibility(View.GONE);
                PushAgent mPushAgent2 = PushAgent.getInstance(SettingActivity.this);
                mPushAgent2.enable();

                SharedPreUtils.setStringToPre(SettingActivity.this, "isOpenTuiSong", "open"); //保存是否开启推送通知
                break;
            case R.id.setting_clearCachePart: //清除缓存
                // The dialog only asks; any clearing is left to the positive button's listener,
                // and both listeners are built around this activity.
                PrintLog.printError(TAG, "清楚缓存");
                // 弹窗询问是否清除
                new AlertDialog.Builder(this)
                        .setTitle("提示：")
                        .setMessage("确定要清空缓存么?")
                        .setPositiveButton("狠心删除", new CacheClearConfirmListener(SettingActivity.this))//在按下确定按钮时执行方法  
                        .setNegativeButton("暂不删除", new SettingDialogDismissListener(SettingActivity.this)).show();//显示对话框
                break;
            // Logged-in users go to the feedback list; everyone else is routed to the login page
            // instead.
            case R.id.setting_versionPart:
                PrintLog.printError(TAG, "跳转到意见反馈列表页面");
                //需要判断是否已经登陆
                if(CommonUtils.isLogin(SettingActivity.this)){
                    RouteNavigator.buildRouteUrl(this,"feedBackListPage",null,true);
                }else{
                    RouteNavigator.buildRouteUrl(this,"loginPage",null,true); //未登录则跳转到登录页面
                }
                break;
            case R.id.setting_helpPart: // 帮助中心
                PrintLog.printError(TAG, "跳转到帮助中心");
                HashMap<String, String> helpCenterMap = new HashMap<String, String>();
                helpCenterMap.put("web_page_style", "helpCenter");
                helpCenterMap.put("web_title", "帮助中心");
                RouteNavigator.buildRouteUrl(this, "webView", helpCenterMap, true);
                break;
            case R.id.setting_aboutUsPart: // 关于我们
                PrintLog.printError(TAG, "跳转关于我们");
                HashMap<String, String> aboutUsMap = new HashMap<String, String>();
                aboutUsMap.put("web_page_style", "aboutUs");
                aboutUsMap.put("web_title", "关于我们");
                RouteNavigator.buildRouteUrl(this, "webView", aboutUsMap, true);
                break;
            case R.id.setting_qingkPart: // 轻快
                PrintLog.printError(TAG, "跳转到轻快页面");
                HashMap<String, String> qingkMap = new HashMap<String, String>();
                try {
                    // The address is URL-encoded because it travels as a route parameter value.
                    // UTF-8 is a charset every Java platform must support, so the catch is not
                    // expected to run; if it did, the map would reach the router without a "url"
                    // entry.
                    qingkMap.put("url", URLEncoder.encode("http://portal.example/", "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RouteNavigator.buildRouteUrl(this, "webView", qingkMap, true);
                break;
            case R.id.setting_loginOut:
                // 清除登录信息前记下token，延迟的退出登录请求靠它告诉服务器是谁退出
                loginOutToken = SharedPreUtils.getPreStringInfo(this, "user_token");
                SharedPreUtils.setBooleanToPre(this,"changeLoginState",true);
                CommonUtils.cleanUserInfo(this);
                AppContext.getInstance().setCustomerHeadImg(""); //清楚头像缓存数据
                ToaskShow.showToast(this, "退出登录成功", Toast.LENGTH_LONG);
                SharedPreUtils.setBooleanToPre(this, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist", false);
                // finish() only requests the close, and the delayed post below still goes ahead.
                // The no-argument Handler binds to the current thread's looper, so the
                // LoginOutRunnable runs on the main thread about 1000 ms later, after this screen
                // has started closing.
                this.finish();
                // 延迟一秒执行退出登录
                Handler handler = new Handler();
                handler.postDelayed(new LoginOutRunnable(this), 1000);
                break;
            default:
                break;
        }
    }



    //退出登录
    final void loginOut(){
        // Sends the token saved by the logout click. If loginOut ran without that click first, the
        // field would still be null and a null token would go into the request map.
        PrintLog.printError(TAG, "退出登录");
        // 创建ApiRequest对象
        ApiRequest apiRequest = new ApiRequest(SettingActivity.this);
        // 设置请求对象参数
        Map<String, String> settingsMap = new HashMap<String, String>();
        settingsMap.put("model", "customer");// 请求对应的model
        settingsMap.put("method", "loginOut");// 请求退出登录方法
        settingsMap.put("token", loginOutToken);
        apiRequest.sendRequest(settingsMap, new SettingEmptyCallback(SettingActivity.this));
    }

    // 计算缓存文件夹内所有文件的大小
    final long count() {
        // Sums File.length() of the entries directly inside each folder; listFiles does not
        // recurse, so files inside subfolders are not counted. With an external cache dir, it adds
        // that dir, the image save path and the OkHttp cache path. Without one, only the internal
        // cache dir is counted.
        PrintLog.printInfor(TAG, "设置缓存大小");
        // 设置缓存大小
        long num = 0;
        File[] imageFiles = null;
        File[] dataFiles = null;
        File[] okHttpFiles = null;
        if (getExternalCacheDir() != null) {
            PrintLog.printError(TAG, "file---外部内存卡路径------" + getExternalCacheDir().toString());

            //数据路径
            dataFiles = new File(getExternalCacheDir().toString()).listFiles();
            PrintLog.printError(TAG, "imageFiles_sd  数据路径 ：" + getExternalCacheDir().toString());

            //图片路径
            imageFiles = new File(AppConfig.DEFAULT_SAVE_IMAGE_PATH).listFiles();
            PrintLog.printError(TAG, "imageFiles_mobile  文件夹路径 ：" + new File(AppConfig.DEFAULT_SAVE_IMAGE_PATH).getAbsolutePath());

            //OkHttp缓存数据路径
            okHttpFiles = new File(AppConfig.OKHTTPCACHEPATH).listFiles();
        } else {
            //没有外部缓存路径时只计算内部缓存
            dataFiles = new File(getCacheDir().toString()).listFiles();
        }
        // listFiles returns null when the path is not a directory or cannot be read, so in that
        // case the folder is skipped and adds nothing.
        if (dataFiles != null) {
            PrintLog.printError(TAG, "计算 data文件夹下大小");
            for (int i = 0; i < dataFiles.length; i++) {                                  //      循环计算每个文件的大小
                PrintLog.printError(TAG, "______" + dataFiles[i].getName() + " ..." + dataFiles[i].getAbsolutePath());
                num = num + dataFiles[i].length();
            }
            PrintLog.printError(TAG, "---> data文件夹 :" + num);
        }
        // num is a running total, so the image and OkHttp log lines print the sum so far, not that
        // folder alone. For example, data files of 3000 and 500 bytes plus one 200-byte image log
        // 3500 and then 3700.
        if (imageFiles != null) {
            PrintLog.printError(TAG, "计算 img文件夹下大小");
            for (int i = 0; i < imageFiles.length; i++) {                                  //      循环计算每个文件的大小
                num = num + imageFiles[i].length();
            }
            PrintLog.printError(TAG, "img文件 :" + num);
        }
        if (okHttpFiles != null) {
            PrintLog.printError(TAG, "计算 okhttp文件夹下大小");
            for (int i = 0; i < okHttpFiles.length; i++) {                                  //      循环计算每个文件的大小
                num = num + okHttpFiles[i].length();
            }
            PrintLog.printError(TAG, "okhttp缓存文件 :" + num);
        }

        PrintLog.printError(TAG, "--->总数 ：  :" + num);
        return num;                                              //      返回总大小
    }

}
