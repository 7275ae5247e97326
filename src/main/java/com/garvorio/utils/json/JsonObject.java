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
        JsonObject object = this;
        if (object.get(key) == null) {
            return null;
        }
        String value = object.getString(key);
        return ValueUtils.tryParse(value, clazz);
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
        JsonObject object = this;
        try {
            if (!object.containsKey(key)) {
                return defaultValue;
            }
            String value = object.getString(key);
            return ValueUtils.tryParse(value, defaultValue);
        } catch (Exception e) {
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
        return tryParse(key, "");
    }
}
