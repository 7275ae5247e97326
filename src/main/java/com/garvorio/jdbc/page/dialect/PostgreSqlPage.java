/*
 * Appends LIMIT and OFFSET after the query and order-by. Start 20 and size 10 give limit 10 offset
 * 20; size 0 gives limit 0 with no offset.
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;

/**
 * <p>
 *  Postgre分页处理类
 * </p>
 */
public class PostgreSqlPage extends AbstractPage {

    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        if (pageSize == 0) {
            return String.format("%s %s limit %d", querySQL, orderBy, pageSize);
        }
        return String.format("%s %s limit %d offset %d", querySQL, orderBy, pageSize, pageStart);
    }
}
