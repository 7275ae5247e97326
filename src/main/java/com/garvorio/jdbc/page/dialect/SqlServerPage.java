/*
 * Pages a SQL Server query by numbering rows with ROW_NUMBER() OVER the order-by inside a derived
 * table, then taking the TOP pageSize rows numbered above pageStart, sorted by that number. The
 * order-by runs outside the original query, where its table aliases are not visible, so
 * removeAliasName first strips table prefixes from each sort column. An empty orderBy falls back
 * to ORDER BY RAND().
 */
package com.garvorio.jdbc.page.dialect;

import com.garvorio.jdbc.page.abstract_.AbstractPage;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  sqlServer2005分页处理类
 * </p>
 */
public class SqlServerPage extends AbstractPage {

    @Override
    public String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize) {
        if (StringUtils.isEmpty(orderBy)) {
            orderBy = "ORDER BY RAND()";
        } else {
            orderBy = removeAliasName(orderBy);
        }
        String pageSql = "SELECT TOP ${pageSize} * FROM (SELECT\n" +
                "ROW_NUMBER () OVER (${orderBy}) PAGE_ROW_NUMBER,*\n" +
                "FROM (${querySQL}) AS PAGE_TABLE_ALIAS) AS PAGE_TABLE_ALIAS WHERE\n" +
                "PAGE_ROW_NUMBER > ${pageStart} ORDER BY PAGE_ROW_NUMBER";
        pageSql = pageSql.replace("${pageSize}", pageSize + "");
        pageSql = pageSql.replace("${orderBy}", orderBy);
        pageSql = pageSql.replace("${querySQL}", querySQL);
        return pageSql.replace("${pageStart}", pageStart + "");
    }

    /**
     * 去除排序的别名定义
     * @param orderBy
     * @return
     */
    public String removeAliasName(String orderBy) {
        // Lower-cases the whole clause and drops a leading "order by " (single space), so "ORDER
        // BY t.name DESC, id" splits into the items "t.name desc" and " id".
        String order = orderBy.toLowerCase().trim();
        if (order.indexOf("order by ") == 0) {
            order = order.substring(9);
        }
        List<String> list = new ArrayList<>();
        String[] orders = order.split(",");
        for (String item : orders) {
            String str = item.trim();
            if (StringUtils.isEmpty(str)) {
                continue;
            }
            String desc = "";
            String[] attr = str.split("\\s+", 2);
            String fieldName = attr[0];
            if (attr.length == 2) {
                desc = " " + attr[1];
            }
            // Keeps the second dot-separated segment, so "t.name desc" becomes name followed by
            // the kept desc text. The rebuilt items are joined with StringUtils.joinAsList after a
            // lower-case "order by" prefix.
            if (fieldName.indexOf(".") > 0) {
                fieldName = fieldName.split("\\.")[1];
            }
            if (StringUtils.isNotEmpty(desc)) {
                list.add(String.format("%s %s", fieldName, desc));
            } else {
                list.add(fieldName);
            }
        }
        return "order by " + StringUtils.joinAsList(list);
    }
}
