/*
 * Checks each DBHelper rule on both the MariaDB source master and the PostgreSQL source pg. The
 * db_rule table is rebuilt by rule before each check and dropped once after all the tests. The
 * checks cover named @ parameters, how DBParameter conditions are joined into a query, key naming
 * in JSON results, generated keys on insert, transactions opened with DBConnection over one or two
 * sources, and column metadata from BuildHelper. They also cover the messages and exceptions for a
 * missing table. Several tests use DBHelperTest.active to confirm that no pooled connection is
 * left in use.
 */
package com.garvorio.jdbc.dbhelper;

import com.garvorio.enums.DBKey;
import com.garvorio.enums.design.Operator;
import com.garvorio.enums.field.ProType;
import com.garvorio.enums.field.SpecialVal;
import com.garvorio.exception.AppException;
import com.garvorio.model.db.DBParameter;
import com.garvorio.model.db.FieldVo;
import com.garvorio.utils.json.JsonObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 读写所依赖的规则：命名参数、条件拼接、键名风格、自增主键、事务、字段信息、出错处理
 */
class DBHelperRuleTest {

    /**
     * These are the data source names the tests loop over; dropTable uses them too.
     */
    private static final String[] KEYS = {"master", "pg"};

    /**
     * 建表 db_rule 并插入 (1,a,10,a_x)、(2,b,20,b_x)、(3,c,30,c_x)
     */
    private static DBHelper rule(String key) throws Exception {
        // Rebuilding on every call gives fresh ids 1 to 3. The insert test relies on this when it
        // expects the keys 4, 5 and 6.
        DBHelper db = DBHelperTest.table(key, "db_rule");
        db.executeNonQuery("alter table db_rule add user_name varchar(20)");
        // concat works on both databases and gives a_x, b_x and c_x.
        db.executeNonQuery("update db_rule set user_name=concat(name, '_x')");
        return db;
    }

    @AfterAll
    static void dropTable() throws Exception {
        for (String key : KEYS) {
            new DBHelper(key).executeNonQuery("drop table if exists db_rule");
        }
    }

    @Test
    void namedParameterUsedTwiceAndIgnoringCase() throws Exception {
        for (String key : KEYS) {
            DBHelper db = rule(key);
            // @v and @V both take the one parameter v. With v=10 the range 10<age<25 leaves only
            // b, whose age is 20.
            String sql = "select name from db_rule where age>@v and age<@V+15 and name<>'@v'";
            assertEquals("b", db.executeScalar(sql, new DBParameter("v", 10)), key);
        }
    }

    @Test
    void joinWherePlacesWhereBeforeOrderBy() throws Exception {
        for (String key : KEYS) {
            DBHelper db = rule(key);
            // The age<30 condition must go into a where clause placed before ORDER BY, whatever
            // the case of those words. That leaves a and b, oldest first.
            assertEquals(Arrays.asList("b", "a"), db.firstFieldList("select name from db_rule ORDER BY age desc", "",
                    new DBParameter("age", Operator.LT, 30)), key);
            // setColumn makes the condition test the column user_name instead of the property name
            // userName. The IN on 20,30 alone already excludes a, leaving c and b in descending id
            // order.
            DBParameter userName = new DBParameter("userName", Operator.LIKE, "_x");
            userName.setColumn("user_name");
            assertEquals(Arrays.asList("c", "b"), db.firstFieldList("select name from db_rule order by id desc", "",
                    userName, new DBParameter("age", Operator.IN, "20,30")), key);
            // A constant select still gets the where clause. Only a has age<20, so one row, Fresh,
            // comes back.
            assertEquals(Arrays.asList("Fresh"), db.firstFieldList("select 'Fresh' from db_rule ORDER BY id", "",
                    new DBParameter("age", Operator.LT, 20)), key);
        }
    }

