/*
 * Stores JSON snapshots of list pages and single strings in the app's cache directory, one file
 * per key and page. saveList and saveString build a JSON object and hand it to write, which stamps
 * the current time and app version before saving. getList, getString and hasPage find the same
 * file through file() and parse it back through read. Strings always use page 1, so a string and
 * the first list page under the same key share one file.
 */
package com.ixtalor.qingkcloud.general.callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备上的列表与字符串缓存：每个缓存key按页保存在应用缓存目录的文件中，
 * 同时记录总条数、保存时间和保存时的布局版本
 */
public class CacheHelper {

    private static final String CACHE_PREFIX = "listcache_";

    /**
     * 缓存文件放在外部缓存目录（没有时为内部缓存目录），设置页统计和清除的就是这里
     */
    private static File file(Context context, String key, int page) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The key goes through MD5.GetMD5Code before it becomes part of the file name, so for page
        // 2 the name is listcache_, then that code, then _2.
        return new File(dir, CACHE_PREFIX + MD5.GetMD5Code(key) + "_" + page);
    }

    private static void write(Context context, String key, int page, JsonObject entry) {
        // The time is stored as a millisecond string, and getList passes it to the callback
        // unchanged.
        entry.addProperty("timestamp", System.currentTimeMillis() + "");
        entry.addProperty("version", AppContext.version());
        try (FileOutputStream out = new FileOutputStream(file(context, key, page))) {
            out.write(entry.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    private static JsonObject read(Context context, String key, int page) {
        File f = file(context, key, page);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // The whole file is read into a buffer of its length, in a loop because one read may
            // return fewer bytes; if the stream ends early, only the bytes read are parsed.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new JsonParser().parse(new String(data, 0, n, "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            // JSON that can't be read or isn't an object is treated the same as a missing file.
            return null;
        }
    }

    /**
     * 保存一页列表
     */
    public static void saveList(Context context, List list, int totalCount, String key, int page) {
        JsonObject entry = new JsonObject();
        entry.add("list", new Gson().toJsonTree(list));
        entry.addProperty("totalCount", totalCount);
        write(context, key, page, entry);
    }

    /**
     * 读取一页列表，没有缓存时list为null；listType为null时只读取时间和版本
     */
    public static void getList(Context context, String key, int page, Type listType, ListCallback callback) {
        JsonObject entry = read(context, key, page);
        if (entry == null) {
            // With no cache the callback still runs, with a null list, a zero count and null time
            // and version.
            callback.onResult(null, 0, null, null);
            return;
        }
        List list = null;
        if (listType != null && entry.has("list")) {
            list = new Gson().fromJson(entry.get("list"), listType);
        }
        int totalCount = entry.has("totalCount") ? entry.get("totalCount").getAsInt() : 0;
        callback.onResult(list, totalCount, entry.get("timestamp").getAsString(), entry.get("version").getAsString());
    }

    /**
     * 是否有该页的缓存
     */
    public static boolean hasPage(Context context, String key, int page) {
        return file(context, key, page).exists();
    }

    public static void saveString(Context context, String key, String value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("string", value);
        write(context, key, 1, entry);
    }

    /**
     * 读取缓存的字符串，没有时为空字符串
     */
    public static String getString(Context context, String key) {
        JsonObject entry = read(context, key, 1);
        return entry != null && entry.has("string") ? entry.get("string").getAsString() : "";
    }

    /**
     * 清除该key的所有缓存页
     */
    public static void clearCache(Context context, String key) {
        // Pages are deleted in order from 1 up to the first page with no file; with pages 1, 2 and
        // 4 saved, pages 1 and 2 are removed and the loop stops at 3.
        for (int page = 1; file(context, key, page).exists(); page++) {
            file(context, key, page).delete();
        }
    }
}
