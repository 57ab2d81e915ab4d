/*
 * Holds app-wide constants (display name, API base URL, share-platform keys, storage paths and
 * identifier strings for pages and modules). It also provides helpers that read manifest meta-data
 * and a small key-value store kept in a private properties file. The store is reached through a
 * lazily created singleton that keeps the first Context it was given. Every read opens and loads
 * the file anew, and every write reads the whole file, changes it in memory and writes all of it
 * back. Default SharedPreferences are offered separately and share no data with that file.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 获取APP配置的信息
 */
public class AppConfig {
    public static final String APP_NAME = "Demo Station";//APP名称
    public static final String APP_PACKAGE_FRAME = "com.ixtalor.qingkcloud";//APP包名
    public static final Boolean APP_ISEXAMINE = true;// 整个应用是否是送审状态
    public static final String APP_ID = "YOUR_APP_ID";//应用ID
    public static final String APP_VERSION = "1.0.1.0";//版本编号
    public static final String TERMINAL = "1";// 终端类型
    public static final String OS = "android";// 	操作系统类型
    /**
     * Not final, so any code can repoint the API base at run time; it ends with a slash, so paths
     * appended to it need no leading one.
     */
    public static String REQUEST_URL = "http://api.platform.example/jkplatform/v1/";
    public static int GRIVIEW_COLUMN_HEIGHT=0;
    public static int GRIVEW_COLUMN_NUMS=2;
    private Context mContext;
    /**
     * The single shared instance created by getAppConfig; its mContext is the Context used for all
     * file access.
     */
    private static AppConfig appConfig;
    /**
     * Used both as the directory name passed to getDir, which Android keeps as "app_config" under
     * the app's data, and as the file name inside that directory.
     */
    private static final String APP_CONFIG = "config";
    /**
     * Evaluated once at class load from the external storage root; Constants.OKHTTPCACHEPATH
     * builds the same path.
     */
    public static final String OKHTTPCACHEPATH=Environment.getExternalStorageDirectory()+"/androidProject/okhttpCache";
    public static final String CONF_COOKIE = "cookie";
    public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";
    public static final String KEY_FRITST_START = "KEY_FRIST_START";
    public static final String KEY_LOAD_IMAGE = "KEY_LOAD_IMAGE";
    /**
     * Numeric levels: SD is 0, HIGH is 1, SUPERHIGH is 2.
     */
    public static final int HIGH = 1;
    public static final int SUPERHIGH = 2;
    public static final int SD = 0;
    public static final String SHARE_QQ = "_qq";//分享平台
    public static final String SHARE_WEIXIN = "_weixin";
    public static final String SHARE_SINA = "_sina";
    /**
     * Two seconds, in milliseconds.
     */
    public static final long CLICK_TIME_INTERVER = 2000;//点击时间间隔
    public static final String WEIXIN_APPID = "";//微信分享ID
    public static final String WEIXIN_APPSECRET = "null";
    public static final String SINA_APPID = "";//新浪开放平台ID
    public static final String SINA_APPSECRET = "";
    public static final String QQ_APPID = "";//QQ互联ID
    public static final String QQ_APPSECRET= "";
    public static final String APP_SAVE_APPID="app_save_appid";//本地存储参数
    public static final String APP_SAVE_VERSION="app_save_version";
    public static final String APP_SAVE_UID="app_save_uid";
    /**
     * The constant's name differs from its text, so data saved under "user_token" is read through
     * APP_SAVE_TOKEN.
     */
    public static final String APP_SAVE_TOKEN="user_token";
    public static final String QINGK_SHI_XUN = "http://platform.example/";
    public static final String FUWU_WEATHER="http://waptianqi.2345.com";//天气预报
    public static final String FUWU_BUS="http://map.baidu.com/mobile/webapp/third/transit/";//公交地图
    public static final String FUWU_KUAIDI="http://www.kuaidi100.com/";//快递查询
    public static final String FUWU_FOOD="http://m.xiachufang.com";//下厨房
    public static final String FUWU_MESSAGE="http://m.58.com";
    public static final String FUWU_JIAKAO="http://m.jxedt.com";//驾考宝典
    /**
     * From here on the values are fixed identifier strings. Changing one changes every comparison
     * made through its constant. The recommend, title and ad bar ids share their values with the
     * matching Constants fields, so keeping the two sets equal means updating both.
     */
    public static final String INDEX_RECOMMEND_BAR="recommendcontent";//新闻推荐位ID
    public static final String INDEX_TITLE_BAR="titleBar";//标题ID
    public static final String INDEX_SEARCH_BAR="stationSearch";//台内搜索ID
    public static final String INDEX_AD_BAR="adBar";//轮播图ID
    public static final String INDEX_THEME_BAR="themeBar";//主题日ID
    public static final String INDEX_ANNOUNCEMENT_BAR="announcementBar";//政务公告ID
    public static final String INDEX_LAYOUTBAR_BAR="layoutBar";//布局栏ID
    public static final String INDEX_SINGLEADBAR_BAR="singleAdBar";//单列广告ID
    /**
     * These three codes are strings, not ints, so they are compared as text.
     */
    public static final String INDEX_AD_TITLEANDICON="1";
    public static final String INDEX_AD_TITLEANDNUM="2";
    public static final String INDEX_AD_ICON="3";
    public static final String DEMAND_VIDEO="video";//点播视频ID
    public static final String DEMAND_AUDIO="audio";//点播音频ID
    public static final String LIVE="live";//直播
    public static final String LIVE_VIDEO="liveVideo";//直播视频ID
    public static final String LIVE_AUDIO="liveAudio";//直播音频ID
    public static final String THIRD_SERVICE_TYPE="thirdParty";//第三方服务ID
    public static final String REGIST_XIE_YI="registXieYi";//注册协议ID
    public static final String REGIST_PRIVACY="registPrivacy";//隐私政策ID
    public static final String LOTTERY_LIST="lotteryList";//摇奖机ID
    public static final String LOTTERY_DETAIL="lotteryDetail";//摇奖机ID
    public static final String CAMPAIGN_LIST_PAGE="announceAreaList";//活动列表
    public static final String HELP_CENTER="helpCenter";//帮助中心
    public static final String ABOUT_US="aboutUs";//关于我们
    public static final String USERFUL_SITE="webSite";//常用网址
    public static final String USERFUL_SITE_DETAIL="webSiteDetail";//常用网址详情
    public static final String FEED_BACK_PAGE="feedBackPage";//意见反馈
    public static final String FEED_BACK_LIST_PAGE="feedBackListPage";//意见反馈列表
    public static final String SETTING_PAGE="settingPage";//系统设置
    public static final String UPDATE_PASSWORD_PAGE="updatePasswordPage";//修改密码
    public static final String REGIST_PAGE="registPage";//注册页
    public static final String FIND_PASS_PAGE="findPassPage";//找回密码
    public static final String LIVE_VIDEO_DETAIL="liveVideoDetail";//直播视频详情
    public static final String LIVE_AUDIO_DETAIL="liveAudioDetail";//直播音频详情
    public static final String SINGLE_LIVE_VIDEO="singleLiveVideo";//单个直播频道视频详情
    public static final String SINGLE_LIVE_AUDIO="singleLiveAudio";//单个直播频道音频详情
    public static final String ANNOUNCEMENT_LIST_PAGE="announcementList";//政务公告列表
    public static final String ANNOUNCEMENT_DETAILS_PAGE="announcementDetail";//政务公告详情
    public static final String LOTTERY_DETAIL_PAGE="lotteryDetailPage";//中奖信息编辑页
    public static final String LOGIN_PAGE="loginPage";//登陆页
    public static final String WEB_VIEW_PAGE="webView";//web页面
    public static final String NEWS="news";//新闻
    public static final String CAMPAIGN_DETAIL_PAGE="campaignDetail";//活动详情
    public static final String MY_GIFT_PAGE="myGiftPage";//我的奖品
    public static final String PERSON_MESSAGE_PAGE="personMessagePage";//个人信息
    public static final String VISIT_HISTORY_PAGE="visitHistoryPage";//历史记录
    public static final String MY_ORDER_PAGE="orderListPage";//我的预约
    public static final String MY_COLLECT_PAGE="myCollectPage";//我的收藏
    public static final String MY_CAMPAING_LIST_PAGE="myCampaignListPage";//我的报名
    public static final String MORE_GIFT_PAGE="moreGiftPage";//更多奖品
    public static final String MORE_CAMPAIGN_BUTTON="moreCampaignPage";//更多活动
    public static final String MORE_COLLECT_PAGE="moreCollectPage";//更多收藏
    public static final String MORE_HISTORY_PAGE="moreHistoryPage";//更多历史记录
    public static final String SEARCH_PAGE="searchList";//搜索页
    public static final String SEARCH_RESULT_PAGE="searchResultPage";//搜索结果页
    public static final String NEWS_PIC_DETAIL="newsPicDetail";//图片轮播详情
    public static final String SEARCH_RESULT_NEWS="searchResultNews";//搜索结果新闻
    public static final String SEARCH_RESULT_CAMPAIGN="searchResultCampaign";//搜索结果活动
    public static final String SEARCH_RESULT_DEMAND="searchResultDemand";//搜索结果点播
    public static final String SEARCH_RESULT_LIVE="searchResultLive";//搜索结果直播
    public static final String VIDEO_PAGE="videoColumnList";//视频频道列表页
    public static final String VIDEO_DETAILS_PAGE="videoDetail";//视频点播详情页
    public static final String AUDIO_PAGE="audioColumnList";//音频频道列表页
    public static final String AUDIO_DETAILS_PAGE="audioDetail";//音频点播详情页
    public static final String NEWSBLOG_PAGE="newsList";//新闻列表页
    public static final String NEWSBLOG_DETAILS_PAGE="newsDetail";//新闻详情页
    public static final String NEWS_PIC_LIST="newsPicList";//图片新闻列表页
    public static final String LIVE_VIDEO_PAGE="liveList";//直播频道列表
    public static final String CONVENICE_SERVICE_LIST="facilitateList";//便民服务列表
    public static final String AD_DETAIL_PAGE="adCustomerDetail";//广告点击跳转页
    public static long TIME_LAG=-1;//和服务器时间误差
    /**
     * Built from the APP_ID constant, not from the manifest value getAppID reads, and fixed when
     * the class loads; the image and download folders sit side by side under the same app folder.
     */
    public static final String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory()+"/PlatformCloud/"+AppConfig.APP_ID+"/qk_img/";
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()+"/PlatformCloud/"+AppConfig.APP_ID+"/download/";

