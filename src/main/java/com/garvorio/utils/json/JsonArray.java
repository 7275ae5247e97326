/*
 * Extends fastjson's JSONArray so that elements come back as JsonObject. Each element is converted
 * through GsonUtils.getBean. union appends the converted elements of another array. parseJsonArray
 * parses a string with fastjson's parser and then rebuilds the array with each element converted
 * to JsonObject.
 */
package com.garvorio.utils.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.garvorio.utils.gson.GsonUtils;

/**
 * 主要继承阿里的Json数组，扩展功能
 */
public class JsonArray extends JSONArray {


    /**
     * 获取指定索引的json对象
     * @param index 索引
     * @return
     */
    public JsonObject getJsonObject(int index) {
        return GsonUtils.getBean(this.getJSONObject(index), JsonObject.class);
    }

    /**
     * 合集
     * @param array 被合的json数组
     */
    public void union(JsonArray array){
        // Passing a null array throws at array.size().
        for(int i=0; i<array.size(); i++){
            JsonObject object = array.getJsonObject(i);
            this.add(object);
        }
    }

    /**
     * 解析json字符串转换成JsonArray
     *
     * @param strJson
     * @return
     */
    public static JsonArray parseJsonArray(String strJson) {
        // A null string yields null rather than an empty array.
        if (strJson == null) {
            return null;
        }
        DefaultJSONParser parser = new DefaultJSONParser(strJson, ParserConfig.getGlobalInstance());
        JsonArray array = new JsonArray();
        parser.parseArray(array);
        // Resolves the reference tasks recorded during parsing; this must happen before close.
        parser.handleResovleTask(array);
        parser.close();
        if (array == null) {
            return array;
        }
        JsonArray arrayNew = new JsonArray();
        for (int i = 0; i < array.size(); i++) {
            // Elements are read with getJSONObject, so the rebuilt array expects objects at every
            // index.
            JSONObject object = array.getJSONObject(i);
            arrayNew.add(GsonUtils.getBean(object, JsonObject.class));
        }
        return arrayNew;
    }

}
