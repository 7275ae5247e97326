/*
 * Reads servlet request parameters with fallbacks, and normalizes form values by their XTypeEnum
 * input type. getParaValue converts text through ValueUtils.tryParse using the default's type,
 * getParaString joins repeated parameters, and getXTypeValue reshapes date, time and checkbox
 * text.
 */
package com.garvorio.utils.web;

import com.garvorio.generate.enums.XTypeEnum;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.lang.ValueUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数帮助类
 *
 */
public class RequestUtils {

    /**
     * 获取请求参数，并转换为默认值的类型；参数不存在、为空或者转换失败时返回默认值
     *
     * @param request      请求
     * @param name         参数名
     * @param defaultValue 默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParaValue(HttpServletRequest request, String name, T defaultValue) {
        // A null request is treated the same as a missing parameter.
        String value = request == null ? null : request.getParameter(name);
        // Empty text counts as missing. Whitespace-only text goes on to conversion, where a
        // numeric default wins because parsing fails, while a String default gets the text back
        // unchanged.
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        // 默认值为null时无法确定类型，返回原字符串
        if (defaultValue == null) {
            return (T) value;
        }
        // For example, "42" with a default of 0 gives the Integer 42, and "x" with a default of 7
        // gives 7.
        return ValueUtils.tryParse(value, defaultValue);
    }

    /**
     * 获取字符串请求参数，同名参数有多个时以逗号连接；参数不存在或者为空时返回默认值
     *
     * @param request      请求
     * @param name         参数名
     * @param defaultValue 默认值
     */
    public static String getParaString(HttpServletRequest request, String name, String defaultValue) {
        // getParameterValues returns every value of a repeated name, in order.
        String[] values = request == null ? null : request.getParameterValues(name);
        if (values == null) {
            return defaultValue;
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                // Null and empty values are skipped so that no doubled commas appear: a=1, a= and
                // a=3 give "1,3".
                sb.append(sb.length() > 0 ? "," : "").append(value);
            }
        }
        // If every value was empty, the default is returned.
        return sb.length() > 0 ? sb.toString() : defaultValue;
    }

    /**
     * 按表单输入框类型（XTypeEnum）转换值：日期取日期部分，时间取时间部分，
     * 日期时间统一为空格分隔，复选框转换为true/false，其他类型原样返回
     *
     * @param fieldType 输入框类型，如datefield、checkbox
     * @param value     值
     */
    public static String getXTypeValue(String fieldType, String value) {
        XTypeEnum xType = EnumUtils.getEnumByCode(fieldType, XTypeEnum.class, XTypeEnum.NOT_SET);
        if (xType == XTypeEnum.CHECK) {
            // Checkboxes always produce "true" or "false". "on" and "true" in any case, and "1",
            // count as checked; anything else, including null, counts as unchecked.
            boolean checked = value != null && ("on".equalsIgnoreCase(value.trim())
                || "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim()));
            return String.valueOf(checked);
        }
        // Null or blank values of other types are returned as they are.
        if (value == null || value.trim().isEmpty()) {
            return value;
        }
        // Every 'T' is turned into a space, so the HTML datetime-local form yyyy-MM-ddTHH:mm
        // splits at the same place as a space-separated value.
        String val = value.trim().replace('T', ' ');
        int blank = val.indexOf(' ');
        switch (xType) {
            case DATE:
                // The date part is the text before the first space; text without a space is taken
                // as the date alone.
                return blank > 0 ? val.substring(0, blank) : val;
            case TIME:
                // The time part is the text after the first space; text without a space is
                // returned whole.
                return blank > 0 ? val.substring(blank + 1).trim() : val;
            case DATETIME:
                return val;
            default:
                // Other input types return the original text, untrimmed.
                return value;
        }
    }
}