    /**
     * Returns the shared instance, creating it on the first call; the context passed then is kept
     * for good, and contexts passed later are ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }
    /**
     * Reads the "appid" meta-data entry from this app's manifest. If the package lookup fails, the
     * error is printed and an empty string is returned; a missing entry gives null.
     */
    public static String getAppID(Context context){
        String strAppId="";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            strAppId=appInfo.metaData.getString("appid");
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strAppId;
    }
    /**
     * Same lookup as getAppID, for a different meta-data key.
     */
    public static String getUMKey(Context context){
        String strUID="";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            strUID=appInfo.metaData.getString("UMENG_APPKEY");
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strUID;
    }
    /**
     * Same lookup for "appname"; this manifest value is separate from the APP_NAME constant used
     * in notifications.
     */
    public static String getAppName(Context context){
        String strAppName="";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            strAppName=appInfo.metaData.getString("appname");
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strAppName;
    }
    /**
     * Default SharedPreferences for the context; this storage is separate from the properties file
     * handled below.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * 读取配置项
     */
    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * Always returns a Properties object: a missing or unreadable file gives an empty one because
     * every exception is caught, so callers can merge into the result directly.
     */
    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // 读取config目录下config文件
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + APP_CONFIG);
            props.load(fis);
        } catch (Exception e) {
        } finally {
            // Any exception from closing is ignored, including the case where no stream was
            // opened.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Replaces the file's entire contents with p; store writes the entries in no fixed order, with
     * a timestamp header line and no other comment.
     */
    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            // 把config建立到/data/data目录中
            File dirConf = mContext.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            // Write errors are only printed, so callers get no indication that saving failed.
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read, merge, write: keys in ps overwrite stored ones and all other stored keys survive, e.g.
     * stored {a=1,b=2} plus {b=3} becomes {a=1,b=3}.
     */
    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    /**
     * The same read-modify-write for one entry; Properties rejects a null key or value with a
     * NullPointerException.
     */
    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * Removes each named key and ignores keys that are not stored; the file is rewritten even when
     * nothing changed or no keys are given.
     */
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }
}
