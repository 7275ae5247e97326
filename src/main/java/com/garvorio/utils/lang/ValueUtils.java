/*
 * Converts loose values, usually text, into typed values. Both tryParse variants and getTypeVal
 * route through the private convert method, which returns null on failure. Each caller turns that
 * null into its own fallback: the default, null, or the original text.
 */
package com.garvorio.utils.lang;

import com.garvorio.enums.field.FieldTypeEnum;
import org.apache.commons.lang3.ClassUtils;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * 值转换帮助类
 */
public class ValueUtils {

    /**
     * 转换为默认值的类型，值为null或转换失败时返回默认值；默认值为null时原样返回
     *
     * @param value        值
     * @param defaultValue 默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T tryParse(Object value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // A null default gives no target type, so the value passes through unconverted.
        if (defaultValue == null) {
            return (T) value;
        }
        // The default's runtime class picks the target. For example, tryParse("12", 0) yields the
        // Integer 12, but tryParse("1.5", 0) yields the default 0 because the exact conversion
        // rejects a fraction.
        Object result = convert(value, defaultValue.getClass());
        return result == null ? defaultValue : (T) result;
    }

    /**
     * 转换为指定类型，值为null或转换失败时返回null
     *
     * @param value 值
     * @param clazz 目标类型
     */
    @SuppressWarnings("unchecked")
    public static <T> T tryParse(Object value, Class<T> clazz) {
        if (value == null || clazz == null) {
            return null;
        }
        // On failure this overload returns null rather than a default.
        return (T) convert(value, clazz);
    }

    /**
     * 文本转换为字段类型对应的JDBC值，如 Timestamp 类型得到 java.sql.Timestamp；转换失败时返回原文本
     *
     * @param value 文本
     * @param type  字段类型
     */
    public static Object getTypeVal(String value, FieldTypeEnum type) {
        if (value == null || type == null) {
            return value;
        }
        Class<?> cls;
        // Field types without a case here leave the text unchanged.
        switch (type) {
            case BigDecimal: cls = BigDecimal.class; break;
            case Boolean: cls = Boolean.class; break;
            case Byte: cls = Byte.class; break;
            case Short: cls = Short.class; break;
            case Integer: cls = Integer.class; break;
            case Long: cls = Long.class; break;
            case Float: cls = Float.class; break;
            case Double: cls = Double.class; break;
            // Date maps to java.sql.Date rather than java.util.Date, so the result is a JDBC date
            // value.
            case Date: cls = java.sql.Date.class; break;
            case Time: cls = Time.class; break;
            case Timestamp: cls = Timestamp.class; break;
            default: return value;
        }
        Object result = convert(value, cls);
        // If conversion fails, the original text is returned instead of null.
        return result == null ? value : result;
    }

    /**
     * 转换为指定类型，失败时返回null
     */
    private static Object convert(Object value, Class<?> type) {
        // Primitive targets such as int.class are widened to their wrappers, so that isInstance
        // and the comparisons below work.
        type = ClassUtils.primitiveToWrapper(type);
        // A value that is already of the target type is returned as is.
        if (type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return value.toString();
        }
        // Every other target is parsed from the trimmed toString of the value.
        String text = value.toString().trim();
        try {
            // Integer types are parsed through BigDecimal and its exact conversions. So "1e3"
            // gives 1000 and "2.0" gives 2, but "1.5", or 300 as a Byte, fails.
            if (type == Integer.class) return new BigDecimal(text).intValueExact();
            if (type == Long.class) return new BigDecimal(text).longValueExact();
            if (type == Short.class) return new BigDecimal(text).shortValueExact();
            if (type == Byte.class) return new BigDecimal(text).byteValueExact();
            if (type == Double.class) return Double.valueOf(text);
            if (type == Float.class) return Float.valueOf(text);
            if (type == BigDecimal.class) return new BigDecimal(text);
            if (type == Boolean.class) {
                // Booleans accept true and false in any case, plus 1 and 0. Other text such as
                // "yes" gives null rather than false.
                if ("true".equalsIgnoreCase(text) || "1".equals(text)) return Boolean.TRUE;
                if ("false".equalsIgnoreCase(text) || "0".equals(text)) return Boolean.FALSE;
                return null;
            }
            if (type == Timestamp.class) {
                // Every 'T' is turned into a space, then short forms are padded. A 16-character
                // "yyyy-MM-dd HH:mm" value gets ":00" seconds, and a 10-character date gets
                // midnight.
                text = text.replace('T', ' ');
                return Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text.length() == 16 ? text + ":00" : text);
            }
            // Text longer than 10 characters is cut to its first 10, which drops any time part.
            if (type == java.sql.Date.class) return java.sql.Date.valueOf(text.length() > 10 ? text.substring(0, 10) : text);
            // A 5-character HH:mm value gets ":00" seconds appended.
            if (type == Time.class) return Time.valueOf(text.length() == 5 ? text + ":00" : text);
        } catch (IllegalArgumentException | ArithmeticException e) {
            return null;
        }
        // A target class with no branch above cannot be converted and gives null.
        return null;
    }
}
