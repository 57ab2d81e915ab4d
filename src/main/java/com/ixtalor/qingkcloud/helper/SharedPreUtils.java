/*
 * Static helpers that read, write and remove single values in one preferences file named by
 * PREFERENCE_FLAG. Getters return a default when the key is missing: "" for strings, 0 for int and
 * long, false for booleans. Each setter opens its own editor, stores one value and commits it
 * before returning.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 *SharedPreferences 工具类
 */
public class SharedPreUtils {

	/**
	 * Every method here opens this one file, so all callers share a single key namespace.
	 */
	private static final String PREFERENCE_FLAG = "qingkClound";

	/**
	 * Mode 0 is the same value as Context.MODE_PRIVATE used by the setters.
	 */
	public static String getPreStringInfo(Context mContext, String key) {
		return mContext.getSharedPreferences(PREFERENCE_FLAG, 0).getString(key,
				"");
	}

	public static int getPreIntInfo(Context mContext, String key) {
		return mContext.getSharedPreferences(PREFERENCE_FLAG, 0)
				.getInt(key, 0);
	}

	public static long getPreLongInfo(Context mContext, String key) {
		return mContext.getSharedPreferences(PREFERENCE_FLAG, 0).getLong(key,
				0);
	}

	public static boolean getPreBooleanInfo(Context mContext, String key) {
		return mContext.getSharedPreferences(PREFERENCE_FLAG, 0).getBoolean(
				key, false);
	}

	public static void setStringToPre(Context context, String key, String value) {
		Editor editor = context.getSharedPreferences(PREFERENCE_FLAG,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread, so the value is stored once the
		// method returns.
		editor.commit();
	}

	public static void setIntToPre(Context context, String key, int value) {
		Editor editor = context.getSharedPreferences(PREFERENCE_FLAG,
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setLongToPre(Context context, String key, long value) {
		Editor editor = context.getSharedPreferences(PREFERENCE_FLAG,
				Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void setBooleanToPre(Context context, String key,
			boolean value) {
		Editor editor = context.getSharedPreferences(PREFERENCE_FLAG,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void removePre(Context context, String key) {
		Editor editor = context.getSharedPreferences(PREFERENCE_FLAG,
				Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

    /**
     * Exposes the same preferences object for reads or edits not covered by the helpers above.
     */
    public static SharedPreferences getSharePreference(Context mContext){
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE_FLAG, Context.MODE_PRIVATE);
        return pref;
    }

}
