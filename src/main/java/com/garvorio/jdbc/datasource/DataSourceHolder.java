/*
 * Keeps the data source key per thread in a ThreadLocal: setDataSourceType binds a key, getDBKey
 * falls back to master when none is bound, and clearDataSourceType removes the binding.
 */
package com.garvorio.jdbc.datasource;

/**
 * 当前线程的数据源key
 */
public class DataSourceHolder {

    /**
     * 主数据源key
     */
    private static final String MASTER_KEY = "master";

    private static final ThreadLocal<String> contextHolder = new ThreadLocal<>();

    /**
     * 主数据源key
     * @return
     */
    public static String getMasterKey() {
        return MASTER_KEY;
    }

    /**
     * 设置当前线程的数据源key
     * @param dbKey
     */
    public static void setDataSourceType(String dbKey) {
        contextHolder.set(dbKey);
    }

    /**
     * 当前线程的数据源key，未设置时为主数据源
     * @return
     */
    public static String getDBKey() {
        String dbKey = contextHolder.get();
        return dbKey == null ? MASTER_KEY : dbKey;
    }

    /**
     * 清除当前线程的数据源key
     */
    public static void clearDataSourceType() {
        // Clearing after work on pooled threads stops a key from carrying over into the next task
        // on the same thread.
        contextHolder.remove();
    }
}
