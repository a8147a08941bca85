/*
 * Reads a string value from a JSONObject, falling back to a default (empty unless given) when the
 * key is missing or holds JSON null.
 */
package com.kw.crazyfrog.util;

import org.json.JSONObject;

/**
 * json取数据工具类
 *
 */
public class JSONObjectUtil {

    public static String optString_JX(JSONObject jsonObject, String key) {
        return optString_JX(jsonObject, key, "");
    }

    public static String optString_JX(JSONObject jsonObject, String key, String defautlStr) {
        if (!jsonObject.isNull(key)) {
            return jsonObject.optString(key);
        } else {
            return defautlStr;
        }
    }

}
