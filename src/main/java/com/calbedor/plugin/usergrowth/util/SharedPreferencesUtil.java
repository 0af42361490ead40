/*
 * Reads and writes key-value pairs in Android SharedPreferences opened in private mode from the
 * plugin's context. The overloads without a file name all use one default file. Each write goes
 * through the private put, which picks the typed editor call from the boxed value's runtime type
 * and commits synchronously. Doubles are narrowed and stored as floats, and doubles are read back
 * the same way. Each method looks up the preferences again through PluginContext, so no state is
 * held in this class.
 */
package com.calbedor.plugin.usergrowth.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

import java.util.Map;

/**
 * 重写SharedPreferencesUtil方法存取值
 *
 */
public final class SharedPreferencesUtil {

    /**
     * Default file used by every overload that takes no file name.
     */
    private static final String PREFERENCES_FILENAME = "autohome_user_increase_plugin";

    private SharedPreferencesUtil() {

    }

    /**
     * Dispatches on the runtime class of the boxed value. A null or unlisted type matches no
     * branch, so the commit writes nothing.
     */
    private static void put(final String key, final Object value, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            // Auto-unboxing turns the Float back into a float for the editor.
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // Narrowing to float loses precision, e.g. 0.1 is stored as 0.1f and later read back
            // as 0.10000000149011612.
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored here.
        editor.commit();
    }


    /**
     * @param key
     * @param defValue
     * @return String
     * @Description: get string key value.
     */
    public static String getString(final String key, final String defValue) {
        return getString(key, defValue, PREFERENCES_FILENAME);
    }

    public static int getInt(final String key, final int defValue) {
        return getInt(key, defValue, PREFERENCES_FILENAME);
    }

    public static long getLong(final String key, final long defValue) {
        return getLong(key, defValue, PREFERENCES_FILENAME);
    }

    public static float getFloat(final String key, final float defValue) {
        return getFloat(key, defValue, PREFERENCES_FILENAME);
    }

    public static double getDouble(final String key, final double defValue) {
        // Reads the float written by putDouble. The double default is narrowed first, so a default
        // of 0.1 returns about 0.10000000149011612.
        return getFloat(key, (float) defValue, PREFERENCES_FILENAME);
    }

    public static boolean getBoolean(final String key, final boolean defValue) {
        return getBoolean(key, defValue, PREFERENCES_FILENAME);
    }

    public static void remove(final String key) {
        remove(key, PREFERENCES_FILENAME);
    }

    public static void clear() {
        clear(PREFERENCES_FILENAME);
    }

    /**
     * @param key
     * @param value
     * @Description: put key value.
     */
    public static void putString(final String key, final String value) {
        put(key, value, PREFERENCES_FILENAME);
    }

    public static void putInt(final String key, final int value) {
        // The int is boxed to Integer, so put reaches the putInt branch; the same boxing steers
        // the other typed put overloads.
        put(key, value, PREFERENCES_FILENAME);
    }

    public static void putFloat(final String key, final float value) {
        put(key, value, PREFERENCES_FILENAME);
    }

    public static void putDouble(final String key, final double value) {
        // The boxed Double takes put's float branch, so this stores a float, not a double.
        put(key, value, PREFERENCES_FILENAME);
    }

    public static void putLong(final String key, final long value) {
        put(key, value, PREFERENCES_FILENAME);
    }

    public static void putBoolean(final String key, final boolean value) {
        put(key, value, PREFERENCES_FILENAME);
    }

    // ===============基本操作=========================//

    /**
     * @param key
     * @param value
     * @param preferencesFileName
     * @Description: put key value.
     */
    public static void putString(final String key, final String value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    public static void putInt(final String key, final int value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    public static void putFloat(final String key, final float value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    public static void putDouble(final String key, final double value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    public static void putLong(final String key, final long value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    public static void putBoolean(final String key, final boolean value, final String preferencesFileName) {
        put(key, value, preferencesFileName);
    }

    /**
     * @param key
     * @param defValue
     * @param preferencesFileName
     * @return String
     * @Description: get string key value.
     */
    public static String getString(final String key, final String defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent. If the key holds another type,
        // SharedPreferences throws ClassCastException; the other typed getters behave the same.
        return settings.getString(key, defValue);
    }

    public static int getInt(final String key, final int defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    public static long getLong(final String key, final long defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        return settings.getLong(key, defValue);
    }

    public static float getFloat(final String key, final float defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        return settings.getFloat(key, defValue);
    }

    public static double getDouble(final String key, final double defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        // Uses the float getter because doubles are only ever stored as floats by put.
        return settings.getFloat(key, (float) defValue);
    }

    public static boolean getBoolean(final String key, final boolean defValue, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }

    /**
     * @param key
     * @param preferencesFileName
     * @Description: remove key and value.
     */
    public static void remove(final String key, final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removing a key that is not present leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }

    /**
     * @param preferencesFileName
     * @Description: clear all data
     */
    public static void clear(final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Clears only the named file; other preference files keep their keys.
        editor.clear();
        editor.commit();
    }

    /**
     * get all keyvalue
     *
     * @return
     * @Description: get all keyvalue.
     */
    public static Map<String, ?> getAll() {
        return getAll(PREFERENCES_FILENAME);
    }

    /**
     * @param preferencesFileName
     * @return
     * @Description: get all keyvalue.
     */
    public static Map<String, ?> getAll(final String preferencesFileName) {
        SharedPreferences settings = PluginContext.getInstance().getContext().getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        // Holds every key in the file with the boxed value for its stored type, doubles showing as
        // Float.
        return settings.getAll();
    }


}
