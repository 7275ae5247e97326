/*
 * Looks up constants of enums implementing BaseEnum by comparing their getVal or getName with a
 * given object through equals, and returns a caller-supplied default when nothing matches. It also
 * finds an enum class in a package by its CodeEnum dictKey. Matching uses equals with no type
 * conversion, so the code must have the same type that getVal returns; for example, a String "1"
 * never equals an Integer 1.
 */
package com.garvorio.utils;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;
import com.garvorio.exception.AppException;
import com.garvorio.utils.reflect.ClassUtils;

import java.util.Set;

/**
 * 枚举帮助类
 *
 */
public class EnumUtils extends org.apache.commons.lang3.EnumUtils {

    /**
     * 是否是在枚举范围之内的值
     *
     * @param code      枚举接口中的值字段
     * @param enumClass 枚举类
     */
    public static <T extends BaseEnum> boolean validEnum(Object code, Class<T> enumClass) {
        return EnumUtils.validEnum(code, enumClass, false);
    }

    /**
     * 是否是在枚举范围之内的值
     *
     * @param code      枚举接口中的值字段
     * @param enumClass 枚举类
     * @param isThrow   是否抛出异常
     */
    public static <T extends BaseEnum> boolean validEnum(Object code, Class<T> enumClass, boolean isThrow) {
        // Every constant is checked, and valid becomes true on any match. When isThrow is set, a
        // miss throws AppException naming the code instead of returning false.
        boolean valid = false;
        for (T each : enumClass.getEnumConstants()) {
            if (each.getVal().equals(code)) {
                valid = true;
            }
        }
        if (!valid && isThrow) {
            throw new AppException(String.format("枚举值%s无效！", code));
        }
        return valid;
    }

    /**
     * 根据枚举编码code获取枚举值，如果不存在，返回默认值defaultVal
     *
     * @param code       枚举接口中的值字段
     * @param enumClass  枚举类
     * @param defaultVal 默认值
     */
    public static <T extends BaseEnum> T getEnumByCode(Object code, Class<T> enumClass, T defaultVal) {
        // A null code returns the default directly; otherwise the first constant whose value
        // equals code wins.
        if (code == null)
            return defaultVal;
        for (T each : enumClass.getEnumConstants()) {
            if (each.getVal().equals(code))
                return each;
        }
        return defaultVal;
    }

    /**
     * 根据枚举名称name获取枚举编码，如果不存在，返回默认值defaultVal
     *
     * @param name       枚举接口中的名称字段
     * @param enumClass  枚举类
     * @param defaultVal 默认值
     */
    public static <T extends BaseEnum, E> E getCodeByName(Object name, Class<T> enumClass, E defaultVal) {
        for (T each : enumClass.getEnumConstants()) {
            // The value is cast unchecked to the caller's type E, so a type mismatch shows up as
            // ClassCastException where the result is used, not here.
            if (each.getName().equals(name))
                return (E) each.getVal();
        }
        return defaultVal;
    }

    /**
     * 根据枚举编码code获取枚举名称，如果不存在，返回默认值defaultVal
     *
     * @param code       枚举接口中的值字段
     * @param enumClass  枚举类
     * @param defaultVal 默认值
     */
    public static <T extends BaseEnum, E> E getNameByCode(Object code, Class<T> enumClass, E defaultVal) {
        for (T each : enumClass.getEnumConstants()) {
            if (each.getVal().equals(code))
                return (E) each.getName();
        }
        return defaultVal;
    }

    /**
     * 获取枚举
     *
     * @param packageName 包名
     * @param dictKey     检索码
     */
    public static Class getEnumByPackage(String packageName, String dictKey) {
        // Scans every class in the package and returns the first enum whose CodeEnum dictKey
        // matches ignoring case, or null when none does.
        Set<Class<?>> setClass = ClassUtils.getPackageClass(packageName);
        for (Class cls : setClass) {
            if (cls.isEnum()) {
                CodeEnum codeEnum = (CodeEnum) cls.getAnnotation(CodeEnum.class);
                if (codeEnum != null && dictKey.equalsIgnoreCase(codeEnum.dictKey())) {
                    return cls;
                }
            }
        }
        return null;
    }

}
