/*
 * Checks the paging SQL that each AbstractPage dialect builds from a query, an order clause, a
 * start offset and a page size. The MySQL and PostgreSQL output is run against the live databases
 * on a five-row numbers query. The other dialects are checked only by the text they produce.
 */
package com.garvorio.jdbc.page;

import com.garvorio.jdbc.dbhelper.DBHelper;
import com.garvorio.jdbc.page.abstract_.AbstractPage;
import com.garvorio.jdbc.page.dialect.Db2Page;
import com.garvorio.jdbc.page.dialect.MySqlPage;
import com.garvorio.jdbc.page.dialect.OraclePage;
import com.garvorio.jdbc.page.dialect.PostgreSqlPage;
import com.garvorio.jdbc.page.dialect.SqlServer2012Page;
import com.garvorio.jdbc.page.dialect.SqlServerPage;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 各数据库方言的分页SQL
 */
class PageDialectTest {

    /**
     * Builds five rows, 1 to 5, inline so that no table is needed.
     */
    private static final String NUMBERS = "select n from (select 1 n union all select 2 union all select 3 union all select 4 union all select 5) t";

    /**
     * 第二页（起始2，每页2条）在真实数据库上取到第3、4行
     */
    @Test
    void pageSqlSelectsTheRightRowsOnMariaDbAndPostgres() throws Exception {
        assertEquals(Arrays.asList(3, 4), page("master", new MySqlPage()));
        assertEquals(Arrays.asList(3, 4), page("pg", new PostgreSqlPage()));
    }

    private List<Integer> page(String dbKey, AbstractPage page) throws Exception {
        // With start 2 and page size 2 the rows 1 and 2 are skipped and 3 and 4 are returned; the
        // 0 reads the first column.
        return new DBHelper(dbKey).firstFieldList(page.getPageSql(NUMBERS, "order by n", 2, 2), 0);
    }

    /**
     * 行号窗口方言：Oracle、DB2 取第3到4行，SqlServer 去掉排序字段的别名
     */
    @Test
    void rowNumberDialectsBoundTheWindow() {
        // Oracle keeps row ids above 2 and up to 4, and DB2 uses the one-based range 3 to 4; both
        // cover rows 3 and 4.
        assertTrue(new OraclePage().getPageSql("select * from t", "", 2, 2).endsWith("PAGEHELPER_ROW_ID <= 4 AND PAGEHELPER_ROW_ID > 2"));
        assertTrue(new Db2Page().getPageSql("select * from t", "", 2, 2).endsWith("BETWEEN 3 AND 4"));
        assertTrue(new SqlServer2012Page().getPageSql("select * from t", "order by id", 2, 2).contains("order by id OFFSET 2 ROWS FETCH NEXT 2 ROWS ONLY"));
        // Old SqlServer paging uses TOP 2 over a ROW_NUMBER window and keeps the rows numbered
        // above 2. The order column loses its a. prefix inside OVER.
        String sql = new SqlServerPage().getPageSql("select * from t a", "order by a.id desc", 2, 2);
        assertTrue(sql.startsWith("SELECT TOP 2 ") && sql.contains("OVER (order by id ") && !sql.contains("a.id") && sql.contains("PAGE_ROW_NUMBER > 2"));
    }
}
