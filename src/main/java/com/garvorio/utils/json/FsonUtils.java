package com.garvorio.utils.json;

import com.alibaba.fastjson.JSONObject;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * fastjson工具查询类
 */
public class FsonUtils {

    /**
     * 获取数组中的第index个值
     * @param array json数组
     * @param index 需要获取的索引
     * @return
     */
    public static JsonObject getObject(JsonArray array, int index){
        // A negative index passes this check and reaches getJsonObject.
        if(array != null && index < array.size()){
            return array.getJsonObject(index);
        }
        // An empty object instead of null lets callers chain tryParse directly.
        return new JsonObject();
    }

    /**
     * 获取数组中的第index个值
     * @param array json数组
     * @param index 需要获取的索引
     * @param key 查找的key
     * @return
     */
    public static String getObjectValue(JsonArray array, int index, String key){
        if(array != null && array.size() > index){
            JsonObject object = getObject(array, index);
            // A missing key or unreadable value yields an empty string.
            return object.tryParse(key, "");
        }
        return "";
    }
    /**
     * 获取数组中的第index个值
     * @param array json数组
     * @param index 需要获取的索引
     * @param key 查找的key
     * @param defaultValue 默认值
     * @param <T>指定值类型
     * @return
     */
    public static <T> T getObjectValue(JsonArray array, int index, String key, T defaultValue){
        if(array != null && array.size() > index){
            JsonObject object = getObject(array, index);
            return object.tryParse(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 尝试获取第一个对象的值
     * @param array 原数组
     * @param key 查找的key
     * @param defaultValue 默认值
     * @return
     */
    public static <T> T getFirstValue(JsonArray array, String key, T defaultValue){
        if(array == null || array.size() == 0){
            return defaultValue;
        }
        JsonObject object = getObject(array, 0);
        return object.tryParse(key, defaultValue);
    }

    /**
     * 尝试获取值，若获取不到，则返回默认值
     * @param object
     * @param key
     * @param defaultValue
     * @param <T>
     * @return
     */
    public static <T> T tryParse(JSONObject object, String key, T defaultValue) {
        if (object == null || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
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
     * 根据key、值条件查询数据
     *
     * @param array 原数组
     * @param key 查询的条件key
     * @param value 查询的条件值
     * @return
     */
    public static JsonObject getWhereJsonObject(JsonArray array, String key, Object value) {
        // Collects every match but only the first is returned.
        JsonArray child = new JsonArray();
        // Returns null when key or value is empty, or nothing matches; a null array fails in the
        // loop.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return null;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject jsonObject = array.getJsonObject(i);
            // Values compare as strings, so the number 1 matches the text "1".
            if (jsonObject.tryParse(key,"").equals(value.toString())) {
                child.add(jsonObject);
            }
        }
        if(child == null || child.size() <= 0){
            return null;
        }
        return child.getJsonObject(0);
    }

    /**
     * 根据key、值条件查询数据
     *
     * @param array 原数组
     * @param key 查询的条件key
     * @param value 查询的条件值
     * @return
     */
    public static JsonArray getWhereLike(JsonArray array, String key, String value){
        JsonArray child = new JsonArray();
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return child;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject jsonObject = array.getJsonObject(i);
            // A missing key reads as "", which never contains a non-empty value, so such objects
            // are skipped.
            String val = jsonObject.tryParse(key,"");
            // Plain case-sensitive substring match.
            if (val.indexOf(value) >= 0) {
                child.add(jsonObject);
            }
        }
        return child;
    }

    /**
     * 获取满足条件的数组
     *
     * @param array 原数组
     * @param key 查询字段
     * @param value 查询值
     * @return
     */
    public static JsonArray getWhereArray(JsonArray array, String key, Object value) {
        JsonArray child = new JsonArray();
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return child;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject jsonObject = array.getJsonObject(i);
            if (jsonObject.tryParse(key,"").equals(value.toString())) {
                child.add(jsonObject);
            }
        }
        return child;
    }

    /**
     * 获取不满足条件的数组
     *
     * @param array 原数组
     * @param key 查询字段
     * @param value 查询值
     * @return
     */
    public static JsonArray getNotWhereArray(JsonArray array, String key, Object value) {
        JsonArray child = new JsonArray();
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return child;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject jsonObject = array.getJsonObject(i);
            // Objects lacking the key read as "" and so are included in the result.
            if (!jsonObject.tryParse(key,"").equals(value.toString())) {
                child.add(jsonObject);
            }
        }
        return child;
    }

    /**
     * @param array 原数组
     * @param key 查询字段
     * @param value 字段值
     * @return
     */
    public static JsonArray getWhereArrayByIds(JsonArray array, String key, Object value) {
        JsonArray child = new JsonArray();
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return child;
        }
        // Items are split on commas without trimming, so "1, 2" matches "1" and " 2", not "2".
        List<String> values = Arrays.asList(value.toString().split(","));
        for (int i = 0; i < array.size(); i++) {
            JsonObject jsonObject = array.getJsonObject(i);
            // Each object's value must equal one item exactly.
            if (values.contains(jsonObject.tryParse(key,""))) {
                child.add(jsonObject);
            }
        }
        return child;
    }
    /**
     *
     * 获取数组第一个对象的字段名
     *
     * @param array
     * @return List<String>
     */
    public static List<String> getArrayFields(JsonArray array){
        List<String> list = new ArrayList<>();
        // Only the first object's keys are listed; other objects may have different fields.
        if(array != null && array.size() > 0 ){
            JsonObject object =  array.getJsonObject(0);
            Set<String> set = object.keySet();
            list = new ArrayList<String>(set);
        }
        return list;
    }

}