    @Test
    void jsonArrayKeyStyles() throws Exception {
        // The alias AgeNum is mixed case, which shows how each key style treats case.
        String sql = "select user_name, age as AgeNum from db_rule where id=@id";
        for (String key : KEYS) {
            DBHelper db = rule(key);
            // With no style, the keys are expected to be user_name and AgeNum on both databases.
            JsonObject column = db.executeJsonArray(sql, new DBParameter("id", 1)).getJsonObject(0);
            JsonObject lower = db.executeJsonArray(sql, ProType.LOWER, new DBParameter("id", 1)).getJsonObject(0);
            JsonObject camel = db.executeJsonArray(sql, ProType.CAMEL, new DBParameter("id", 1)).getJsonObject(0);
            assertEquals(new HashSet<>(Arrays.asList("user_name", "AgeNum")), column.keySet(), key);
            assertEquals(10, column.get("AgeNum"));
            // LOWER lower-cases every label. CAMEL turns user_name into userName and AgeNum into
            // agenum.
            assertTrue(lower.containsKey("user_name") && lower.containsKey("agenum"), key);
            assertEquals("a_x", camel.get("userName"), key);
            assertEquals(10, camel.get("agenum"), key);
        }
    }

    @Test
    void insertTableReturnsGeneratedKeyInTypeOfDefault() throws Exception {
        for (String key : KEYS) {
            DBHelper db = rule(key);
            Map<String, Object> row = new HashMap<>();
            row.put("name", "d");
            // The third argument is the default value, and it sets the type of the returned key:
            // 0L gives Long 4, 0 gives Integer 5 and "0" gives String "6". The three inserts raise
            // the count from 3 to 6.
            assertEquals(Long.valueOf(4), db.insertTable(row, "db_rule", 0L), key);
            assertEquals(Integer.valueOf(5), db.insertTable(row, "db_rule", 0), key);
            assertEquals("6", db.insertTable(Arrays.asList(new DBParameter("name", "e")), "db_rule", "0"), key);
            assertEquals(6L, db.getCount("select count(1) from db_rule"), key);
        }
    }

    @Test
    void rolledBackLeavesNoRowCommittedKeepsIt() throws Exception {
        for (String key : KEYS) {
            DBHelper db = rule(key);
            // The string key is mapped to its enum, DBKey.master or the test's PgKey.pg, because
            // startTran takes enums.
            DBConnection.startTran("master".equals(key) ? DBKey.master : DBHelperTest.PgKey.pg);
            db.executeNonQuery("insert into db_rule (name) values ('r')");
            // Inside the transaction the insert is visible and one pooled connection stays in use.
            // rollback gives that connection back, leaving none active.
            assertTrue(db.isRecord("db_rule", new DBParameter("name", "r")), key);
            assertEquals(1, DBHelperTest.active(), key);
            DBConnection.rollback();
            assertEquals(0, DBHelperTest.active(), key);
            // A fresh DBHelper no longer finds r after the rollback. An insert of k that is then
            // committed is kept.
            assertFalse(new DBHelper(key).isRecord("db_rule", new DBParameter("name", "r")), key);
            DBConnection.startTran("master".equals(key) ? DBKey.master : DBHelperTest.PgKey.pg);
            new DBHelper(key).executeNonQuery("insert into db_rule (name) values ('k')");
            DBConnection.commit();
            assertTrue(new DBHelper(key).isRecord("db_rule", new DBParameter("name", "k")), key);
        }
    }

    /**
     * 开启事务出错时抛出异常，已开启的事务随之释放
     */
    @Test
    void startTranOnUnknownSourceThrows() throws Exception {
        // none has no configuration, so startTran is expected to throw and to release the
        // connection it already took for master, leaving zero active.
        assertThrows(RuntimeException.class, () -> DBConnection.startTran(DBKey.master, DBHelperTest.PgKey.none));
        assertEquals(0, DBHelperTest.active());
    }

    /**
     * 提交时一个数据源出错：其余数据源照常提交，连接都归还，调用方得到异常
     */
    @Test
    void commitFailureOnOneSourceIsThrown() throws Exception {
        rule("master");
        // The deferred unique constraint lets both duplicate rows in, so PostgreSQL reports the
        // violation only at commit.
        new DBHelper("pg").executeNonQuery(Arrays.asList("drop table if exists db_deferred",
                "create table db_deferred (id int unique deferrable initially deferred)"));
        DBConnection.startTran(DBKey.master, DBHelperTest.PgKey.pg);
        new DBHelper("master").executeNonQuery("insert into db_rule (name) values ('m')");
        new DBHelper("pg").executeNonQuery("insert into db_deferred values (1), (1)");
        // The pg commit fails, yet the master insert of m stays committed and no connection
        // remains active.
        assertThrows(RuntimeException.class, DBConnection::commit);
        assertEquals(0, DBHelperTest.active());
        assertTrue(new DBHelper("master").isRecord("db_rule", new DBParameter("name", "m")));
        new DBHelper("pg").executeNonQuery("drop table db_deferred");
    }

