/*
 * Deserializes a JSON string into the given class, with a new Gson for each call.
 */
package com.lanvavio.app.util;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
