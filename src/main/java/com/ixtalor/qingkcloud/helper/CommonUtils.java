/*
 * Static helpers for an Android app: dp and pixel conversion, bitmap scaling and rounding, input
 * checks that show toasts, timestamp reformatting, network and device queries, theme colouring of
 * views, and routing of list items to detail pages through RouteNavigator. Much of the state lives
 * in SharedPreferences through SharedPreUtils. The "userName" key decides isLogin, which gates
 * both the server upload in addVisitHistory and the redirect in skipLoginPage, and cleanUserInfo
 * removes it together with the other login keys. addVisitHistory keeps a capped visit list in a
 * separate "visitHistory" preferences file. The only mutable static field is lastClickTime,
 * updated under the synchronized isFastClick.
 */
package com.ixtalor.qingkcloud.helper;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.bean.ImgTextBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.navigation.RouteNavigator;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import xmlwise.Plist;

/**
 * 公共函数类
 */
public class CommonUtils {
    /**
     * wap network
     */
    public static final int NETTYPE_CMWAP = 0x02;
    /**
     * net network
     */
    public static final int NETTYPE_CMNET = 0x03;
    /**
     * wifi network
     */
    public static final int NETTYPE_WIFI = 0x01;
    /**
     * 上次点击时间
     */
    private static long lastClickTime;
    static String TAG = "CommonUtils";

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Density is pixels per dp, such as 1.5 or 2.0. Adding 0.5 before the int cast rounds a
        // positive result to the nearest whole pixel, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px instead of 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the inverse of dip2px and rounds the same way: 45 px at density 2.0 gives 22.5 +
        // 0.5, which becomes 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Turns a count string into a coarse label. Below 100 gives "<100". Below 10000 drops the last
     * digit and writes a zero in its place, so "2573" becomes 257 and then "2570+". Larger counts
     * are shown in units of ten thousand, so "123456" becomes "12万+". Integer.valueOf throws
     * NumberFormatException for text that is not an integer.
     */
    public static String checkNum(String num) {
        String numStr = "";
        if (Integer.valueOf(num) < 100) {
            numStr = "<100";
        } else if (Integer.valueOf(num) < 10000) {
            numStr = Integer.valueOf(num) / 10 + "0" + '+';
        } else {
            numStr = Integer.valueOf(num) / 10000 + "万" + '+';
        }
        return numStr;
    }

