/*
 * Builds SQL text pieces for the JDBC layer: AND-joined WHERE suffixes from DBParameter lists,
 * ORDER BY clauses from field metadata or request sort specs, and the list of result column names
 * parsed back out of a SELECT, including SELECTs wrapped by paging. The condition text itself
 * comes from WhereUtils and the property-to-field lookup from DbFieldUtils, so these methods only
 * prefix, join and pick. All methods are static and keep no state.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.IdType;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.DBParameter;
import com.garvorio.request.query.OrderReq;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description sql语句工具类
 */
public class DbSqlUtils {
    /**
     * 获得where查询条件
     */
    public static String getUpdateWhere(List<DBParameter> where, List<DBParameter> list) {
        // A null list gives an empty string, so callers can append the result without checking.
        if (where == null) {
            return "";
        }
        String defineWhere = "";//自定义where条件
        for (DBParameter dbParameter : where) {
            // The prefix is set on the caller's own parameter object before WhereUtils renders it,
            // so it is still set after this method returns.
            dbParameter.setPrefix("w_");
            String whereStr = WhereUtils.getDefineWhere(dbParameter, list);
            if (StringUtils.isNotEmpty(whereStr)) {
                // Each non-empty condition is prefixed with " and ", so the result is meant to
                // follow an existing WHERE; two conditions a and b give " and a and b".
                defineWhere += String.format(" %s %s", "and", whereStr);
            }
        }
        return defineWhere;
    }

