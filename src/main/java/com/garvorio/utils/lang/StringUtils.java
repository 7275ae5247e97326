/*
 * Extends the commons-lang3 StringUtils with further helpers. These include an emptiness check for
 * any object, indexed placeholder formatting, extraction of bracketed parts, building SQL
 * in-lists, splitting and underscore-to-camel conversion. Inherited methods such as capitalize,
 * join and isBlank do much of the underlying work.
 */
package com.garvorio.utils.lang;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串帮助类，扩展 commons-lang3 的 StringUtils
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * format 的序号占位符，如 {0}
     */
    private static final Pattern FORMAT_INDEX = Pattern.compile("\\{(\\d{1,9})}");

    /**
     * 对象是否为空：null、空字符串、空集合或空Map
     *
     * @param obj 对象
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object counts as empty only when its toString is empty, so an array, even an
        // empty one, or the number 0 counts as not empty.
        return obj.toString().isEmpty();
    }

    /**
     * 首字母大写
     *
     * @param str 字符串
     */
    public static String cap(String str) {
        return capitalize(str);
    }

    /**
     * 数组中是否包含指定字符串
     *
     * @param array      字符串数组
     * @param s          查找的字符串
     * @param ignoreCase 是否忽略大小写
     */
    public static boolean contains(String[] array, String s, boolean ignoreCase) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            // A null item matches a null s under both comparisons, because the commons equals
            // methods treat two nulls as equal.
            if (ignoreCase ? equalsIgnoreCase(item, s) : equals(item, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按序号替换占位符，如 format("{0}>'{1}'", a, b)；单引号原样保留，null 按空字符串处理
     *
     * @param pattern 模板
     * @param args    参数
     */
    public static String format(String pattern, Object... args) {
        // A null pattern gives null, and a null args array returns the pattern with its
        // placeholders untouched.
        if (pattern == null || args == null) {
            return pattern;
        }
        // 一次扫描替换，参数文本中的占位符不再被后面的参数替换
        StringBuilder result = new StringBuilder();
        Matcher matcher = FORMAT_INDEX.matcher(pattern);
        while (matcher.find()) {
            // At most nine digits are captured, so parseInt cannot overflow.
            int i = Integer.parseInt(matcher.group(1));
            // An index beyond the arguments leaves the placeholder as it was, so format("{0}-{2}",
            // "a", "b") gives "a-{2}". A null argument becomes empty text.
            String value = i >= args.length ? matcher.group() : args[i] == null ? "" : args[i].toString();
            // quoteReplacement keeps $ and backslashes in the argument text literal, instead of
            // letting them be read as group references.
            matcher.appendReplacement(result, Matcher.quoteReplacement(value));
        }
        // Copies the text after the last placeholder.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * 获取中括号部分（含中括号），如 "状态[1:是;2:否]" 得到 "[1:是;2:否]"，没有时返回空字符串
     *
     * @param str 字符串
     */
    public static String getBracketStr(String str) {
        if (str == null) {
            return "";
        }
        int start = str.indexOf('[');
        int end = str.lastIndexOf(']');
        // The match runs from the first '[' to the last ']', so "a[1][2]b" gives "[1][2]". A ']'
        // that comes before the first '[' yields empty text.
        return (start >= 0 && end > start) ? str.substring(start, end + 1) : "";
    }

    /**
     * 获取小括号内的值并转换为默认值的类型，如 "varchar(50)" 得到 50，"((0))" 得到 "(0)"；
     * 数字类型取逗号前部分（"decimal(10,2)" 得到 10），没有括号或转换失败时返回默认值
     *
     * @param str        字符串
     * @param defaultVal 默认值
     */
    public static <T> T getBracketVal(String str, T defaultVal) {
        if (str == null) {
            return defaultVal;
        }
        int start = str.indexOf('(');
        int end = str.lastIndexOf(')');
        // The first '(' and the last ')' are used, which is why "((0))" keeps its inner "(0)".
        if (start < 0 || end <= start) {
            return defaultVal;
        }
        String val = str.substring(start + 1, end).trim();
        // The part before the comma is taken only for a numeric default. A String default receives
        // "10,2" whole.
        if (defaultVal instanceof Number && val.contains(",")) {
            val = val.substring(0, val.indexOf(',')).trim();
        }
        // The default's class decides the conversion: with a default of 0, "50" becomes the
        // Integer 50, while "abc" falls back to 0.
        return ValueUtils.tryParse(val, defaultVal);
    }

    /**
     * 逗号分隔的值转为可直接拼入SQL的 in 列表：整数原样，其余加单引号（单引号转义、反斜杠去除），空项忽略
     *
     * @param ids 逗号分隔的值，如 "1,2,3"
     */
    public static String joinAsFilter(String ids) {
        if (isBlank(ids)) {
            return "";
        }
        List<String> list = new ArrayList<>();
        for (String item : ids.split(",")) {
            item = item.trim();
            if (item.isEmpty()) {
                continue;
            }
            // An optional minus sign followed by up to 18 digits always fits in a long and is left
            // unquoted. Longer numbers, decimals and text are quoted, so "1, a ,o'k" gives
            // 1,'a','o''k'.
            if (item.matches("-?\\d{1,18}")) {
                list.add(item);
            } else {
                list.add("'" + item.replace("\\", "").replace("'", "''") + "'");
            }
        }
        return join(list, ",");
    }

    /**
     * 列表用逗号拼接
     *
     * @param list 字符串列表
     */
    public static String joinAsList(List<String> list) {
        return joinAsList(list, ",");
    }

    /**
     * 列表用指定分隔符拼接
     *
     * @param list      字符串列表
     * @param separator 分隔符
     */
    public static String joinAsList(List<String> list, String separator) {
        // A null list gives empty text instead of null.
        return list == null ? "" : join(list, separator);
    }

    /**
     * 按整串分隔符拆分为列表，各项去除首尾空格，并剔除等于 exclude 的项（传 "" 即剔除空项）
     *
     * @param str       字符串
     * @param separator 分隔符（整串匹配，如 " order by "）
     * @param exclude   需剔除的值，null 时不剔除
     */
    public static List<String> splitToList(String str, String separator, String exclude) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        // Splitting on the whole separator keeps empty tokens, so "a,,b" split on "," gives a, "",
        // b; passing exclude "" then drops the middle item.
        for (String item : splitByWholeSeparatorPreserveAllTokens(str, separator)) {
            item = item.trim();
            // The comparison with exclude happens after trimming, so whitespace-only items also
            // match "".
            if (exclude == null || !exclude.equals(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 下划线转小驼峰，如 user_name 得到 userName
     *
     * @param str 字符串
     */
    public static String transferToCamel(String str) {
        return transferToCamel(str, false);
    }

    /**
     * 下划线转驼峰，全大写的段先转小写，如 sys_user 得到 SysUser（firstUpper=true）或 sysUser
     *
     * @param str        字符串
     * @param firstUpper 首字母是否大写
     */
    public static String transferToCamel(String str, boolean firstUpper) {
        // Null and empty input are returned unchanged.
        if (isEmpty(str)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        // Empty parts from leading, trailing or doubled underscores are skipped, so "__a__b" gives
        // "aB".
        for (String part : str.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            // A part with no lowercase letters is lowercased first, so "SYS_USER" gives sysUser,
            // while a mixed-case part such as "userName" keeps its inner capitals.
            if (part.equals(part.toUpperCase())) {
                part = part.toLowerCase();
            }
            // The first kept part is appended as it is, and each later part is capitalized.
            sb.append(sb.length() == 0 ? part : capitalize(part));
        }
        // The case of the first letter is forced either way, so "User_name" gives userName when
        // firstUpper is false.
        return firstUpper ? capitalize(sb.toString()) : uncapitalize(sb.toString());
    }
}
