/*
 * Wraps one shared Gson instance for turning objects into JSON and back.
 */
package com.valdera.libcommon.util;

import com.google.gson.Gson;

/**
 * Gson conversions; a text that does not parse gives null.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T parserTFromJson(String json, Class<T> clazz) {
        try {
            // Any parse error, such as malformed text, is printed and turned into null.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }
}
