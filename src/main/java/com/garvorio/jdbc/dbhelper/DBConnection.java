/*
 * Static entry points for manual transactions: startTran begins a transaction on each given data
 * source key, while commit and rollback pass straight to DruidHelper.
 */
package com.garvorio.jdbc.dbhelper;

import com.garvorio.base.BaseDBKey;

/**
 * 创建连接以及事务启动功能
 */

public class DBConnection {

    /**
     * 多数据源手动事务调用
     * @param dbKeys
     */
    public static void startTran(BaseDBKey... dbKeys) {
        for (BaseDBKey key :dbKeys) {
            DruidHelper.startTransaction(key);
        }
    }

    /**
     * 单数据源手动事务调用
     */
    public static void commit() {
        DruidHelper.commit();
    }

    /**
     * 单数据源手动事务调用
     */
    public static void rollback() {
        DruidHelper.rollback();
    }
}
