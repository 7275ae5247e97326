/*
 * Turns query requests and form objects into SQL where-clauses, bound parameters and order-by
 * text, then runs that SQL against a where_goods table that is rebuilt before all tests.
 * DbFieldUtils.getWhereFileds supplies the field metadata, and FIELDS shares it across tests.
 * WhereUtils turns conditions or a form into DBParameter lists, getSqlWhere renders them, and
 * getArrayParams supplies the values to bind. The names helper joins these steps, so each query
 * test checks the selected row names in a fixed order against the seeded rows on the "master"
 * connection.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.annotation.Column;
import com.garvorio.annotation.Table;
import com.garvorio.annotation.Where;
import com.garvorio.enums.field.IdType;
import com.garvorio.jdbc.dbhelper.DBHelper;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.DBParameter;
import com.garvorio.model.db.FieldFlag;
import com.garvorio.request.query.OrderReq;
import com.garvorio.request.query.QueryPageParamReq;
import com.garvorio.request.query.WhereReq;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 请求模型的查询条件、排序转为SQL，并在MariaDB上查询
 */
class WhereUtilsTest {

    /**
     * Built once from WhereGoodsPo with the false flag and used both for condition parameters and
     * for order-by lookup, so property names such as createTime resolve to columns qualified by
     * alias a1.
     */
    private static final List<DBField> FIELDS = DbFieldUtils.getWhereFileds(WhereGoodsPo.class, false);

    @BeforeAll
    static void createTable() throws Exception {
        DBHelper db = new DBHelper("master");
        // Dropping the table first restarts auto_increment, so ids run 1 to 7 in insert order and
        // the a1.id and id-desc orderings below match the expected lists.
        db.executeNonQuery("drop table if exists where_goods");
        db.executeNonQuery("create table where_goods(id bigint auto_increment primary key, name varchar(50), goods_type varchar(20),"
                + " price int, create_time datetime, remark varchar(50))");
        // 只有apple、pineapple满足全部条件，其余各行恰好不满足一个条件
        db.executeNonQuery("insert into where_goods(name, goods_type, price, create_time, remark) values"
                + "('apple','fruit',5,'2024-01-10 08:00:00',null),('pepper','veg',5,'2024-02-15 08:00:00',null),"
                + "('banana','fruit',5,'2024-02-10 08:00:00',null),('plum','fruit',9,'2024-03-10 08:00:00',null),"
                + "('papaya','fruit',4,'2023-12-01 08:00:00',null),('grape','fruit',5,'2024-03-20 08:00:00','sold'),"
                + "('pineapple','fruit',4,'2024-06-01 08:00:00',null)");
    }

    /**
     * Builds one request condition. The value may be a string, a list or null, and the operator is
     * passed through as given so WhereUtils decides how to read it.
     */
    private static WhereReq where(String field, String operator, Object value) {
        WhereReq where = new WhereReq();
        where.setField(field);
        where.setOperator(operator);
        where.setValue(value);
        return where;
    }

    private static OrderReq order(String property, String direction) {
        OrderReq order = new OrderReq();
        order.setProperty(property);
        order.setDirection(direction);
        return order;
    }

    /**
     * Renders params into a full select on alias a1, binds the values from getArrayParams, maps
     * rows to WhereGoodsPo and returns their names in result order. With link "or" and no
     * parameters the 1=2 prefix would select nothing.
     */
    private static List<String> names(List<DBParameter> params, String link, String orderBy) throws Exception {
        // 条件以连接符开头，or连接时以恒假条件起始
        String sql = "select * from where_goods a1 where " + ("or".equals(link) ? "1=2" : "1=1")
                + WhereUtils.getSqlWhere(params, link) + " order by " + orderBy;
        List<WhereGoodsPo> list = new DBHelper("master").executeList(sql, WhereGoodsPo.class, WhereUtils.getArrayParams(params));
        return list.stream().map(WhereGoodsPo::getName).collect(Collectors.toList());
    }

