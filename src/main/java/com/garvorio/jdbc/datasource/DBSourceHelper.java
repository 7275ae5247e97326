package com.garvorio.jdbc.datasource;

import com.garvorio.base.BaseDBKey;

/**
 * 切换当前线程的数据源
 */
public class DBSourceHelper {

    /**
     * 切换数据源
     * @param dbKey     数据源key
     */
    public static void setDataSource(String dbKey) {
        // The key stays on this thread until DataSourceHolder.clearDataSourceType is called.
        DataSourceHolder.setDataSourceType(dbKey);
    }

    /**
     * 切换数据源
     * @param dbKey     数据源枚举
     */
    public static void setDataSource(BaseDBKey dbKey) {
        setDataSource(dbKey.dataSource());
    }
}
