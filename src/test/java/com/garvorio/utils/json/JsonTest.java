/*
 * Checks the JSON helpers on a three-row array: JsonArray parsing, JsonObject typed reads,
 * FsonUtils lookups and filters, and JsonObjectUtils conversion. The tests cover both values that
 * are found and the defaults, nulls or empty results returned when a value is missing or cannot be
 * converted.
 */
package com.garvorio.utils.json;

import com.alibaba.fastjson.JSON;
import com.garvorio.utils.gson.JsonObjectUtils;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Json帮助类：JsonArray、JsonObject、FsonUtils、JsonObjectUtils
 */
class JsonTest {

    /**
     * Row 1 holds age as the string "18" and is the only row with a nested dept. Row 2's age "x"
     * cannot be parsed as a number, and row 3 holds a numeric age.
     */
    private static final String ROWS = "[{\"id\":1,\"name\":\"张三\",\"age\":\"18\",\"dept\":{\"code\":\"d1\"}},"
            + "{\"id\":2,\"name\":\"李四\",\"age\":\"x\"},{\"id\":3,\"name\":\"张无忌\",\"age\":30}]";

    /**
     * 解析数组得到 JsonObject，按索引、条件取对象、取值与筛选
     */
    @Test
    void parseAndQueryRows() {
        JsonArray rows = JsonArray.parseJsonArray(ROWS);
        assertEquals(3, rows.size());
        assertInstanceOf(JsonObject.class, rows.get(0));
        assertEquals("d1", rows.getJsonObject(0).getJsonObject("dept").tryParse("code"));

        JsonObject first = rows.getJsonObject(0);
        // The type of the default (int 0) picks the conversion, so the string "18" reads as 18.
        assertEquals(18, first.tryParse("age", 0));
        // The Class overload converts the same string to a Long.
        assertEquals(18L, first.tryParse("age", Long.class));
        assertEquals(18, new JsonObjectUtils(first).tryParse("age", 0));
        // JsonObjectUtils reads the id 1 as Boolean.TRUE.
        assertEquals(Boolean.TRUE, new JsonObjectUtils(first).tryParse("id", Boolean.class));

        assertEquals("李四", FsonUtils.getObject(rows, 1).tryParse("name"));
        assertEquals("张无忌", FsonUtils.getObjectValue(rows, 2, "name"));
        assertEquals(30, FsonUtils.getObjectValue(rows, 2, "age", 0));
        assertEquals(1, FsonUtils.getFirstValue(rows, "id", 0));
        assertEquals("李四", FsonUtils.getWhereJsonObject(rows, "id", 2).tryParse("name"));
        // The filter matches rows whose name contains the text, giving ids 1 and 3.
        assertEquals(Arrays.asList(1, 3), ids(FsonUtils.getWhereLike(rows, "name", "张")));
        assertEquals(Arrays.asList(3), ids(FsonUtils.getWhereArray(rows, "name", "张无忌")));
        assertEquals(Arrays.asList(1, 2), ids(FsonUtils.getNotWhereArray(rows, "id", 3)));
        // Rows come back in array order (1, 3), not in the order of the id list "3,1".
        assertEquals(Arrays.asList(1, 3), ids(FsonUtils.getWhereArrayByIds(rows, "id", "3,1")));
        // The result collects keys from every row, including dept, which only row 1 has. It is
        // sorted here because its order is not fixed.
        assertEquals(Arrays.asList("age", "dept", "id", "name"), sorted(FsonUtils.getArrayFields(rows)));
    }

    /**
     * 取不到或转换失败时的默认值，条件无匹配或为空时的结果
     */
    @Test
    void missingValuesAndUnmatchedFilters() {
        JsonArray rows = JsonArray.parseJsonArray(ROWS);
        JsonObject second = rows.getJsonObject(1);
        // The unparsable "x" and the missing key both give the default -1.
        assertEquals(-1, second.tryParse("age", -1));
        assertEquals(-1, second.tryParse("none", -1));
        // The Class overload gives null for a missing key.
        assertNull(second.tryParse("none", Integer.class));
        assertEquals(-1, new JsonObjectUtils(second).tryParse("none", -1));

        // An index past the end (3 of 3) gives an empty object rather than an exception.
        assertTrue(FsonUtils.getObject(rows, 3).isEmpty());
        assertEquals("", FsonUtils.getObjectValue(rows, 3, "name"));
        assertEquals(-1, FsonUtils.getObjectValue(rows, 3, "id", -1));
        assertEquals(-1, FsonUtils.getFirstValue(new JsonArray(), "id", -1));
        assertTrue(FsonUtils.getArrayFields(new JsonArray()).isEmpty());

        assertNull(FsonUtils.getWhereJsonObject(rows, "id", 9));
        // An empty search value matches no row.
        assertNull(FsonUtils.getWhereJsonObject(rows, "id", ""));
        assertTrue(FsonUtils.getWhereLike(rows, "name", "王").isEmpty());
        assertTrue(FsonUtils.getWhereArray(rows, "id", 9).isEmpty());
        assertTrue(FsonUtils.getWhereArray(rows, "", 1).isEmpty());
        // A null value gives an empty result rather than all rows.
        assertTrue(FsonUtils.getNotWhereArray(rows, "id", null).isEmpty());
        assertTrue(FsonUtils.getWhereArrayByIds(rows, "id", "7,8").isEmpty());
        // Null input gives null, not an empty array.
        assertNull(JsonArray.parseJsonArray(null));
    }

    /**
     * fastjson 解析出的嵌套对象也按 JsonObject 取出
     */
    @Test
    void nestedObjectParsedByFastjson() {
        // fastjson parses straight into JsonObject, and the nested dept object can still be read
        // with getJsonObject.
        JsonObject row = JSON.parseObject("{\"dept\":{\"code\":\"d1\"}}", JsonObject.class);
        assertEquals("d1", row.getJsonObject("dept").tryParse("code"));
        // A missing key gives null.
        assertNull(row.getJsonObject("none"));
    }

    private static List<Object> ids(JsonArray array) {
        // Reads each row's id with the default 0.
        return array.stream().map(o -> ((JsonObject) o).tryParse("id", 0)).collect(Collectors.toList());
    }

    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