    /**
     * =、like、in、between、is_null 条件组合，空值条件不参与查询
     */
    @Test
    void pageParamWhereSelectsExpectedRows() throws Exception {
        QueryPageParamReq<Object> req = new QueryPageParamReq<>();
        req.setWhere(Arrays.asList(where("goodsType", "=", "fruit"), where("name", "like", "p"),
                where("price", "in", Arrays.asList(4, 5)), where("create_time", "between", "2024-01-01,2024-12-31 23:59:59"),
                where("remark", "is_null", null), where("price", "=", ""), where("unknown", "=", "x")));
        req.setSort(Arrays.asList(order("price", "asc"), order("id", "desc")));
        // Only five of the seven conditions become parameters: the price condition with an
        // empty-string value and the condition on the unknown field are dropped.
        List<DBParameter> params = WhereUtils.getListWhereParams(FIELDS, req.getWhere());
        assertEquals(5, params.size());
        // Each property maps to its a1 column, and entries are joined with a comma and no space.
        String orderBy = DbSqlUtils.getOrderBy(req.getSort(), FIELDS);
        assertEquals("a1.price asc,a1.id desc", orderBy);
        // The link is never set on req, so names takes the 1=1 prefix. Sorting by price asc puts
        // pineapple (price 4) before apple (price 5).
        assertEquals(Arrays.asList("pineapple", "apple"), names(params, req.getLink(), orderBy));
    }

    /**
     * 列上@Where配置的查询方式优先；未知查询方式按等于；or连接
     */
    @Test
    void columnOperatorFirstUnknownOperatorIsEqualAndOrLink() throws Exception {
        // The expected rows show that name "=" "apple" also matches pineapple, so the column's
        // containment match wins over the requested "=". The unknown operator "~" on price falls
        // back to equality with 9 and adds plum.
        List<WhereReq> wheres = Arrays.asList(where("name", "=", "apple"), where("price", "~", "9"));
        List<DBParameter> params = WhereUtils.getListWhereParams(FIELDS, wheres);
        // The default order is id desc, so the ids 7, 4, 1 give pineapple, plum, apple.
        assertEquals(Arrays.asList("pineapple", "plum", "apple"), names(params, "or", DbSqlUtils.getDefaultOrderBy(FIELDS)));
    }

    /**
     * 区间只给一端时为 >= 或 <=
     */
    @Test
    void betweenWithOneEnd() throws Exception {
        // ",4" has only an upper end and becomes price <= 4, which matches papaya and pineapple in
        // id order.
        assertEquals(Arrays.asList("papaya", "pineapple"), names(WhereUtils.getListWhereParams(FIELDS, Arrays.asList(where("price", "between", ",4"))), "and", "a1.id"));
        // "9," has only a lower end and becomes price >= 9, which leaves only plum.
        assertEquals(Arrays.asList("plum"), names(WhereUtils.getListWhereParams(FIELDS, Arrays.asList(where("price", "between", "9,"))), "and", "a1.id"));
    }

    /**
     * 查询类找不到对应Po时，仍返回@Where声明的字段
     */
    @Test
    void whereFieldsWithoutPo() throws Exception {
        // NoPoQuery has no matching Po, so its single @Where field is the only entry returned.
        List<DBField> fields = DbFieldUtils.getWhereFileds(NoPoQuery.class, false);
        assertEquals(1, fields.size());
        // The operator is null, yet the field's like operator makes "apple" match pineapple as
        // well. The column a1.name is used as written against where_goods.
        assertEquals(Arrays.asList("apple", "pineapple"), names(WhereUtils.getListWhereParams(fields, Arrays.asList(where("name", null, "apple"))), "and", "a1.id"));
    }

    /**
     * 关联表名中带别名时，其字段按该别名限定
     */
    @Test
    void relatedTableAliasInName() {
        List<DBField> fields = DbFieldUtils.getWhereFileds(GoodsNoticeQuery.class, true);
        List<DBParameter> params = WhereUtils.getListWhereParams(fields, Arrays.asList(where("title", "=", "通知")));
        // GoodsNoticeQuery declares no fields, so title comes through the reTables entry, and its
        // alias b2 qualifies the column. The test checks only the generated text, with a leading "
        // and " and a parameter named @title.
        assertEquals(" and b2.title = @title", WhereUtils.getSqlWhere(params, "and"));
    }

