/*
 * Wraps the query and its order-by in a DB2 subquery that numbers rows with ROWNUMBER() OVER(),
 * then keeps rows numbered pageStart+1 through pageStart+pageSize. For example, start 20 and size
 * 10 give BETWEEN 21 AND 30.
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;

/**
 * <p>
 *  db2分页处理类
 * </p>
 */
public class Db2Page extends AbstractPage {

    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        String pageSql = "SELECT * FROM (SELECT TMP_PAGE.*,ROWNUMBER() OVER() AS PAGEHELPER_ROW_ID FROM ( \n "
                + "${querySQL} ${orderBy}\n"
                + " ) AS TMP_PAGE) TMP_PAGE WHERE PAGEHELPER_ROW_ID BETWEEN ${pageStart} AND ${pageEnd}";
        pageSql = pageSql.replace("${pageStart}", pageStart + 1 + "");
        pageSql = pageSql.replace("${querySQL}", querySQL);
        pageSql = pageSql.replace("${orderBy}", orderBy);
        return pageSql.replace("${pageEnd}", pageStart + pageSize + "");
    }
}
