/*
 * Extends fastjson's JSONObject with typed readers. Each reader fetches a key's value as a string
 * and converts it through ValueUtils. It returns null or a caller-supplied default when the key is
 * empty or absent. Nested objects come back as JsonObject through GsonUtils.getBean.
 */
package com.garvorio.utils.json;

import com.alibaba.fastjson.JSONObject;
import com.garvorio.utils.gson.GsonUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

/**
 * 主要继承阿里的Json对象，扩展功能
 */
public class JsonObject extends JSONObject {


    /**
     * 尝试获取json对象的json值
     *
     * @param key 对象key
     * @return 该key所对应的json值
     */
    public JsonObject getJsonObject(String key) {
        return GsonUtils.getBean(this.getJSONObject(key), JsonObject.class);
    }


    /**
     * 取值，并转换为特定的类型
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T tryParse(String key, Class<T> clazz) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        // get returns null for a missing key and also for an explicit JSON null, so both cases
        // give null. Conversion errors in this overload are not caught.
        if (get(key) == null) {
            return null;
        }
        return ValueUtils.tryParse(getString(key), clazz);
    }

    /**
     * 取值，当找不到时获取默认值
     *
     * @param key
     * @param defaultValue 当找不到时获取默认值
     * @param <T>
     * @return
     */
    public <T> T tryParse(String key, T defaultValue) {
        if (StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            // This overload tests containsKey, so a key that is present with a null value still
            // goes to ValueUtils.
            if (!containsKey(key)) {
                return defaultValue;
            }
            return ValueUtils.tryParse(getString(key), defaultValue);
        } catch (Exception e) {
            // Any exception from the lookup or the conversion falls back to the default value
            // instead of propagating.
            return defaultValue;
        }
    }

    /**
     * 当找不到时获取默认值为空字符串
     *
     * @param key
     * @return
     */
    public String tryParse(String key) {
        // A missing key or an empty key yields "".
        return tryParse(key, "");
    }
}
