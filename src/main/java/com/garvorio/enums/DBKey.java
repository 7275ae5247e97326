/*
 * Lists the named data sources as enum constants, each with a data source key, a display message
 * and a SQL Server 2012-or-later flag, read through the BaseDBKey accessors.
 */
package com.garvorio.enums;

import com.garvorio.base.BaseDBKey;

/**
 * 数据源枚举，枚举名即数据源名称
 */
public enum DBKey implements BaseDBKey<DBKey> {

    /**
     * The key master is the same string DataSourceHolder falls back to, so threads that never
     * switch use this entry.
     */
    master("master", "主数据源", false);

    private String dataSource;
    private String msg;
    private Boolean sqlserver2012Above;

    private DBKey(String dataSource, String msg, Boolean sqlserver2012Above) {
        this.dataSource = dataSource;
        this.msg = msg;
        this.sqlserver2012Above = sqlserver2012Above;
    }
    @Override
    public String dataSource() {
        return dataSource;
    }
    @Override
    public String msg() {
        return msg;
    }
    @Override
    public Boolean sqlserver2012Above() {
        return sqlserver2012Above;
    }
}