    /**
     * Accepts only 11 digits: a three-digit prefix from the pattern's groups followed by eight
     * more digits. On a mismatch it shows a toast and returns false. phone must not be null.
     */
    public static boolean checkPhone(Context context, String phone) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");// 验证手机号
        Matcher m = p.matcher(phone.toString());
        if (!m.matches()) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 功能：根据整型数值 ，获得 具体尺寸的 圆角图片
     */
    public static Bitmap zoomDrawable(Drawable drawable, int w, int h) {
        // The drawable needs a positive intrinsic width and height, because they are the divisors
        // for the scale factors and the source size for createBitmap. Example: a 100 by 50
        // drawable asked for 200 by 200 scales by 2.0 and 4.0, and getRCB then rounds the result's
        // corners with a radius of 20 px.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap with a matrix returns a new bitmap at the scaled size; passing true for the
        // filter flag smooths the resampling.
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                matrix, true);
        return getRCB(newbmp, 20);
    }

    /**
     * 功能：Drawable to Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables get RGB_565, which uses two bytes per pixel and has no alpha.
        // Translucent or transparent drawables get ARGB_8888 so their alpha is kept.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable renders into its previous bounds
        // instead of filling the new bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Masks bmp to a rounded rectangle with the given corner radius in pixels. It returns a new
     * ARGB_8888 bitmap of the same size and leaves bmp unchanged.
     */
    public static Bitmap getRCB(Bitmap bmp, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts from fully transparent pixels so the area outside the rounded rectangle stays
        // clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Only the area this shape covers matters, because the next step replaces its grey colour
        // with the image.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps the image's pixels only where the canvas already has alpha, which is inside
        // the rounded rectangle, so the corners are cut away. The shape has to be drawn first; if
        // the image came first there would be nothing to mask against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);

        return bitmap;
    }

    /**
     * Returns two epoch-millisecond values: 19:45:00 local time seven days from now, then 19:45:00
     * fifteen days from now. Each one is built as a yyyyMMddHHmmss string and parsed back with
     * SimpleDateFormat in the default time zone.
     */
    public static List<Long> getWarnLongTime() {
        List<Long> list = new ArrayList<Long>();
        //构造开始和结束时间，转化成milliseconde
        Date now = new Date();
        System.out.println("现在时间：" + now.getTime());

        Date begin = null;
        String beginTime;

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so the date seven days ahead is correct
        // across a month boundary.
        calendar.add(Calendar.DAY_OF_MONTH, 7);

        beginTime = calendar.get(Calendar.YEAR) + "";

        String getMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        // Calendar months are zero-based, hence the + 1. Single digits are zero-padded to fit the
        // fixed-width pattern, so month 3 becomes "03".
        if (getMonth.length() == 1) {
            getMonth = "0" + getMonth;
        }
        beginTime += getMonth;
        String getDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
        if (getDay.length() == 1) {
            getDay = "0" + getDay;
        }
        beginTime += getDay;
        // Appends the fixed time of day, 19:45:00, after the date digits.
        beginTime += "194500";
        try {
            java.text.DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            begin = formatter.parse(beginTime);
            System.out.println("获取时间：" + begin.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Builds the end value the same way as the begin value, but fifteen days ahead.
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DAY_OF_MONTH, 15);

        String endTime = calendarEnd.get(Calendar.YEAR) + "";

        String getMonthEnd = (calendarEnd.get(Calendar.MONTH) + 1) + "";
        if (getMonthEnd.length() == 1) {
            getMonthEnd = "0" + getMonthEnd;
        }
        endTime += getMonthEnd;
        String getDayEnd = calendarEnd.get(Calendar.DAY_OF_MONTH) + "";
        if (getDayEnd.length() == 1) {
            getDayEnd = "0" + getDayEnd;
        }
        endTime += getDayEnd;
        endTime += "194500";

        Date end = null;
        try {
            java.text.DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            end = formatter.parse(endTime);
            System.out.println("获取时间：" + end.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The begin value comes first and the end value second; callers read the pair by position.
        list.add(begin.getTime());
        list.add(end.getTime());
        return list;
    }

    /**
     * 功能：返回详情页的阅读数
     */
    public static String addDeatilViewCount(String viewcount) {
        // Returns the count unchanged.
        return viewcount;
    }

    /**
     * 功能：检查当前网络类型
     */
    public static int getNetworkType(Context context) {
        // The result is one of the NETTYPE constants. It is 0 when there is no active network,
        // when a mobile network reports no extra info, or for any other connection type.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // On mobile connections the extra info holds the access point name. Only "cmnet",
            // compared case-insensitively, maps to NETTYPE_CMNET; any other non-null value maps to
            // NETTYPE_CMWAP.
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null) {
                if ("cmnet".equals(extraInfo.toLowerCase())) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }

        return netType;
    }

    /**
     * Reports only whether an active network exists, not whether it reaches the internet. A null
     * context counts as online, so callers without a context carry on as if connected.
     */
    public static boolean isNetOk(Context context) {
        boolean isNetOk = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null) {
                isNetOk = true;
            }
        } else {
            isNetOk = true;
        }
        return isNetOk;
    }

    /**
     * 功能：检测当前Service是否正常运行
     */
    public static boolean isServiceRun(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services that the system reports are checked, so a matching
        // service beyond that count is reported as not running. className must be the fully
        // qualified name that ComponentName.getClassName returns.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 功能：是否处于调试模式
     */
    public static boolean isDebug(Context context) {
        // Reads the debuggable flag from this app's own ApplicationInfo. If the package cannot be
        // found, the error is logged and the result stays false.
        boolean isDebug = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);

            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }catch (PackageManager.NameNotFoundException e) {
            PrintLog.printError(TAG, e.getMessage());
        }

        return isDebug;
    }

    /**
     * 功能：兼容sdk < 3.0
     */
    public static AlertDialog.Builder getBuilder(Context c) {
        // API levels above 10 use the two-argument constructor with the Holo light dialog theme;
        // older levels fall back to the single-argument constructor.
        if (Build.VERSION.SDK_INT > 10) {
            return new AlertDialog.Builder(c, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            return new AlertDialog.Builder(c);
        }
    }

    /**
     * 功能：获取以当前日期命名的文件名
     */
    public static String getFileName() {
        // Returns the local date as yyyy-MM-dd, so every call on the same day gives the same name.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        String retStr;
        retStr = sdf.format(new Date(currentTime));
        return (retStr);
    }

    public static String getDateEN() {
        // Returns the current local time as yyyy-MM-dd HH:mm:ss, with hours on the 24-hour clock.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();
        String retStr;
        retStr = sdf.format(new Date(currentTime));
        return (retStr);
    }

    //从assets文件夹获取图片
    public static Bitmap getImageFromAssetsFile(Context context, String pictureName) {
        // Returns null when the asset cannot be opened or when BitmapFactory cannot decode its
        // bytes.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(pictureName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    /**
     * 获取屏幕宽度
     */

    public static int getScreenWidth(Context context) {
        // Returns the width in physical pixels from the resources' current display metrics.
        DisplayMetrics displaysMetrics = context.getResources().getDisplayMetrics();
        return displaysMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Uses the same display metrics as getScreenWidth, but returns the height in pixels.
        DisplayMetrics displaysMetrics = context.getResources().getDisplayMetrics();
        return displaysMetrics.heightPixels;
    }

    /**
     * Sends a statistics event of the given type to the common/addStatistics API. Every callback
     * is empty, so success, error codes and failures are all ignored.
     */
    public static void addStatistics(Context context, String type) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("model", "common");
        postParams.put("method", "addStatistics");
        postParams.put("type", type);
        ApiRequest api = new ApiRequest(context);
        api.loadData(postParams, new LoadCallback() {
            @Override
            public void loadString(String jsonString) {
            }

            @Override
            public void retLoad(String code) {
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String error, Exception e) {
            }
        });

    }

    /**
     * Stores one visit in the private "visitHistory" preferences file under the key "type_id" with
     * the value "image_name_time". Revisiting a program therefore overwrites its entry instead of
     * adding a second one. The file is capped at 20 entries by dropping the oldest one before a
     * new key is inserted. When the user is logged in, the visit is also sent to the server
     * through addVisitToNet.
     */
    public static void addVisitHistory(Context context, String programId, String programName, String programType, String programImg, String visitTime) {
        //第二步：获取
        final SharedPreferences preferences = context.getSharedPreferences("visitHistory", context.MODE_PRIVATE);
        //第一步：编辑
        final SharedPreferences.Editor editor = preferences.edit();
        //字符串
        HashMap<String, String> visitMap = (HashMap<String, String>) preferences.getAll();
        PrintLog.printError(TAG, "总数据量 size :" + visitMap.size());

        List<CustomerVisit> visiList = new ArrayList<>();
        // Rebuilds a CustomerVisit from each stored pair by splitting on "_". Type and id come
        // from the two halves of the key; image and name come from the first two parts of the
        // value.
        for (Iterator iterator = visitMap.entrySet().iterator(); iterator.hasNext(); ) {
            CustomerVisit cvisit = new CustomerVisit();
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = entry.getKey().toString();
            String values = entry.getValue().toString();
            cvisit.setProgramId(key.split("_")[1]);
            cvisit.setProgramType(key.split("_")[0]);
            cvisit.setProgramImg(values.split("_")[0]);
            cvisit.setVisitiTime(values.substring(values.lastIndexOf("_") + 1)); // 时间在最后，名称或图片可含"_"
            cvisit.setProgramName(values.split("_")[1]);

            visiList.add(cvisit);
        }

        // Sorts newest first by comparing the time strings as text. This orders correctly only
        // while all times have the same number of digits, as epoch-millisecond strings from the
        // same period do.
        Collections.sort(visiList, new Comparator<CustomerVisit>() {
            @Override
            public int compare(CustomerVisit lhs, CustomerVisit rhs) {
                return rhs.getVisitiTime().compareTo(lhs.getVisitiTime());
            }
        });

        // 最多保留20条：去掉最早的一条（按时间倒序排在最后）再存入新的
        if (visiList.size() >= 20 && !visitMap.containsKey(programType + "_" + programId)) {
            // The containsKey check means a revisit never evicts anything, because overwriting a
            // key does not raise the count. Example: with 20 entries stored, a new program removes
            // the last entry in the sorted list and the total stays at 20; a revisit of one of
            // those 20 keeps all of them.
            CustomerVisit customerVisit = visiList.get(visiList.size() - 1);
            visiList.remove(visiList.size() - 1);
            editor.remove(customerVisit.getProgramType() + "_" + customerVisit.getProgramId());
            // Commits the eviction on its own, before the new entry is written.
            editor.commit();
        }
        //第三步:存储
        editor.putString(programType + "_" + programId, programImg + "_" + programName + "_" + visitTime);
        // commit writes synchronously and returns once the file is saved. The new value replaces
        // any earlier value stored under the same key.
        editor.commit();
        PrintLog.printError(TAG, "插入数据成功。。。。。。" + programType + "   ------ " + programId + "   ------ " + programImg + "-----" + visitTime);
        // Visits are recorded on the server only for logged-in users.
        if (isLogin(context)) {
            addVisitToNet(context, programId, programType);
        }
    }

    /**
     * Posts a customerVisit/add request with the program id and type. Only retLoad does anything,
     * and it just logs the returned code.
     */
    public static void addVisitToNet(Context context, String programId, String programType) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("model", "customerVisit");
        postParams.put("method", "add");
        postParams.put("programId", programId);
        postParams.put("programType", programType);
        ApiRequest api = new ApiRequest(context);
        api.loadData(postParams, new LoadCallback() {
            @Override
            public void loadString(String jsonString) {
            }

            @Override
            public void retLoad(String code) {
                PrintLog.printError(TAG, "插入浏览记录code :" + code);
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String error, Exception e) {
            }
        });

    }

    /**
     * Returns true when the view's text is null, empty or only whitespace, and shows msg as a
     * toast only if msg is not null. A false result means the field has content.
     */
    public static boolean checkIsNull(Context context, TextView textView, String msg) {
        CharSequence str = textView.getText();
        if (str == null || str.toString().trim().length() <= 0) {
            if (msg != null) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            return true;
        } else {
            return false;
        }
    }

    public static boolean checkNickName(Context context, TextView textView) {
        // The pattern allows 2 to 13 characters, each an ASCII letter, a digit or a CJK ideograph
        // from U+4E00 to U+9FA5. Because it is anchored at both ends, find behaves here like a
        // full match.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{2,13}$");// 验证名称
        Matcher matcher = pattern.matcher(textView.getText().toString());
        if (matcher.find()) {
            return true;
        } else {
            Toast.makeText(context, "只可输入2-13位汉字、字母或数字", Toast.LENGTH_SHORT).show();
            return false;
        }

    }


    public static boolean checkRealName(Context context, TextView textView) {
        // Uses the same rule as checkNickName, but limited to 2 to 11 characters.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]{2,11}$");// 验证名称
        Matcher matcher = pattern.matcher(textView.getText().toString());
        if (matcher.find()) {
            return true;
        } else {
            Toast.makeText(context, "只可输入2-11位汉字、字母或数字", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    public static boolean checkQQ(Context context, TextView textView) {
        // Accepts 5 to 14 ASCII digits and nothing else; on failure a toast explains the rule.
        Pattern pattern = Pattern.compile("^\\d{5,14}$");// 验证QQ号
        Matcher matcher = pattern.matcher(textView.getText().toString());
        if (matcher.matches()) {
            return true;
        } else {
            Toast.makeText(context, "QQ只能为5-14位纯数字", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    /**
     * Returns true only when the trimmed text is exactly 11 characters long and matches a 1
     * followed by ten digits. Any other length returns false without a toast. msg is shown only
     * for an 11-character mismatch, and only when msg is not empty.
     */
    public static boolean checkMobile(Context context, EditText editText, String msg) {
        //手机号码正则表达式
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        CharSequence str = editText.getText();
        if (str != null && str.toString().trim().length() == 11) {
            Matcher matcher = pattern.matcher(str.toString());
            if (!matcher.matches()) {
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * String variant with its own toasts. A trimmed length below 11 shows a length message.
     * Exactly 11 characters are checked against the pattern, with msg shown on a mismatch. Null or
     * longer input shows a general prompt. Example: "138" gets the length message, and
     * "23800000000" fails because it does not start with 1.
     */
    public static boolean checkMobile(Context context, String str, String msg) {
        //手机号码正则表达式
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        if (str != null && str.trim().length() < 11) {
            Toast.makeText(context, "手机号码长度不对", Toast.LENGTH_SHORT).show();
            return false;
        } else if (str != null && str.toString().trim().length() == 11) {
            Matcher matcher = pattern.matcher(str.toString());
            if (!matcher.matches()) {
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
            return matcher.matches();
        } else {
            Toast.makeText(context, "请输入您正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The local part is runs of letters and digits, each optionally followed by one separator
     * character from the bracketed class, and it must end in a letter or digit. The domain is one
     * or more labels, each followed by a dot, and ends in at least two letters.
     */
    public static boolean checkEmail(Context context, String email) {
        //邮箱正则表达式:由英文字母，数字，横线，点号组成
        String emailExp = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(emailExp);
        Matcher m = p.matcher(email);

        // The address must match the pattern and be at most 60 characters long. Either failure
        // shows the same email_error_tip toast.
        if (m.matches() && email.length() <= 60) {
            return true;
        } else {
            Toast.makeText(context, R.string.email_error_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 判断是否已登录
     */
    public static boolean isLogin(Context context) {
        // Logged in means a non-blank "userName" is stored. cleanUserInfo removes that key, and
        // that is what makes this return false afterwards.
        String userName = SharedPreUtils.getPreStringInfo(context, "userName");
        if (!(userName == null) && userName.trim().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
    * 判断是否已登录，未登录跳转到登录界面
    * */
    public static Boolean skipLoginPage(Context context) {
        // Returns true when it has started navigation to the login page, so the caller should stop
        // its own action. false means the user is already logged in and nothing was done.
        boolean flag = false;
        if (!CommonUtils.isLogin(context)) {
            Map<String, String> params = null;
            // The login route takes no extra parameters, so a null map is passed.
            RouteNavigator.buildRouteUrl(context, "loginPage", params, true);
            flag = true;
        }
        return flag;
    }

    /**
     * 检查url地址是否有效 返回true 该url地址有效，返回false 该url无效
     */
    public static boolean checkURL(Context context, String url) {
        // Makes a blocking HTTP request on the calling thread, so it must run off the Android main
        // thread. Only a response code of exactly 200 counts as valid. Other codes return false
        // without a message, and an IOException also shows a toast containing the url.
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            int responseCode = conn.getResponseCode();
            PrintLog.printError(TAG, ">>>>>> ：" + responseCode);
            if (responseCode == 200) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToaskShow.showToast(context, "无效的url地址 url:" + url, Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Tries identifier sources in order: IMEI, SIM serial number, Wi-Fi MAC address, then the
     * stored random UUID from getUUID. The first non-blank value is passed through MD5.GetMD5Code
     * and returned. Any exception from the system services, such as a missing permission, jumps to
     * the catch and then to the UUID step below it.
     */
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        try {
            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!isEmpty(imei)) {
                deviceId.append(imei);
                PrintLog.printError("imei : ", imei);
                String imeiStr = MD5.GetMD5Code(deviceId.toString());
                PrintLog.printError("radom32ID : ", imeiStr);
                return imeiStr;
            }

            //序列号（sn）
            String sn = tm.getSimSerialNumber();
            if (!isEmpty(sn)) {
                // Uses a fresh builder, so the SIM serial is hashed on its own.
                StringBuilder deviceId2 = new StringBuilder();
                deviceId2.append(sn);
                PrintLog.printError("sn : ", deviceId2.toString());
                return MD5.GetMD5Code(deviceId2.toString());
            }

            //WIFI MAC地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String wifiMac = wifi.getConnectionInfo().getMacAddress();
            if (!isEmpty(wifiMac)) {
                deviceId.append(wifiMac);
                PrintLog.printError("wifi : ", deviceId.toString());
                return MD5.GetMD5Code(deviceId.toString()).toString();
            }
            // Reached when none of the hardware sources returned a value.
            String uuid = getUUID(context);
            if(!isEmpty(uuid)){
                deviceId.append(uuid);
                PrintLog.printError("getDeviceId : ", deviceId.toString());
                return MD5.GetMD5Code(deviceId.toString()).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, e.getMessage());
        }
        // Also reached after an exception. If even the UUID is blank, the builder's current
        // content, normally empty, is returned without hashing.
        String uuid = getUUID(context);
        if(!isEmpty(uuid)){
            deviceId.append(uuid);
            PrintLog.printError("getDeviceId : ", deviceId.toString());
            return MD5.GetMD5Code(deviceId.toString()).toString();
        }
        return deviceId.toString();
    }

    /**
     * 得到全局唯一UUID
     */
    public static String getUUID(Context context){
        // Reuses the UUID stored under "uuid" and generates and saves a random one only when none
        // is stored. The value therefore stays the same across calls until the preferences are
        // cleared.
        String uuid = SharedPreUtils.getPreStringInfo(context, "uuid");
        if(isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            SharedPreUtils.setStringToPre(context, "uuid", uuid);
        }
        PrintLog.printError("uuid", "getUUID : "+uuid);
        return uuid;
    }

    /**
     * Treats null and whitespace-only strings as empty. The result is a boxed Boolean, which
     * unboxes automatically in conditions.
     */
    public static Boolean isEmpty(String str) {
        if (str == null || (str != null && str.trim().length() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Builds url?k1=v1&k2=v2 with keys in the map's iteration order; values are appended without
     * URL encoding. The final deleteCharAt removes the trailing "&", or the lone "?" when there
     * are no params. So "a" with {x=1} gives "a?x=1", and "a" with an empty or null map gives "a".
     */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
        }

        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    /**
     * Joins every line of the asset with the line breaks removed. On any failure it returns
     * whatever was read so far, which is "" if the file could not be opened.
     */
    public static String getFromAssets(Context context, String filename) {
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filename));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据pageType判断需要传递的参数Map内需要装什么数据
     */
    public static void changeToPage(Context context, Object obj, String pageType) throws UnsupportedEncodingException {
        // pageType decides which bean type obj is cast to, which id keys go into the route map and
        // which route name RouteNavigator receives. obj must have the type that the matching case
        // expects, or the cast throws ClassCastException. A pageType that matches no case does
        // nothing. URLEncoder with "utf-8" is where the declared UnsupportedEncodingException
        // comes from.
        Map<String, String> map = new HashMap<String, String>();
        switch (pageType) {
            case "liveList":
                PrintLog.printError(TAG, "跳转到直播详情");
                LiveProgramBean catepro = (LiveProgramBean) obj;
                map.put("liveVideoID", catepro.getLiveVideoId());
                // Live items choose the video or audio detail route from the program type;
                // anything other than "liveVideo" is treated as audio.
                if ("liveVideo".equals(catepro.getProgramType())) {
                    map.put("videoType", "liveVideo");
                    RouteNavigator.buildRouteUrl(context, "liveVideoDetail", map, true);
                } else {
                    map.put("videoType", "liveAudio");
                    RouteNavigator.buildRouteUrl(context, "liveAudioDetail", map, true);
                }
                break;
            case "videoColumnList":
                PrintLog.printError(TAG, "跳转到电视点播详情");
                VideoBean videoBean = ((VideoBean) obj);
                // An item without an id shows a toast and returns before any navigation.
                if (CommonUtils.isEmpty(videoBean.getVideoId())) {
                    ToaskShow.showToast(context, "哎呀，还没添加内容", Toast.LENGTH_SHORT);
                    return;
                }
                map.put("videoType", "video");
                map.put("videoID", videoBean.getVideoId());
                RouteNavigator.buildRouteUrl(context, "videoDetail", map, true);
                break;
            case "audioColumnList":
                PrintLog.printError(TAG, "跳转到广播点播详情");
                AudioBean audioBean = ((AudioBean) obj);
                if (CommonUtils.isEmpty(audioBean.getAudioId())) {
                    ToaskShow.showToast(context, "哎呀，还没添加内容", Toast.LENGTH_SHORT);
                    return;
                }
                map.put("videoType", "audio");
                map.put("audioID", audioBean.getAudioId());
                RouteNavigator.buildRouteUrl(context, "audioDetail", map, true);
                break;
            case "newsList":
                PrintLog.printError(TAG, "跳转到新闻资讯详情");
                NewsBlogBean newsBlogBean = ((NewsBlogBean) obj);
                map.put("newsID", newsBlogBean.getNewsId());
                map.put("title", newsBlogBean.getNewsTitle());
                // Opening a news item also records it in the visit history, using the current
                // epoch milliseconds as the visit time. This also uploads the visit when the user
                // is logged in.
                CommonUtils.addVisitHistory(context, newsBlogBean.getNewsId(), newsBlogBean.getNewsTitle(), "news", newsBlogBean.getIcon(), Calendar.getInstance().getTime().getTime() + "");

                RouteNavigator.buildRouteUrl(context, "newsDetail", map, true);
                break;
            case "announcementList":
                PrintLog.printError(TAG, "跳转到公告详情");
                Announcement announce = ((Announcement) obj);
                map.put("ann_id", announce.getAnnouncementId() + "");
                RouteNavigator.buildRouteUrl(context, "announcementDetail", map, true);
                break;
            case "announceAreaList":
            case "myCampaignListPage":
                PrintLog.printError(TAG, "跳转到活动详情");
                Campaign campiagn = ((Campaign) obj);
                map.put("activityId", campiagn.getActivityId());
                map.put("title", campiagn.getTitle());
                // Campaigns whose active type is "lottery" open the lottery page; all others open
                // the general campaign page with the same parameters.
                if ("lottery".equals(campiagn.getActiveType())) {
                    RouteNavigator.buildRouteUrl(context, "lotteryDetailPage", map, true);
                } else {
                    RouteNavigator.buildRouteUrl(context, "campaignDetail", map, true);
                }
                break;
            case "moreCampaignPage":
                PrintLog.printError(TAG, "更多活动跳转到wap页");
                Campaign moreCampiagn = ((Campaign) obj);
                if (!CommonUtils.isEmpty(moreCampiagn.getPlatformUrl())) {
                    // The target url is percent-encoded so it can pass as a single parameter value
                    // to the webView route.
                    map.put("url", URLEncoder.encode(moreCampiagn.getPlatformUrl(), "utf-8"));
                    RouteNavigator.buildRouteUrl(context, "webView", map, true);
                } else {
                    ToaskShow.showToast(context, "链接地址异常：" + moreCampiagn.getPlatformUrl(), Toast.LENGTH_SHORT);
                }
                break;
            case "moreCollectPage":
                PrintLog.printError(TAG, "跳转到更多收藏的wap页");
                Collect collect = ((Collect) obj);
                if (!CommonUtils.isEmpty(collect.getPlatformUrl())) {
                    map.put("url", URLEncoder.encode(collect.getPlatformUrl(), "utf-8"));
                    RouteNavigator.buildRouteUrl(context, "webView", map, true);
                } else {
                    ToaskShow.showToast(context, "链接地址异常：" + collect.getPlatformUrl(), Toast.LENGTH_SHORT);
                }
                break;
            case "moreHistoryPage":
                PrintLog.printError(TAG, "跳转到更多收藏的wap页");
                CustomerVisit history = ((CustomerVisit) obj);
                if (!CommonUtils.isEmpty(history.getPlatformUrl())) {
                    map.put("url", URLEncoder.encode(history.getPlatformUrl(), "utf-8"));
                    RouteNavigator.buildRouteUrl(context, "webView", map, true);
                } else {
                    ToaskShow.showToast(context, "链接地址异常：" + history.getPlatformUrl(), Toast.LENGTH_SHORT);
                }
                break;
            case "newsPicList":
                PrintLog.printError(TAG, "跳转到图文直播详情");
                ImgTextBean picNews = ((ImgTextBean) obj);
                map.put("activityId", picNews.getItLiveId());
                map.put("title", picNews.getItLiveName());
                RouteNavigator.buildRouteUrl(context, "newsPicDetail", map, true);
                break;
            case "myCollectPage":
                PrintLog.printError(TAG, "收藏页面跳转到各详情页");
                Collect collectInfo = ((Collect) obj);

                String programType = collectInfo.getProgramType();
                // Collected items use their own map, which has no videoType entry. A programType
                // that matches none of the five branches navigates nowhere.
                Map<String, String> postParams = new HashMap<String, String>();
                if ("liveVideo".equals(programType)) {
                    PrintLog.printError(TAG, "跳转到电视直播详情");
                    postParams.put("liveVideoID", collectInfo.getProgramId());
                    RouteNavigator.buildRouteUrl(context, "liveVideoDetail", postParams, true);
                } else if ("video".equals(programType)) {
                    postParams.put("videoID", collectInfo.getProgramId());
                    RouteNavigator.buildRouteUrl(context, "videoDetail", postParams, true);
                } else if ("liveAudio".equals(programType)) {
                    PrintLog.printError(TAG, "跳转到广播直播详情");
                    postParams.put("liveVideoID", collectInfo.getProgramId());
                    RouteNavigator.buildRouteUrl(context, "liveAudioDetail", postParams, true);
                } else if ("audio".equals(programType)) {
                    postParams.put("audioID", collectInfo.getProgramId());
                    RouteNavigator.buildRouteUrl(context, "audioDetail", postParams, true);
                } else if ("news".equals(programType)) {
                    postParams.put("newsID", collectInfo.getProgramId());
                    RouteNavigator.buildRouteUrl(context, "newsDetail", postParams, true);
                }
                break;
            case "webSite":
                PrintLog.printError(TAG, "打开常用网站");
                WebSite webSite = (WebSite) obj;
                PrintLog.printError(TAG, "url :" + webSite.getWebSiteUrl());
                // The website url is percent-encoded for the webView route in the same way.
                map.put("url", URLEncoder.encode(webSite.getWebSiteUrl(), "utf-8"));
                RouteNavigator.buildRouteUrl(context, "webView", map, true);
                break;
            case "lotteryList":
            case "myGiftPage":
                PrintLog.printError(TAG, "我的奖品详情页");
                LotteryBean lottery = (LotteryBean) obj;
                // Items from both the lottery list and the gift page pass their lottery id under
                // the activityId key.
                map.put("activityId", lottery.getLotteryId());
                RouteNavigator.buildRouteUrl(context, "lotteryDetailPage", map, true);
                break;
        }
    }

    /**
     * 格式化时间，
     *
     * @param inputTime
     * @param pageType  用pageType来判断是资讯还是其他模块，来显示“更新”或“发布”
     */
    public static String formatTime(String inputTime, String pageType) {
        // Shortens a timestamp to "M-D" plus a suffix, "发布" for newsList and "更新" otherwise. It
        // tries yyyy-MM-dd HH:mm:ss first, then yyyy-MM-dd, both strictly. If neither parses, the
        // suffix is added to the raw text. Month and day are not padded, so month 3 day 5 gives
        // "3-5" followed by the suffix. Null or blank input is returned unchanged.
        String time = inputTime;
        String pageStr = "更新";
        if ("newsList".equals(pageType)) {
            pageStr = "发布";
        }
        if (!CommonUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            boolean isYMDhms = false;
            try {
                // Strict parsing rejects out-of-range fields such as month 13 instead of carrying
                // them into the next year.
                sdf.setLenient(false);
                Date date = sdf.parse(time);
                isYMDhms = true;
                // Date.getMonth is zero-based, hence the + 1; getDate returns the day of the
                // month.
                time = (date.getMonth() + 1) + "-" + date.getDate() + pageStr;
            } catch (ParseException e) {
            }
            if (!isYMDhms) {
                SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
                boolean isYMD = false;
                try {
                    sdfYMD.setLenient(false);
                    Date date = sdfYMD.parse(time);
                    isYMD = true;
                    time = (date.getMonth() + 1) + "-" + date.getDate() + pageStr;
                } catch (ParseException e) {
                }
                if (!isYMD) {
                    time = time + pageStr;
                }
            }
        }
        return time;
    }

    /**
     * 格式化时间，
     */
    public static String formatMDHMTime(String inputTime) {
        // Produces zero-padded "MM-dd HH:mm" from a yyyy-MM-dd HH:mm:ss timestamp or, failing
        // that, a yyyy-MM-dd HH:mm one, both parsed strictly. For example, month 3, day 5 at 9:07
        // gives "03-05 09:07". Input that fits neither pattern, or is blank, is returned
        // unchanged.
        String time = inputTime;
        if (!CommonUtils.isEmpty(time)) {
            SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                sdfYMD.setLenient(false);
                Date date = sdfYMD.parse(time);
                time = Numformat(date.getMonth() + 1) + "-" + Numformat(date.getDate()) + " " +
                        Numformat(date.getHours()) + ":" + Numformat(date.getMinutes());
            } catch (ParseException e) {
                e.printStackTrace();
                sdfYMD = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    sdfYMD.setLenient(false);
                    Date date = sdfYMD.parse(time);
                    time = Numformat(date.getMonth() + 1) + "-" + Numformat(date.getDate()) + " " +
                            Numformat(date.getHours()) + ":" + Numformat(date.getMinutes());
                } catch (ParseException e1) {
                    return time;
                }
            }
        }
        return time;
    }

    /**
     * Adds a leading zero to values below 10, so 7 gives "07" and 12 gives "12".
     */
    public static String Numformat(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }

    }

    /**
     * 格式化时间，将”yyyy-MM-dd 时间“截去时间部分
     */
    public static String formatYMDTime(String inputTime) {
        // Reduces a timestamp, with or without seconds, to "yyyy-M-d" without zero padding, so
        // month 3 day 5 gives the year followed by "-3-5". A date-only or unparsable string is
        // returned unchanged, because under strict parsing both patterns require a time part.
        String time = inputTime;
        if (!CommonUtils.isEmpty(time)) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            boolean isYMDhms = false;
            try {
                sdf.setLenient(false);
                calendar.setTime(sdf.parse(time));
                isYMDhms = true;
                time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            } catch (ParseException e) {
            }
            if (!isYMDhms) {
                SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    sdfYMD.setLenient(false);
                    calendar.setTime(sdfYMD.parse(time));
                    time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                } catch (ParseException e) {
                }
            }
        }
        return time;
    }

    /**
     * 根据用户头像的code值显示相应的图片
     *
     * @param type 1到4为内置头像，http开头为网络头像
     */
    public static void setUserHeadImg(Context context, ImageView imgView, String type) {
        // Codes "1" to "4" select the built-in avatars. A value starting with "http" is loaded
        // from the network by Picasso. Anything else, including null, shows the default avatar.
        if ("1".equals(type)) {
            imgView.setImageResource(R.mipmap.head_img_one);
        } else if ("2".equals(type)) {
            imgView.setImageResource(R.mipmap.head_img_two);
        } else if ("3".equals(type)) {
            imgView.setImageResource(R.mipmap.head_img_three);
        } else if ("4".equals(type)) {
            imgView.setImageResource(R.mipmap.head_img_four);
        } else if (!isEmpty(type) && type.startsWith("http")) {
            // RGB_565 uses half the memory per pixel of ARGB_8888. The error drawable is shown if
            // the download or decoding fails.
            Picasso.with(context).load(type).error(R.mipmap.general_comment_headimg).
                    config(Bitmap.Config.RGB_565).into(imgView);
        } else {
            imgView.setImageResource(R.mipmap.general_comment_headimg);
        }
    }

    /**
     * 功能：同步cookies
     */
    public static void setWebViewCookie(Context context, String url) {
        // createInstance must run before CookieSyncManager.getInstance is used for the sync at the
        // end of this method.
        CookieSyncManager.createInstance(context);
        CookieManager cookie = CookieManager.getInstance();
        cookie.setAcceptCookie(true);
        // Writes each stored login field as a separate cookie for the given url, so pages loaded
        // from that url can read them.
        cookie.setCookie(url, "customer_token=" + SharedPreUtils.getPreStringInfo(context, "user_token")); //token
        cookie.setCookie(url, "customer_mobile=" + SharedPreUtils.getPreStringInfo(context, "userName")); //账号
        cookie.setCookie(url, "customer_pas=" + SharedPreUtils.getPreStringInfo(context, "userPass")); //密码
        cookie.setCookie(url, "customerId=" + SharedPreUtils.getPreStringInfo(context, "user_customerId")); //Id
        try {
            // The nickname is percent-encoded so its non-ASCII text fits in a cookie value. If
            // encoding throws, only this cookie is skipped and the others are still set.
            cookie.setCookie(url, "customer_name=" + URLEncoder.encode(SharedPreUtils.getPreStringInfo(context, "user_customerName"), "utf-8")); //昵称
        } catch (Exception e1) {
            PrintLog.printError(TAG, e1.getMessage());
        }
        cookie.setCookie(url, "customer_img=" + SharedPreUtils.getPreStringInfo(context, "user_customerImg")); //用户头像
        // Flushes the cookies set above to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 防止两秒内多次点击
     */
    public static synchronized boolean isFastClick() {
        // A click counts as fast when fewer than AppConfig.CLICK_TIME_INTERVER milliseconds have
        // passed since the last accepted click. Only accepted clicks move lastClickTime, so
        // rejected taps do not extend the window. With an interval of 1000, taps at 0, 500 and
        // 1200 ms return false, true, false. synchronized keeps the read and the update of the
        // shared timestamp together.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < AppConfig.CLICK_TIME_INTERVER) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }

    }

    /**
     * Finds the status_bar_height dimension id in the platform's internal resource class by
     * reflection, then converts it to pixels for the current display. Any failure along the way
     * leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void setThemeBackground(Context context, View targetView) {
        // The theme colour is stored as an int under "statusColor". 0 is treated as unset, in
        // which case the view keeps its current colour.
        int theamColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        if (theamColor != 0) {
            targetView.setBackgroundColor(theamColor);
        }
    }

    public static void setThemeTextViewBackground(Context context, TextView targetView) {
        // Applies the stored theme colour to the text, not the background, with the same rule that
        // 0 means unset.
        int theamColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        if (theamColor != 0) {
            targetView.setTextColor(theamColor);
        }
    }

    public static void setThemeLayoutViewBackground(Context context, View targetView) {
        int theamColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        if (theamColor != 0) {
            // The view's background must be a GradientDrawable, or the cast throws
            // ClassCastException. Only a 1 dp border in the theme colour is set; the fill is left
            // as it was.
            GradientDrawable backgroud = ((GradientDrawable) targetView.getBackground());
            backgroud.setStroke(dip2px(context, 1), theamColor);
        }
    }

    public static void setThemeLayoutViewBackground(Context context, View targetView, String colorStr) {
        GradientDrawable backgroud = ((GradientDrawable) targetView.getBackground());
        // colorStr must be a value Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        backgroud.setStroke(dip2px(context, 1), Color.parseColor(colorStr));
    }

    public static void setThemeLayoutViewBackground(Context context, View targetView, int width) {
        GradientDrawable backgroud = ((GradientDrawable) targetView.getBackground());
        // Sets a fully transparent stroke of the given width in dp, so any earlier border colour
        // disappears.
        backgroud.setStroke(dip2px(context, width), Color.parseColor("#00000000"));
    }

    public static void setThemeLineBackground(Context context, View targetView) {
        int theamColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        if (theamColor != 0) {
            // The background must be a LayerDrawable containing a GradientDrawable layer with the
            // id selectable_kachel_shape; that layer's fill takes the theme colour.
            LayerDrawable backgroud = ((LayerDrawable) targetView.getBackground());
            GradientDrawable selectShape = (GradientDrawable) backgroud.findDrawableByLayerId(R.id.selectable_kachel_shape);
            selectShape.setColor(theamColor);
        }

    }

    public static void setThemeButtonViewBackground(Context context, View targetView) {
        int theamColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        if (theamColor != 0) {
            GradientDrawable backgroud = ((GradientDrawable) targetView.getBackground());
            // Fills the whole GradientDrawable background with the theme colour, with the same
            // rule that 0 means unset.
            backgroud.setColor(theamColor);
        }
    }

    /**
     * 清除登录信息
     */
    public static void cleanUserInfo(Context context) {
        // Removing "userName" is what makes isLogin return false. The other removals clear the
        // stored password, token and profile fields, and the in-memory head image in AppContext is
        // reset as well.
        SharedPreUtils.removePre(context, "userName");
        SharedPreUtils.removePre(context, "userPass");
        SharedPreUtils.removePre(context, "loginType");
        SharedPreUtils.removePre(context, "customer_img");
        SharedPreUtils.removePre(context, "user_customerId");
        SharedPreUtils.removePre(context, "user_customerName");
        SharedPreUtils.removePre(context, "user_customerImg");
        SharedPreUtils.removePre(context, "user_token");
        SharedPreUtils.removePre(context, "tqooowbtrpeosbxfxrcpfpupbptqceqbisFromRegist");
        AppContext.getInstance().setCustomerHeadImg("");
    }

    /**
     * 删除引号
     */
    public static String removeQuotes(String targetStr) {
        if (!CommonUtils.isEmpty(targetStr)) {
            // Removes left and right curly double quotes and straight double quotes. Null or blank
            // input is returned as it is.
            return targetStr.replaceAll("“", "").replaceAll("”", "").replaceAll("\"", "");
        }
        return targetStr;
    }

    public static Boolean isTopActivity(Context context, String cmdName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the most recent task and checks whether its top activity's component
        // string contains cmdName. Because this is a substring test, a partial class name also
        // matches.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.toString().contains(cmdName);
        } else
            return false;
    }

    /**
     * 判断字符是否不是Emoji表情字符
     *
     * @param codePoint 要判断的字符
     * @return 不是Emoji表情字符时返回true
     */
    public static boolean isNotEmojiCharacter(char codePoint) {
        // Checks one UTF-16 unit at a time. NUL, tab, line feed, carriage return and the listed
        // basic-plane ranges count as non-emoji. Surrogate units from U+D800 to U+DFFF fall
        // outside every range and are reported as emoji; they encode every character beyond the
        // basic plane, which includes most emoji. Other control characters, U+FFFE and U+FFFF are
        // also reported as emoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }

    /**
     * 判断字符串中是否包含Emoji表情符号
     */
    public static boolean isContainsEmojiCharacter(String source) {
        // Stops at the first char that isNotEmojiCharacter rejects; an empty string returns false.
        int len = source.length();
        boolean isContainsEmoji = false;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNotEmojiCharacter(codePoint)) {
                isContainsEmoji = true;
                break;
            }
        }
        return isContainsEmoji;
    }

    /**
     * 根据链接判断详情使用的数据类型
     */
    public static void converToTargetUrl(Context context, String str) {
        // Splits a path on "/". With a leading slash, element 0 is empty and element 1 is the
        // first segment, so "/videolive-info/a/b/42" gives five parts and liveVideoID "42". The
        // single-item variants take componentId from element 3. If the array is too short, only
        // the route name is set and the map stays empty. An unrecognised first segment still
        // navigates, with an empty route name.
        String[] liveUrl = str.split("/");
        String targetUrl = "";
        Map<String, String> map = new HashMap<String, String>();
        if (liveUrl[1] != null) {
            //电视直播带列表
            if ("videolive-info".equals(liveUrl[1])) {
                targetUrl = "liveVideoDetail";
                if (liveUrl.length >= 5) {
                    map.put("videoType", "liveVideo");
                    map.put("liveVideoID", liveUrl[4]);
                }
            } else if ("singlevideolive-info".equals(liveUrl[1])) {
                targetUrl = "liveVideoDetail";
                if (liveUrl.length >= 4) {
                    map.put("videoType", "liveVideo");
                    map.put("componentId", liveUrl[3]);
                }
            } else if ("audiolive-info".equals(liveUrl[1])) {
                targetUrl = "liveAudioDetail";
                if (liveUrl.length >= 5) {
                    map.put("videoType", "liveAudio");
                    map.put("liveVideoID", liveUrl[4]);
                }
            } else if ("singleaudiolive-info".equals(liveUrl[1])) {
                targetUrl = "liveAudioDetail";
                if (liveUrl.length >= 4) {
                    map.put("videoType", "liveAudio");
                    map.put("componentId", liveUrl[3]);
                }
            }
            RouteNavigator.buildRouteUrl(context, targetUrl, map, true);
        }
    }

    /**
     * 读取PageRoute.xml中的路由配置信息
     */
    public static Map<String, Object> getConfig(Context context) throws IOException {
        // Reads the PageRoute.xml asset into one string, joining lines without breaks, and parses
        // it with xmlwise Plist.fromXml into a nested map. Every exception is caught and printed,
        // so the result is null if reading or parsing fails.
        Map<String, Object> map = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            BufferedReader bf = null;
            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open("PageRoute.xml")));
                String line;
                StringBuilder builder = new StringBuilder();

                line = bf.readLine();
                while (line != null) {
                    builder.append(line);
                    line = bf.readLine();
                }
                map = Plist.fromXml(builder.toString());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 版本号比较
     *
     * @param version1
     * @param version2
     * @return 0代表相等，正数代表version1大于version2，负数代表version1小于version2
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        // Null input throws an exception instead of giving a comparison result.
        if (version1 == null || version2 == null) {
            throw new Exception("version null");
        }

        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
        int diff = 0;
        // Compares segments by length first, so numeric parts without leading zeros compare as
        // numbers ("10" beats "9"); equal-length segments are then compared character by
        // character. The assignments inside the test leave diff holding the first nonzero
        // difference when the loop stops.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0//先比较长度
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {//再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        // When all shared segments are equal, the version with more segments wins: "1.2.1" against
        // "1.2" gives 3 - 2 = 1. The result is a difference rather than just -1, 0 or 1; for
        // example, "1.10" against "1.9" returns 1 from the length step, so callers should test
        // only its sign.
        return diff;
    }

}