    /**
     * 从查询语句中获得查询字段名
     */
    public static List<String> getColumnsBySql(String querySql) {
        // The result is never null; it is empty when the SQL is empty, has no "from " after
        // position 0, or selects only "*".
        List<String> list = new ArrayList<String>();
        if (StringUtils.isNotEmpty(querySql)) {
            String columnStr = querySql.trim();
            //取查询字段部分
            if (columnStr.indexOf("SELECT TMP_PAGE.*,ROWNUMBER() OVER() AS PAGEHELPER_ROW_ID FROM (") > 0) {
                //SELECT * FROM (SELECT TMP_PAGE.*,ROWNUMBER() OVER() AS PAGEHELPER_ROW_ID FROM (SELECT * FROM T_MENU TB WHERE 1=1 AND TB.STATUS = 'N' ORDER BY TB.CREATED_TIME DESC) TMP_PAGE  ) TMP_PAGE
                columnStr = columnStr.replace("SELECT * FROM (SELECT TMP_PAGE.*,ROWNUMBER() OVER() AS PAGEHELPER_ROW_ID FROM (", "").trim();
            }
            // Oracle ROWNUM paging wrapper: the text is cut from the outer "SELECT * FROM ( " and
            // the inner wrapper is removed, so the inner SELECT's column list comes first.
            if (columnStr.indexOf("TMP_PAGE.*, ROWNUM PAGEHELPER_ROW_ID") > 0) {
                //SELECT * FROM ( SELECT TMP_PAGE.*, ROWNUM PAGEHELPER_ROW_ID FROM ( SELECT * FROM T_MENU TB WHERE 1=1 AND TB.STATUS = 'N' ORDER BY TB.CREATED_TIME DESC) TMP_PAGE  )WHERE PAGEHELPER_ROW_ID >0 AND PAGEHELPER_ROW_ID <=10
                int index = columnStr.indexOf("SELECT * FROM ( ");
                columnStr = columnStr.substring(index).trim();
                columnStr = columnStr.replace("SELECT TMP_PAGE.*, ROWNUM PAGEHELPER_ROW_ID FROM (", "");
            }
            // SQL Server ROW_NUMBER wrapper: for the sample above these replacements leave "20
            // order by createdTime desc  SELECT * FROM T_DICT)...", so the first "from " and the
            // "select " search below land on the inner query and yield "*", giving an empty list.
            if (columnStr.indexOf("ROW_NUMBER () OVER (") > 0) {
                //SELECT TOP 20 * FROM (SELECT ROW_NUMBER () OVER ( order by createdTime desc) PAGE_ROW_NUMBER,* FROM ( SELECT * FROM T_DICT) TMP_PAGE) TMP_PAGE where PAGE_ROW_NUMBER > 0
                columnStr = columnStr.replace("SELECT TOP ", "").trim();
                columnStr = columnStr.replace(" * FROM (SELECT", "").trim();
                columnStr = columnStr.replace("ROW_NUMBER () OVER (", "").trim();
                columnStr = columnStr.replace(") PAGE_ROW_NUMBER,*", "").trim();
                columnStr = columnStr.replace("FROM (", "").trim();
            }
            // The search uses a lowercase copy; index must be above 0, so a text that starts with
            // "from " is not parsed.
            int index = columnStr.toLowerCase().indexOf("from ");
            if (index > 0) {
                // The original-case keyword is taken so the indexOf on the unlowered text finds
                // the same, first, occurrence.
                String fromStr = columnStr.substring(index, index + 5);
                columnStr = columnStr.substring(0, columnStr.indexOf(fromStr));
                columnStr = columnStr.trim();
                //去掉前段的SELECT select
                index = columnStr.toLowerCase().indexOf("select ");
                if (index >= 0) {
                    // 7 is the length of "select ", so only the column list remains.
                    columnStr = columnStr.substring(index + 7);
                }
                columnStr = columnStr.trim();
                // A lone "*" or a one-character list yields no names.
                if (columnStr.equalsIgnoreCase("*") || columnStr.length() <= 1) {
                    return list;
                }
                columnStr = columnStr.replaceAll("\n", "");
                String[] strs = columnStr.split(",");
                for (String part : strs) {
                    if (StringUtils.isEmpty(part)) {
                        continue;
                    }
                    // Each item has double spaces collapsed, quotes removed and is split on
                    // spaces; the last token is the name, so TB.CREATED_TIME AS "createdTime"
                    // gives createdTime.
                    String[] temps = part.trim().replaceAll("  ", " ").replaceAll("\"", "").replaceAll("'", "").split(" ");
                    String name = "";
                    String column = "";
                    if (temps.length == 1) {
                        name = temps[0];
                    } else if (temps.length > 1) {
                        name = temps[temps.length - 1];
                    }
                    if (StringUtils.isEmpty(name)) {
                        continue;
                    }
                    // A qualified name keeps the part after the dot, "TB.STATUS" gives "STATUS"; a
                    // name with two or more dots adds nothing, and a name already listed is not
                    // added again.
                    String[] names = name.split("\\.");
                    if (names.length == 1) {
                        if (!list.contains(names[0])) {
                            column = names[0];
                        }
                    } else if (names.length == 2) {
                        if (!list.contains(names[1])) {
                            column = names[1];
                        }
                    }
                    if (StringUtils.isNotEmpty(column)) {
                        list.add(column);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 追加WHERE条件
     *
     * @param querySql
     * @param params
     * @return
     */
    public static String getQuerySql(String querySql, DBParameter... params) {
        // SQL is appended to only when parameters are given and it has no " where " in any case;
        // otherwise it is returned unchanged, and " where 1=1" gives the WhereUtils fragment a
        // clause to follow.
        if (params.length > 0 && querySql.toLowerCase().indexOf(" where ") == -1) {
            List<DBParameter> where = WhereUtils.getListParams(params);
            querySql += " where 1=1" + WhereUtils.getSqlWhere(where, "and");
        }
        return querySql;
    }

    /*
     * @Title: DbSqlUtils
     * @Description: SQL语句是否包含参数 @
     */
    public static boolean existParaBySql(String sql, List<DBParameter> list) {
        // Returns true at the first parameter whose getOrgKey text occurs anywhere in the SQL;
        // empty SQL gives false.
        boolean isExist = false;
        if (StringUtils.isEmpty(sql)) {
            return isExist;
        }
        for (DBParameter where : list) {
            if (sql.indexOf(where.getOrgKey()) != -1) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /*
     * @Description: 获得排序字段
     *
     * @param fields
     */
    public static String getDefaultOrderBy(List<DBField> fields) {
        if (fields == null) {
            return "";
        }
        // 自定义的排序字段优先，没有时按第一个主键字段
        String primaryOrderBy = "";
        // The first ORDER-tagged field returns at once, even if a key field came before it; the
        // first key field found is only remembered, and later key fields are ignored.
        for (DBField field : fields) {
            String aliasName = field.alias;
            //检查是否有自定义的排序
            if (field.fieldTag == FieldTag.ORDER) {
                if (StringUtils.isNotEmpty(aliasName)) {
                    // With alias "TB" and column "ID" the result is "TB.ID desc"; both choices
                    // always sort descending.
                    aliasName += ".";
                }
                return aliasName + field.column + " desc";
            }
            //查找主键字段
            if (field.idType != IdType.NONE && StringUtils.isEmpty(primaryOrderBy)) {
                if (StringUtils.isNotEmpty(aliasName)) {
                    aliasName += ".";
                }
                primaryOrderBy = aliasName + field.column + " desc";
            }
        }
        // An empty string means no ORDER-tagged field and no key field was found.
        return primaryOrderBy;
    }

    /**
     * Each request property is resolved against fields by DbFieldUtils.getDBField; properties that
     * are empty or match no field add nothing to the clause.
     */
    public static String getOrderBy(List<OrderReq> orders, List<DBField> fields) {
        if (orders != null && orders.size() > 0) {
            List<String> listOrder = new ArrayList<String>();
            for (OrderReq order : orders) {
                if (StringUtils.isNotEmpty(order.getProperty())) {
                    DBField field = DbFieldUtils.getDBField(fields, order.getProperty());
                    if (field != null) {
                        String alias = field.alias;
                        // A "." is added only if the alias lacks one.
                        if (StringUtils.isNotEmpty(alias) && !alias.endsWith(".")) {
                            alias += ".";
                        }
                        // Alias "TB", column "NAME" and direction "DESC" give "TB.NAME DESC"; an
                        // unrecognised direction gives an empty direction word.
                        listOrder.add(StringUtils.format("{0}{1} {2}", alias, field.column, getDirection(order.getDirection())));
                    }
                }
            }
            return StringUtils.joinAsList(listOrder);
        }
        return "";
    }

    /**
     * 排序方向，仅限asc/desc
     */
    private static String getDirection(Object direction) {
        // Only "asc" or "desc" in any case, trimmed and kept as written, can reach the ORDER BY
        // text; null or any other value gives an empty string.
        if (direction == null) {
            return "";
        }
        String dir = String.valueOf(direction).trim();
        if ("asc".equalsIgnoreCase(dir) || "desc".equalsIgnoreCase(dir)) {
            return dir;
        }
        return "";
    }
}
