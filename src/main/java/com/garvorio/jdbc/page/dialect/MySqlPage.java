/*
 * Appends a MySQL LIMIT after the query and order-by. Start 20 and size 10 give limit 20,10; size
 * 0 gives limit 0 with no offset.
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;

/**
 * <p>
 *  mysql分页处理类
 * </p>
 */
public class MySqlPage extends AbstractPage {

    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        if (pageSize == 0) {
            return String.format("%s %s limit %d", querySQL, orderBy, pageSize);
        }
        return String.format("%s %s limit %d,%d", querySQL, orderBy, pageStart, pageSize);
    }
}
