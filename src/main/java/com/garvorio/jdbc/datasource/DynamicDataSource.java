/*
 * Routes each connection request to the target data source registered under the calling thread's
 * key, which defaults to master through DataSourceHolder.
 */
package com.garvorio.jdbc.datasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 动态数据源，按当前线程的数据源key路由，由应用注册为Bean并设置目标数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    @Override
    protected Object determineCurrentLookupKey() {
        return DataSourceHolder.getDBKey();
    }
}
