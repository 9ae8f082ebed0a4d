/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * PREF_NAME, plus the key names the app stores there. Each write opens a fresh editor through
 * getEditor and commits it at once, so the value is on disk before the call returns, and each read
 * returns defValue when the key is absent.
 */
package com.pt.englishcoursehindi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceConnector {

    public static final String PREF_NAME = "com.teaboy";
    /**
     * MODE_PRIVATE makes the file readable only by this app.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    public static final String TAG_CATEGORY_ID = "category_id";
    public static final String TAG_SUB_CATEGORY_ID = "subcategory_id";
    public static final String TAG_SUB_CATEGORY_NAME = "subcategory_name";
    public static final String TAG_CATEGORY_NAME = "category_name";
    public static final String TAG_CATEGORY_DESCIPTION ="tag_category_desciption";
    public static final String TIME_MILLS_IN_SECONDS = "TIME_MILLS_IN_SECONDS";
    public static final String TAG_DEVICE_TOKEN = "tag_device_token";

    public static final String TAG_MOCK_CATEGORY_ID = "tag_mock_category_id";
    public static final String TAG_MOCK_MOCK_ID = "tag_mock_mock_id";
    public static final String TAG_CAPSULE_CATEGORY_NAME = "tag_capsule_category_name";
    public static final String TAG_MOCK_SELECTED_CATEGORY = "tag_mock_selected_category";
    public static final String TAG_MOCK_SELECTED_SUB_CATEGORY = "tag_mock_selected_sub_category";

    public static final String TAG_ONE_LINE_SELECTED_CATEGORY = "TAG_ONE_LINE_SELECTED_CATEGORY";
    public static final String TAG_ONE_LINE_SELECTED_SUB_CATEGORY = "TAG_ONE_LINE_SELECTED_SUB_CATEGORY";
    public static final String TAG_TERM_CONDITION = "tag_term_condition";

    public static void writeBoolean(Context context, String key, boolean value) {
        // commit writes on the calling thread, and its boolean result is dropped here, so a failed
        // write goes unnoticed by the caller.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key,
                                      boolean defValue) {
        // Reading a key stored with another type, such as a string read through readBoolean,
        // throws ClassCastException.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Returns a new editor on every call; changes made on it are lost unless the caller
        // commits or applies them.
        return getPreferences(context).edit();
    }

    public static void cleanPrefrences(Context context) {
        // Removes every key in this file at once, including the device token and all stored
        // selections.
        PreferenceConnector.getPreferences(context).edit()
                .clear().commit();
    }

    public static Map<String, ?> getAllKeys(Context context) {
        // Returns every stored entry keyed by name, with each value in the type it was written as.
        return PreferenceConnector.getPreferences(context).getAll();
    }

}
