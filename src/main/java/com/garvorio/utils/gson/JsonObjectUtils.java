/*
 * Wraps a JsonObject and reads a key's value as a string. The string is converted through
 * ValueUtils to a requested class or to the type of a default value. setObject swaps the wrapped
 * object, so one instance can be reused.
 */
package com.garvorio.utils.gson;

import com.garvorio.utils.json.JsonObject;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

/**
 * 简化json字符串对象获取类型方法
 */
public class JsonObjectUtils {

    private JsonObject object;
    public JsonObjectUtils(JsonObject object) {
        this.object = object;
    }

    public void setObject(JsonObject object) {
        this.object = object;
    }

    /**
     * 取值，并转换为特定的类型
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T tryParse(String key, Class<T> clazz){
        if(StringUtils.isEmpty(key)) return null;
        // get returns null both for a missing key and for an explicit JSON null; either case
        // yields null. A null wrapped object throws here.
        if(this.object.get(key) == null) return null;
        return ValueUtils.tryParse(this.object.getString(key), clazz);
    }

    /**
     * 取值，当找不到时获取默认值
     * @param key
     * @param defaultValue 当找不到时获取默认值
     * @param <T>
     * @return
     */
    public <T> T tryParse(String key, T defaultValue){
        if(StringUtils.isEmpty(key)) return defaultValue;
        if(this.object.get(key) == null) return defaultValue;
        // Unlike JsonObject.tryParse, this does not catch exceptions from the lookup or the
        // conversion.
        return ValueUtils.tryParse(this.object.getString(key), defaultValue);
    }
}