    @Table(name = "where_goods", reTables = {"where_notice b2"})
    static class GoodsNoticeQuery {
    }

    @Table(name = "where_none")
    static class NoPoQuery {
        @Where(column = "a1.name", operator = "like")
        String name;
    }

    /**
     * 查询表单：字符串模糊查询，Start、End区间
     */
    @Test
    void formWhereSelectsExpectedRows() throws Exception {
        // Form properties ending in Start or End are read as range ends on the matching column. A
        // non-empty string property becomes a containment match.
        GoodsForm form = new GoodsForm();
        form.name = "ap";
        form.priceStart = 5;
        form.createTimeEnd = "2024-02-01";
        List<DBParameter> params = WhereUtils.getFormWhereParams(FIELDS, form);
        // "ap" matches apple, papaya, grape and pineapple. priceStart 5 removes papaya and
        // pineapple (price 4), and createTimeEnd removes grape, which was created later, leaving
        // apple.
        assertEquals(Arrays.asList("apple"), names(params, "and", "a1.id"));
        // An empty string and a null value are both skipped, so only price >= 5 remains: apple,
        // pepper, banana, plum and grape, in id order.
        form.name = "";
        form.createTimeEnd = null;
        assertEquals(Arrays.asList("apple", "pepper", "banana", "plum", "grape"), names(WhereUtils.getFormWhereParams(FIELDS, form), "and", "a1.id"));
    }

    /**
     * 默认排序为主键倒序，无效排序字段忽略
     */
    @Test
    void orderBy() {
        // With no sort given, the default is the primary key descending.
        assertEquals("a1.id desc", DbSqlUtils.getDefaultOrderBy(FIELDS));
        // createTime maps to create_time, and the unknown property "nope" is dropped without an
        // error.
        assertEquals("a1.create_time desc", DbSqlUtils.getOrderBy(Arrays.asList(order("createTime", "desc"), order("nope", "asc")), FIELDS));
        // An empty sort list gives an empty string rather than the default order.
        assertEquals("", DbSqlUtils.getOrderBy(new ArrayList<>(), FIELDS));
        // When the model has a sort_idx column, the default order is sort_idx desc instead of the
        // key.
        assertEquals("a1.sort_idx desc", DbSqlUtils.getDefaultOrderBy(DbFieldUtils.getModelClsFileds(SortedGoods.class)));
    }

    @Table(name = "where_sorted")
    static class SortedGoods {
        @Column(name = "id", idType = IdType.AUTO)
        Long id;
        @Column(name = "sort_idx")
        Integer sortIdx;
    }

    /**
     * 按属性名设值：值的类型是参数类型的子类时也设置
     */
    @Test
    void setPropertyOfSuperType() {
        WhereReq req = new WhereReq();
        // WhereReq's value setter accepts any Object, as the helper above shows, so a String value
        // must be matched to the wider parameter type.
        ModelUtils.setPropertyValue(req, "value", "apple");
        assertEquals("apple", req.getValue());
    }

    /**
     * 配置表未列字段时，主表的字段标识取自其Po
     */
    @Test
    void tableJsonFieldFlagFromPo() {
        // The FieldFlag for where_notice comes from WhereNoticePo's annotations when the table
        // config lists no fields.
        FieldFlag flag = ResTableUtils.getTableRe("master", "where_notice").getFieldFlag();
        // id and title carry the PK and TITLE tags. deleted has no tag but is still expected as
        // the delete field.
        assertEquals(Arrays.asList("id", "title", "deleted"), Arrays.asList(flag.getPrimaryKey(), flag.getTitleField(), flag.getDeleteField()));
    }

    /**
     * Property names carry the Start and End suffixes on price and createTime, and a field left
     * null adds no condition.
     */
    static class GoodsForm {
        String name;
        Integer priceStart;
        String createTimeEnd;
    }
}
