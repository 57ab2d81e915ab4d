/*
 * Application subclass that publishes itself through a static instance. It offers static helpers
 * for request values: a timestamp corrected by the server time lag, the layout version and the
 * device id. It also reads and writes stored user values in shared preferences. The static helpers
 * use that instance, so they only work once attachBaseContext has run.
 */
package com.ixtalor.qingkcloud.general.appmanage;

import android.app.Application;
import android.content.Context;

import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 清单中的广播接收器可能先于 onCreate 创建（BootReceiver 的静态字段即用 getInstance）
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * 请求时间戳（毫秒），按与服务器的时间误差校正
     */
    public static String timestamp() {
        // A lag of -1 adds nothing; any other lag is added, so a clock of 1000 with a lag of 250
        // gives "1250".
        long lag = AppConfig.TIME_LAG == -1 ? 0 : AppConfig.TIME_LAG;
        return String.valueOf(System.currentTimeMillis() + lag);
    }

    /**
     * 当前首页布局的版本，没有时为应用版本
     */
    public static String version() {
        String version = SharedPreUtils.getPreStringInfo(instance, AppConfig.APP_SAVE_VERSION);
        return CommonUtils.isEmpty(version) ? AppConfig.APP_VERSION : version;
    }

    /**
     * 设备唯一标识
     */
    public static String uid() {
        return CommonUtils.getDeviceId(instance);
    }

    public int getScreenWidth() {
        return CommonUtils.getScreenWidth(this);
    }

    public String getCustomerId() {
        // Returns whatever string was stored under this key; the value is not checked here.
        return SharedPreUtils.getPreStringInfo(this, "user_customerId");
    }

    public void setCustomerHeadImg(String customerImg) {
        SharedPreUtils.setStringToPre(this, "user_customerImg", customerImg);
    }

    /**
     * 注销网络状态广播接收器：应用级没有注册接收器（播放页各自注册、注销自己的），所以无事可做
     */
    public void unRegisterNetReceiver() {
    }
}
