/*
 * Maps database-specific text onto framework enums: a JDBC URL to a DBTypeEnum, a column type name
 * or Java class name to a FieldTypeEnum, and a column default expression to a plain value or the
 * SpecialVal.NOW marker. Matching is mostly substring-based on lowercased text, so the order of
 * the checks decides which enum wins. All methods are static and keep no state.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.enums.DBTypeEnum;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.SpecialVal;
import com.garvorio.exception.AppException;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.lang.StringUtils;

/**
 * @Description 数据库类型与字段类型工具类
 */
public class DbTypeUtils {
    /**
     * 根据jdbc_url获得数据库类型名称
     **/
    public static DBTypeEnum getDbType(String jdbc_url) {
        // Empty input returns null, while a non-empty URL matching none of the prefixes throws
        // AppException; the prefix may occur anywhere in the trimmed, lowercased URL.
        if (StringUtils.isEmpty(jdbc_url)) {
            return null;
        }
        jdbc_url = jdbc_url.trim().toLowerCase();
        if (jdbc_url.indexOf("jdbc:mysql") >= 0) {
            return DBTypeEnum.mysql;
        } else if (jdbc_url.indexOf("jdbc:sqlserver") >= 0) {
            return DBTypeEnum.sqlserver;
        } else if (jdbc_url.indexOf("jdbc:oracle") >= 0) {
            return DBTypeEnum.oracle;
        } else if (jdbc_url.indexOf("jdbc:sqlite") >= 0) {
            return DBTypeEnum.sqlite;
        } else if (jdbc_url.indexOf("jdbc:postgresql") >= 0) {
            return DBTypeEnum.postgresql;
        } else if (jdbc_url.indexOf("jdbc:db2") >= 0) {
            return DBTypeEnum.db2;
        } else if (jdbc_url.indexOf("jdbc:dm") >= 0) {
            return DBTypeEnum.dm;
        } else if (jdbc_url.indexOf("jdbc:kingbase8") >= 0) {
            return DBTypeEnum.kingbase;
        } else {
            throw new AppException("jdbc_url数据库类型不在框架范围内");
        }
    }

    /**
     * Checks run from more to less specific: "bigint" is tested before "int", and
     * "datetime"/"timestamp" before "date" and "time"; so "smallint" gives Integer, "varchar"
     * falls through to String, and a blank or null type also gives String.
     */
    public static FieldTypeEnum getValTypeEnum(DBTypeEnum dbType, String fieldType) {
        if (StringUtils.isNotBlank(fieldType)) {
            fieldType = fieldType.toLowerCase();
            if (fieldType.indexOf("bigint") >= 0
                    || fieldType.indexOf("int8") >= 0
                    || fieldType.indexOf("bigserial") >= 0) {
                return FieldTypeEnum.Long;
            }
            if (fieldType.indexOf("datetime") >= 0
                    || fieldType.indexOf("timestamp") >= 0) {
                return FieldTypeEnum.Timestamp;
            }
            if (fieldType.indexOf("date") >= 0) {
                // An Oracle DATE holds a time of day as well, so it maps to Timestamp rather than
                // Date.
                if (dbType == DBTypeEnum.oracle) {
                    return FieldTypeEnum.Timestamp;
                } else {
                    return FieldTypeEnum.Date;
                }
            }
            if (fieldType.indexOf("int") >= 0
                    || fieldType.indexOf("integer") >= 0
                    || fieldType.indexOf("serial") >= 0) {
                return FieldTypeEnum.Integer;
            }
            if (fieldType.indexOf("bit") >= 0
                    || fieldType.indexOf("bool") >= 0) {
                return FieldTypeEnum.Boolean;
            }
            // "number" covers Oracle NUMBER; "float" is tested only after these, so a type
            // containing both "double" and "float" gives Double.
            if (fieldType.indexOf("numeric") >= 0
                    || fieldType.indexOf("double") >= 0
                    || fieldType.indexOf("decimal") >= 0
                    || fieldType.indexOf("money") >= 0
                    || fieldType.indexOf("number") >= 0
                    || fieldType.indexOf("real") >= 0) {
                return FieldTypeEnum.Double;
            }
            if (fieldType.indexOf("float") >= 0) {
                return FieldTypeEnum.Float;
            }
            if (fieldType.indexOf("time") >= 0) {
                return FieldTypeEnum.Time;
            }
        }
        return FieldTypeEnum.String;
    }

    /**
     * 转换成Java字段类型枚举
     *
     * @param type
     * @return
     */
    public static FieldTypeEnum getValTypeEnum(String type) {
        // Package prefixes are stripped, "java.lang.Long" becomes "Long", and the rest is matched
        // against FieldTypeEnum codes with String as the fallback.
        if (StringUtils.isEmpty(type)) {
            return FieldTypeEnum.String;
        }
        type = type.replace("java.lang.", "").replace("java.sql.", "").replace("java.util.", "");
        return EnumUtils.getEnumByCode(type, FieldTypeEnum.class, FieldTypeEnum.String);
    }

    /**
     * 转换成Java字段类型
     *
     * @param classValType
     * @return
     */
    public static String getValType(String classValType) {
        // Requires a non-null argument; "java.sql.Timestamp" gives "Timestamp" and other packages
        // are left as they are.
        return classValType.replace("java.lang.", "").replace("java.sql.", "").replace("java.util.", "");
    }

    /**
     * 转换成默认值
     *
     * @param defaultVal
     * @return
     */
    public static String getDefaultValue(DBTypeEnum dbType, String defaultVal) {
        // Null or empty defaults are returned as they are.
        if (StringUtils.isEmpty(defaultVal)) {
            return defaultVal;
        }
        // A CURRENT_TIMESTAMP prefix in any case, "CURRENT TIMESTAMP" with a space only in upper
        // case, or "getdate()" anywhere all map to the NOW marker.
        if (defaultVal.toUpperCase().indexOf("CURRENT_TIMESTAMP") == 0) {
            return SpecialVal.NOW.getVal();
        }
        if (defaultVal.indexOf("CURRENT TIMESTAMP") == 0) {
            return SpecialVal.NOW.getVal();
        }
        if (defaultVal.indexOf("getdate()") >= 0) {
            return SpecialVal.NOW.getVal();
        }
        if (dbType == DBTypeEnum.sqlserver) {
            // When a "(" appears after the first character, StringUtils.getBracketVal is applied,
            // at most twice, to take the value out of brackets.
            if (defaultVal.indexOf("(") > 0) {
                defaultVal = StringUtils.getBracketVal(defaultVal, "");
            }
            if (defaultVal.indexOf("(") > 0) {
                defaultVal = StringUtils.getBracketVal(defaultVal, "");
            }
        }
        if (dbType == DBTypeEnum.kingbase || dbType == DBTypeEnum.postgresql) {
            // Removes the cast suffix, so "'N'::character varying" becomes "'N'" and then "N"
            // below.
            defaultVal = defaultVal.replace("::character varying", "");
        }
        // Strips one pair of surrounding single quotes, "'abc'" gives "abc".
        if (defaultVal.startsWith("'") && defaultVal.endsWith("'")) {
            defaultVal = defaultVal.substring(1, defaultVal.lastIndexOf("'"));
        }
        return defaultVal;
    }
}
