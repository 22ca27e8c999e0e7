/*
 * Static helpers over one private SharedPreferences file; each call fetches the preferences from
 * the given context, and each write or removal is committed synchronously before the call returns.
 */
package com.evvario.permission.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public class SpUtils {

    private static Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    private static SharedPreferences getPreferences(Context context) {
        // The file is named after this class's simple name, so renaming the class would point at a
        // new, empty file.
        return context.getSharedPreferences(SpUtils.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        Editor e = getEditor(context);
        e.clear();
        // commit writes on the calling thread and blocks until it is done.
        e.commit();
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getPreferences(context).getAll();
    }

    /**
     * A missing key reads as true here, unlike the usual false default.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, true);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Numeric getters without a default read a missing key as 0.
     */
    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return getPreferences(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Reverses put's String[] encoding by splitting on colons; an element that itself contained a
     * colon comes back as two elements, and a missing key gives a one-element array holding an
     * empty string.
     */
    public static String[] getStringArray(Context context, String key) {
        String array = getString(context, key);
        return array.split(":");
    }

    /**
     * Stores by runtime type, and a String[] is joined with colons, so {"a","b"} is saved as a:b.
     * Any other type, or null, stores nothing, but the editor is still committed.
     */
    public static void put(Context context, String key, Object value) {
        Editor e = getEditor(context);
        if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof String[]) {
            StringBuilder builder = new StringBuilder();
            String[] strings = (String[]) value;
            for (int i = 0; i < strings.length; i++) {
                if (i != 0) {
                    builder.append(":");
                }
                builder.append(strings[i]);
            }
            e.putString(key, builder.toString());
        }
        e.commit();
    }

    public static void remove(Context context, String key) {
        Editor e = getEditor(context);
        e.remove(key);
        e.commit();
    }

}
