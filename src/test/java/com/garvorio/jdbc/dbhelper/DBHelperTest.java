/*
 * Tests DBHelper reads, writes, schema lookups and a transaction across both data sources. The
 * parameterized tests run once for master (MariaDB) and once for pg (PostgreSQL), and each test
 * builds its own table with table, uses it, and drops it. After each test, connectionsReturned
 * reads the Druid pool statistics through active and fails if any connection is still checked out.
 * DBHelperRuleTest reuses table, active, Person and PgKey.
 */
package com.garvorio.jdbc.dbhelper;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.stat.DruidDataSourceStatManager;
import com.garvorio.base.BaseDBKey;
import com.garvorio.enums.DBKey;
import com.garvorio.enums.DBTypeEnum;
import com.garvorio.enums.design.Operator;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.model.db.DBParameter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 数据库读、写、事务、结构查询，在MariaDB（master）和PostgreSQL（pg）上运行
 */
class DBHelperTest {

    /**
     * 测试用的pg数据源枚举，none 为未配置的数据源
     */
    enum PgKey implements BaseDBKey<PgKey> {
        pg, none;
        /**
         * dataSource and msg both return the constant's name, so the pg constant reaches the data
         * source named pg.
         */
        public String dataSource() { return name(); }
        public String msg() { return name(); }
        /**
         * Always false, because neither constant is a SqlServer source.
         */
        public Boolean sqlserver2012Above() { return false; }
    }

    /**
     * 映射的实体
     */
    public static class Person {
        /**
         * Public fields named like the columns id, name and age, which executeList and findOne
         * fill.
         */
        public Integer id;
        public String name;
        public Integer age;
    }

    /**
     * 建表并插入 a/10、b/20、c/30 三行
     */
    static DBHelper table(String key, String table) throws Exception {
        DBHelper db = new DBHelper(key);
        // MariaDB and PostgreSQL write auto-increment differently. Both give the ids 1, 2 and 3 to
        // the three rows.
        String id = "master".equals(key) ? "id int auto_increment primary key" : "id serial primary key";
        // The statements run in list order, and the drop comes first so that a table left from a
        // failed run is replaced.
        db.executeNonQuery(Arrays.asList("drop table if exists " + table,
                "create table " + table + " (" + id + ", name varchar(50), age int)",
                "insert into " + table + " (name, age) values ('a', 10), ('b', 20), ('c', 30)"));
        return db;
    }

    /**
     * 各连接池中正在使用的连接数
     */
    static int active() {
        int count = 0;
        // Sums the counts over every Druid data source in the process, so a connection left open
        // on either database shows up.
        for (Object ds : DruidDataSourceStatManager.getDruidDataSourceInstances()) {
            count += ((DruidDataSource) ds).getActiveCount();
        }
        return count;
    }

    /**
     * 每个操作之后连接都归还给连接池
     */
    @AfterEach
    void connectionsReturned() {
        assertEquals(0, active());
    }

