/*
 * Appends SQL Server OFFSET/FETCH after the query. That syntax needs an ORDER BY, so an empty
 * orderBy falls back to ORDER BY RAND(). Start 20 and size 10 skip 20 rows and fetch 10.
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;
import com.garvorio.utils.lang.StringUtils;

/**
 * <p>
 *  sqlServer2012分页处理类
 * </p>
 */
public class SqlServer2012Page extends AbstractPage {

    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        if (StringUtils.isEmpty(orderBy)) {
            orderBy = "ORDER BY RAND()";
        }
        return String.format("%s %s OFFSET %d ROWS FETCH NEXT %d ROWS ONLY ", querySQL, orderBy, pageStart, pageSize);
    }
}
