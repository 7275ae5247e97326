/*
 * Strips backslashes, semicolons and SQL comment markers from a value meant for string
 * concatenation into SQL, then doubles its single quotes.
 */
package com.garvorio.utils.codec;

/**
 * 编码与过滤帮助类
 */
public class EncodeUtils {

    /**
     * 过滤拼入SQL的用户值：去除反斜杠、分号、行注释与块注释符，单引号转义为两个单引号；null 返回空字符串
     *
     * @param value 用户值
     */
    public static String sqlFilter(String value) {
        if (value == null) {
            return "";
        }
        String result = value;
        String prev;
        do {
            prev = result;
            result = result.replace("\\", "").replace(";", "").replace("--", "").replace("/*", "").replace("*/", "");
        } while (!result.equals(prev));
        return result.replace("'", "''");
    }
}
