/*
 * Wraps the query and order-by in an Oracle subquery numbered by ROWNUM, then filters in the outer
 * query, keeping rows numbered above pageStart and up to pageStart+pageSize. For example, start 20
 * and size 10 keep rows 21 to 30.
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;

/**
 * <p>
 *  oracle分页处理类
 * </p>
 */
public class OraclePage extends AbstractPage {
    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        String pageSql = "SELECT * FROM (  SELECT TMP_PAGE.*, ROWNUM PAGEHELPER_ROW_ID FROM ( \n "
                + "${querySQL} ${orderBy}\n"
                + " ) TMP_PAGE) WHERE PAGEHELPER_ROW_ID <= ${pageEnd} AND PAGEHELPER_ROW_ID > ${pageStart}";
        pageSql = pageSql.replace("${pageEnd}", pageStart + pageSize + "");
        pageSql = pageSql.replace("${querySQL}", querySQL);
        pageSql = pageSql.replace("${orderBy}", orderBy);
        return pageSql.replace("${pageStart}", pageStart +"");
    }
}