    @Test
    void connectionsAreGivenBackOutsideTransaction() throws Exception {
        for (String key : KEYS) {
            DBHelper db = rule(key);
            // Three rounds make a connection left open by each call add up. The pool must show
            // none active afterwards.
            for (int i = 0; i < 3; i++) {
                db.getDbType();
                db.getSchema();
                db.getDataBaseName();
                db.getFieldNames("db_rule");
                new BuildHelper(key).getColumns("db_rule");
                db.getCount("select count(1) from db_rule");
            }
            assertEquals(0, DBHelperTest.active(), key);
        }
    }

    @Test
    void getColumnsReportsKeyAutoIncrementCommentAndLength() throws Exception {
        for (String key : KEYS) {
            DBHelper db = new DBHelper(key);
            db.executeNonQuery("drop table if exists db_cols");
            if ("master".equals(key)) {
                // MariaDB takes column comments inline. PostgreSQL needs separate comment on
                // statements, which are sent as one string and split on the separator ; given as
                // the second argument.
                db.executeNonQuery("create table db_cols (id int auto_increment primary key comment '主键', user_name varchar(40) comment '用户名', age int, created_time datetime default current_timestamp, unit varchar(10) default 'pcs')");
            } else {
                db.executeNonQuery("create table db_cols (id serial primary key, user_name varchar(40), age int, created_time timestamp default current_timestamp, unit varchar(10) default 'pcs');"
                        + "comment on column db_cols.id is '主键';comment on column db_cols.user_name is '用户名'", ";");
            }
            List<FieldVo> cols = new BuildHelper(key).getColumns("db_cols");
            assertEquals(5, cols.size(), key);
            FieldVo id = cols.get(0), name = cols.get(1);
            // On both databases id is the primary key and auto-increment; on pg the serial column
            // counts as auto-increment.
            assertEquals(Arrays.asList("id", true, true, "主键"), Arrays.asList(id.getFieldName(), id.getIsPrimaryKey(), id.getIsAutoInc(), id.getFieldExplain()), key);
            assertEquals(Arrays.asList("user_name", false, false, "用户名", 40), Arrays.asList(name.getFieldName(), name.getIsPrimaryKey(), name.getIsAutoInc(), name.getFieldExplain(), name.getFieldLength()), key);
            // A column without a comment uses its own name as the explanation.
            assertEquals("age", cols.get(2).getFieldExplain(), key);
            // A current_timestamp default is reported as SpecialVal.NOW's value, and the literal
            // default comes back as plain pcs.
            assertEquals(SpecialVal.NOW.getVal(), cols.get(3).getDefaultValue(), key);
            assertEquals("pcs", cols.get(4).getDefaultValue(), key);
            db.executeNonQuery("drop table db_cols");
        }
    }

    @Test
    void queryOnMissingTableAnswersWithOwnError() {
        for (String key : KEYS) {
            DBHelper db = new DBHelper(key);
            // Query methods wrap a failure in an AppException with their own message; for max and
            // min the message starts with the table name. executeList lets the SQLException
            // through instead, and getColumns returns an empty list. No connection stays in use in
            // any of these cases.
            assertEquals("数据查询出错！", assertThrows(AppException.class, () -> db.executeScalar("select name from db_nosuch")).getMessage());
            assertEquals("获取表的记录数出错！", assertThrows(AppException.class, () -> db.getCount("select count(1) from db_nosuch")).getMessage());
            assertEquals("db_nosuch表获取最大值出错！", assertThrows(AppException.class, () -> db.getMaxVal("db_nosuch", "id", 0)).getMessage());
            assertEquals("db_nosuch表获取最小值出错！", assertThrows(AppException.class, () -> db.getMinVal("db_nosuch", "id", 0)).getMessage());
            assertThrows(SQLException.class, () -> db.executeList("select * from db_nosuch", DBHelperTest.Person.class));
            assertTrue(new BuildHelper(key).getColumns("db_nosuch").isEmpty(), key);
            assertEquals(0, DBHelperTest.active(), key);
        }
    }
}
