/*
 * Enumerates the supported database types as BaseEnum pairs: getVal returns a lowercase code and
 * getName a display name.
 */
package com.garvorio.enums;

import com.garvorio.base.BaseEnum;

/**
 * 数据库类型枚举
 */
public enum DBTypeEnum implements BaseEnum<DBTypeEnum> {

    /**
     * Each code equals the constant's own name, e.g. mysql maps to "mysql", so either can be used
     * as the lookup value.
     */
    mysql("mysql", "MySQL"),
    sqlserver("sqlserver", "SQL Server"),
    oracle("oracle", "Oracle"),
    sqlite("sqlite", "SQLite"),
    postgresql("postgresql", "PostgreSQL"),
    db2("db2", "DB2"),
    dm("dm", "达梦"),
    kingbase("kingbase", "人大金仓");

    private String val;
    private String name;

    private DBTypeEnum(String val, String name) {
        this.val = val;
        this.name = name;
    }
    @Override
    public String getVal() {
        return val;
    }
    @Override
    public String getName() {
        return name;
    }
}
