/*
 * Converts between objects and JSON text through one shared Gson instance, and turns fastjson
 * JSONObjects into other types. Map targets are filled by copying entries, recursing into nested
 * objects; other targets go to fastjson's own conversion.
 */
package com.garvorio.utils.gson;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * Gson 序列化帮助类
 */
public class GsonUtils {

    /**
     * Dates are written and read as yyyy-MM-dd HH:mm:ss, and characters such as < and & stay
     * unescaped in the output.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();

    /**
     * 对象转json字符串
     *
     * @param obj 对象
     */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * json字符串转对象，空字符串返回null
     *
     * @param json  json字符串
     * @param clazz 目标类型
     */
    public static <T> T getBean(String json, Class<T> clazz) {
        // Null, empty or whitespace-only text yields null instead of being passed to Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * fastjson对象转对象；目标为Map类型（如 JsonObject）时逐项复制，嵌套对象同样转换
     *
     * @param json  fastjson对象
     * @param clazz 目标类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // A JSONObject that is already of the target type is returned as is, without copying.
        if (clazz.isInstance(json)) {
            return clazz.cast(json);
        }
        // Targets that are not Maps are delegated to fastjson's toJavaObject.
        if (!Map.class.isAssignableFrom(clazz)) {
            return json.toJavaObject(clazz);
        }
        Map<String, Object> map;
        try {
            // Map targets need an accessible no-argument constructor. Otherwise the reflection
            // failure is rethrown as IllegalArgumentException.
            map = (Map<String, Object>) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法创建对象：" + clazz.getName(), e);
        }
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            Object value = entry.getValue();
            // Nested JSONObject values are converted recursively into the same target class, so
            // every level becomes that Map type. Other values, including arrays, are put
            // unchanged.
            map.put(entry.getKey(), value instanceof JSONObject ? getBean((JSONObject) value, clazz) : value);
        }
        return clazz.cast(map);
    }
}