    @ParameterizedTest
    @ValueSource(strings = {"master", "pg"})
    void read(String key) throws Exception {
        DBHelper db = table(key, "db_read");
        // A parameter named @id works the same as one named id.
        assertEquals("b", db.executeScalar("select name from db_read where id=@id", new DBParameter("@id", 2)));
        // The second argument, 0, is the default value; the result compares equal to Integer 20.
        assertEquals(20, db.executeScalar("select age from db_read where name=@name", 0, new DBParameter("name", "b")));
        // A DBParameter with an operator adds a condition, here age>=20, which matches b and c.
        assertEquals(2L, db.getCount("select count(1) from db_read", new DBParameter("age", Operator.GE, 20)));
        assertEquals(30, db.getMaxVal("db_read", "age", 0));
        // Among the rows with age>10, the smallest age is 20.
        assertEquals(20, db.getMinVal("db_read", "age", 0, new DBParameter("age", Operator.GT, 10)));
        assertEquals("c", db.getFieldById("db_read", "name", "id", 3));
        assertTrue(db.isRecord("db_read", new DBParameter("name", "a")));
        assertFalse(db.isRecord("db_read", new DBParameter("name", "z")));
        assertEquals("c", db.executeJsonArray("select id, name from db_read order by id desc").getJsonObject(0).getString("name"));
        // Rows map to Person by column name. The condition keeps b and c, and the query's order by
        // id still applies.
        List<Person> list = db.executeList("select * from db_read order by id", Person.class, new DBParameter("age", Operator.GE, 20));
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(list.get(0).name, list.get(1).name));
        assertEquals(30, db.findOne("db_read", Person.class, new DBParameter("name", "c")).age);
        // findOne returns null when no row matches.
        assertNull(db.findOne("db_read", Person.class, new DBParameter("name", "z")));
        assertEquals(Arrays.asList("a", "b", "c"), db.firstFieldList("select name from db_read order by id", ""));
        // The column AGE is matched without regard to case and id is skipped; age<30 gives 10 and
        // 20.
        assertEquals(Arrays.asList(10, 20), db.fieldList("select id, age from db_read where age<@age order by id", "AGE", 0, new DBParameter("age", 30)));
        // Each map keeps only the name column. The condition age>15 keeps two rows.
        List<Map<String, Object>> maps = db.executeListMap("select id, name from db_read where age>@age", "name", new DBParameter("age", 15));
        assertEquals(2, maps.size());
        assertEquals(1, maps.get(0).size());
        assertEquals(3, db.executeListMap("select * from db_read").size());
        db.executeNonQuery("drop table db_read");
    }

    @ParameterizedTest
    @ValueSource(strings = {"master", "pg"})
    void write(String key) throws Exception {
        DBHelper db = table(key, "db_write");
        Map<String, Object> row = new HashMap<>();
        row.put("name", "d");
        row.put("age", 40);
        assertEquals(4L, db.insertTable(row, "db_write", 0L));
        // The generated keys follow the ids 1 to 3. With an empty-string default the key comes
        // back as the String 5, and @age works the same as age.
        assertEquals("5", db.insertTable(Arrays.asList(new DBParameter("name", "e"), new DBParameter("@age", 50)), "db_write", ""));
        Map<String, Object> set = new HashMap<>();
        set.put("age", 11);
        // The where clause is given as text: id=1 turns a's age into 11.
        assertTrue(db.updateTable(set, "db_write", "id=1"));
        set.put("age", 55);
        assertTrue(db.updateTable(set, "db_write", new DBParameter("id", 5)));
        set.remove("age");
        // The brackets in [age] still name the column age, so row d goes from 40 to 44.
        set.put("[age]", 44);
        assertTrue(db.updateTable(set, "db_write", Arrays.asList(new DBParameter("name", "d"))));
        assertEquals("11,20,30,44,55", String.join(",", db.firstFieldList("select age from db_write order by id", "")));
        // Deleting by id 1, then by the comma list 2,3, then by LIKE on d leaves only e.
        assertTrue(db.deleteTable("db_write", "id", 1));
        assertTrue(db.deleteTable("db_write", "id", "2,3"));
        assertTrue(db.deleteTable("db_write", new DBParameter("name", Operator.LIKE, "d")));
        assertEquals(Arrays.asList("e"), db.firstFieldList("select name from db_write", ""));
        // Returns the number of rows changed.
        assertEquals(1, db.executeNonQuery("update db_write set age=@age where id=@id", new DBParameter("age", 1), new DBParameter("id", 5)));
        // The second argument splits the text into two statements, and their counts add up to 2.
        assertEquals(2, db.executeNonQuery("insert into db_write (name) values ('f');insert into db_write (name) values ('g')", ";"));
        assertEquals(3L, db.getCount("select count(1) from db_write"));
        db.executeNonQuery("drop table db_write");
    }

    @Test
    void transactionOverBothDataSources() throws Exception {
        table("master", "db_tran");
        table("pg", "db_tran");
        // Both sources join one transaction, and inside it the master DBHelper sees its own
        // delete, giving a count of 0.
        DBConnection.startTran(DBKey.master, PgKey.pg);
        new DBHelper(DBKey.master).executeNonQuery("delete from db_tran");
        new DBHelper(PgKey.pg).executeNonQuery("delete from db_tran");
        assertEquals(0L, new DBHelper(DBKey.master).getCount("select count(1) from db_tran"));
        // rollback restores three rows on both sources. The commit below keeps the id=1 deletes on
        // both, leaving 2.
        DBConnection.rollback();
        assertEquals(3L, new DBHelper(DBKey.master).getCount("select count(1) from db_tran"));
        assertEquals(3L, new DBHelper(PgKey.pg).getCount("select count(1) from db_tran"));
        DBConnection.startTran(DBKey.master, PgKey.pg);
        new DBHelper(DBKey.master).executeNonQuery("delete from db_tran where id=1");
        new DBHelper(PgKey.pg).executeNonQuery("delete from db_tran where id=1");
        DBConnection.commit();
        assertEquals(2L, new DBHelper(DBKey.master).getCount("select count(1) from db_tran"));
        assertEquals(2L, new DBHelper(PgKey.pg).getCount("select count(1) from db_tran"));
        new DBHelper("master").executeNonQuery("drop table db_tran");
        new DBHelper("pg").executeNonQuery("drop table db_tran");
    }

    @ParameterizedTest
    @ValueSource(strings = {"master", "pg"})
    void schema(String key) throws Exception {
        DBHelper db = table(key, "db_schema");
        boolean my = "master".equals(key);
        db.executeNonQuery(my ? "alter table db_schema comment '人员'" : "comment on table db_schema is '人员'");
        // master is MariaDB, yet it is reported as DBTypeEnum.mysql.
        assertEquals(my ? DBTypeEnum.mysql : DBTypeEnum.postgresql, db.getDbType());
        // Both sources are expected to point at a database named test.
        assertEquals("test", db.getDataBaseName());
        if (!my) {
            assertEquals("public", db.getSchema());
        }
        // Table and field name lookups ignore case.
        assertTrue(db.isExistTableName("DB_SCHEMA"));
        assertFalse(db.isExistTableName("db_nosuch"));
        // The comment and the columns are read after the truncate, when the table holds no rows.
        db.executeNonQuery("truncate table db_schema");
        assertEquals("人员", db.getTableExplain("db_schema"));
        assertEquals(3, db.getFieldNames("db_schema").size());
        // The first column, id, is reported as FieldTypeEnum.Integer on both databases.
        assertEquals(FieldTypeEnum.Integer, db.getFieldNames("db_schema").get(0).getFieldType());
        assertTrue(db.isExistFieldName("db_schema", "AGE"));
        assertFalse(db.isExistFieldName("db_schema", "nosuch"));
        db.executeNonQuery("drop table db_schema");
    }
}
