/*
 * Builds lists of DBField column metadata from annotated classes by reflection and answers lookups
 * over those lists. getModelFileds and getModelClsFileds read @Column fields, with or without
 * instance values, through getFiledsInfo. getWhereFileds starts from the columns of the PO class
 * that matches the query class's @Table, then applies the query class's @Where fields, then
 * optionally adds columns of related tables. The PO class is found through getTablePoFields,
 * either by package and class-name convention or through ResTableUtils. The class keeps no state
 * besides its logger, so calls may come in any order.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.annotation.Column;
import com.garvorio.annotation.Excel;
import com.garvorio.annotation.Table;
import com.garvorio.annotation.Where;
import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.IdType;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.DBParameter;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.reflect.ClassUtils;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *      字段信息处理类
 * </p>
 */
public class DbFieldUtils {
    private static final Logger log = LoggerFactory.getLogger(DbFieldUtils.class);

    /**
     * 根据column，或者字段名称获取对应的列信息
     * @param fields
     * @param name
     * @return
     */
    public static DBField getDBField(List<DBField> fields, String name) {
        // Matching ignores case and accepts either the column or the camelName, so "user_name" and
        // "userName" can both hit. The first match in list order wins, and a null list or empty
        // name gives null.
        if (fields == null || StringUtils.isEmpty(name)) {
            return null;
        }
        for (DBField field : fields) {
            if (field.column.equalsIgnoreCase(name) || field.camelName.equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 获取标识为fieldTag，注解为Column的列
     * @param fields
     * @param fieldTag
     * @return
     */
    public static DBField getDBField(List<DBField> fields, FieldTag fieldTag) {
        if (fields == null) {
            return null;
        }
        // Returns only the first field carrying the tag. getFiledsInfo has already turned isdel
        // and deleted columns into DEL, so those are found here too.
        for (DBField field : fields) {
            if (field.fieldTag != null && field.fieldTag == fieldTag) {
                return field;
            }
        }
        return null;
    }

    /**
     * 判断字段集合中是否存在指定的属性，或者存在定义的属性，有则返回该属性
     * @param fields
     * @param dbField
     * @return
     */
    public static String getFieldName(List<String> fields, DBField dbField) {
        if (fields == null || dbField == null) {
            return null;
        }
        // This is the reverse of getDBField: it returns the caller's own string with the caller's
        // spelling, not the DBField's column.
        for (String field : fields) {
            if (field.equalsIgnoreCase(dbField.column) || field.equalsIgnoreCase(dbField.camelName)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 根据字段名称获取Field对象
     * @param allFields
     * @param name
     * @return
     */
    public static Field getField(Field[] allFields, String name) {
        if (allFields == null) {
            return null;
        }
        // Only fields annotated with @Excel are candidates. The name may match either the Java
        // field name or the Excel name, ignoring case.
        for (Field field : allFields) {
            Excel attr = field.getAnnotation(Excel.class);
            if (attr == null) {
                continue;
            }
            if (field.getName().equalsIgnoreCase(name) || attr.name().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 返回模型对象所有字段DBField对象
     *
     * @param model
     * @return
     */
    public static List<DBField> getModelFileds(Object model) {
        // A null model gives an empty list rather than null. Every field gets the @Table alias and
        // its current value read from the instance.
        if (model == null) {
            return new ArrayList<>();
        }
        Table table = model.getClass().getAnnotation(Table.class);
        String alias = "";
        if (table != null) {
            alias = table.alias();
        }
        return getFiledsInfo(model.getClass(), alias, model);
    }

    /**
     * 返回模型对应Class类属性
     * @param modelCls
     * @return
     */
    public static List<DBField> getModelClsFileds(Class modelCls) {
        // Same as getModelFileds, but built from the class alone, so every DBField value stays
        // null.
        if (modelCls == null) {
            return new ArrayList<>();
        }
        Table table = (Table) modelCls.getAnnotation(Table.class);
        String alias = "";
        if (table != null) {
            alias = table.alias();
        }
        return getFiledsInfo(modelCls, alias, null);
    }

    /**
     * 获取声明的用于筛选的model对象中属性，包含对应表属性
     * @param queryCls          查询类对象
     * @param relationTables    是否包含关联表的字段
     * @return
     */
    public static List<DBField> getWhereFileds(Class queryCls, boolean relationTables) {
        // Without @Table, getTablePoFields returns an empty list, so only standalone @Where
        // definitions end up in the result.
        Table table = (Table) queryCls.getAnnotation(Table.class);
        List<DBField> fields = getTablePoFields(queryCls, table);
        Field[] queryFields = queryCls.getDeclaredFields();
        for (Field field : queryFields) {
            // @Where fields are processed in declared-field order, and each one may remove, adjust
            // or replace a PO column entry from the list.
            Where where = field.getAnnotation(Where.class);
            if (where == null) {
                continue;
            }
            // 获取模型中的对应列信息
            DBField whereField = getDBField(fields, field.getName());
            // 表明要排除字段
            if (where.exclude()) {
                if (whereField != null) {
                    fields.remove(whereField);
                }
                continue;
            }
            // 添加到数据对象中的字段
            if (whereField != null) {
                // A plain @Where with no SQL fragment only overrides the operator on the existing
                // PO entry, keeping its column and alias.
                if (StringUtils.isEmpty(where.toWhere()) && StringUtils.isEmpty(where.opWhere())) {
                    // 若不是SQL语句，使用打标记的操作符覆盖原操作符，再使用
                    whereField.operator = where.operator();
                    continue;
                }
                // 移除原来从po中定义的
                fields.remove(whereField);
            }
            DBField dbField = new DBField();
            dbField.camelName = field.getName();
            dbField.valType = DbTypeUtils.getValType(field.getType().getName());
            dbField.column = where.column();
            dbField.operator = where.operator();
            dbField.toWhere = where.toWhere();
            dbField.opWhere = where.opWhere();
            if (StringUtils.isNotEmpty(dbField.column)) {
                // 考虑到列定义的有别名
                int index = dbField.column.indexOf(".");
                if (index > 0) {
                    dbField.alias = dbField.column.substring(0, index);
                    dbField.column = dbField.column.substring(index + 1);
                }
            }
            // toWhere must contain the placeholder "@" plus the field name and needs a column.
            // Otherwise the error is logged and the field is left out, for example a status field
            // whose toWhere lacks "@status".
            if (StringUtils.isNotEmpty(dbField.toWhere)) {
                if (!dbField.toWhere.contains("@" + dbField.camelName)) {
                    log.error(queryCls.getName() + "，" + dbField.camelName + "字段，注解@Where中toWhere未定义：@" + dbField.camelName);
                    continue;
                }
                if (StringUtils.isEmpty(dbField.column)) {
                    log.error(queryCls.getName() + "，" + dbField.camelName + "字段，注解@Where中未定义：column");
                    continue;
                }
            }
            // opWhere likewise needs its "@" placeholder and a non-empty operator, or the field is
            // logged and skipped.
            if (StringUtils.isNotEmpty(dbField.opWhere)) {
                if (!dbField.opWhere.contains("@" + dbField.camelName)) {
                    log.error(queryCls.getName() + "，" + dbField.camelName + "字段，注解@Where中opWhere未定义：@" + dbField.camelName);
                    continue;
                }
                if (StringUtils.isEmpty(dbField.operator)) {
                    log.error(queryCls.getName() + "，" + dbField.camelName + "字段，注解@Where中未定义：operator");
                    continue;
                }
            }
            fields.add(dbField);
        }
        // Each related table is resolved with an empty sitePo and alias, so its alias can only
        // come from a "name alias" form in the reTables entry.
        if (relationTables && table != null && table.reTables().length > 0) {
            for (String tableName : table.reTables()) {
                List<DBField> reFields = getTablePoFields(queryCls, table.dbKey().dataSource(), tableName, "", "");
                for (DBField field : reFields) {
                    // A related column is added only when no existing entry matches it by column
                    // or camelName, ignoring case, so the query's own conditions take precedence.
                    DBField whereField = getDBField(fields, field.column);
                    if (whereField == null) {
                        // 不存在相同列属性，则添加到筛选条件中
                        fields.add(field);
                    }
                }
            }
        }
        return fields;
    }

    /**
     * 获取表单中的值，返回封装的DBField列表
     *
     * @param model
     * @return
     */
    public static List<DBField> getFormValues(Object model) {
        Field[] fields = model.getClass().getDeclaredFields();
        List<DBField> queryFields = new ArrayList<>();
        // Every declared field is read, annotated or not. Null values are skipped, and so are
        // empty Strings, so name="" is dropped while age=0 is kept.
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            DBField dbField = new DBField();
            dbField.valType = DbTypeUtils.getValType(field.getType().getName());
            dbField.camelName = field.getName();
            if (model != null) {
                try {
                    field.setAccessible(true);
                    dbField.value = field.get(model);
                } catch (IllegalAccessException e) {
                    // When reading fails, the value stays null and the field is dropped by the
                    // next check.
                    e.printStackTrace();
                }
            }
            if (dbField.value == null) {
                continue;
            }
            if ("String".equals(dbField.valType) && StringUtils.isEmpty(dbField.value.toString())) {
                continue;
            }
            queryFields.add(dbField);
        }
        return queryFields;
    }

    // 获取表对应字段列信息
    private static List<DBField> getTablePoFields(Class queryCls, String dbKey, String tableName, String sitePo, String alias) {
        try {
            // The alias is resolved first, so "sys_user u" with no explicit alias gives "u". The
            // name is then converted to its camel class-name form.
            alias = getTableAlias(tableName, alias);
            tableName = getTableCamelName(tableName, alias);
            Class clazz = null;
            // There are three lookups. An empty sitePo uses ResTableUtils by dbKey and camel name;
            // a sitePo ending in "Po" is a full class name; otherwise sitePo is a package joined
            // with the camel name and "Po".
            if (StringUtils.isEmpty(sitePo)) {
                // 从数据资源中获取对应的类
                clazz = ResTableUtils.getModelClass(dbKey, tableName);
                if (queryCls != null && clazz == null) {
                    System.out.println(String.format("未设置查询类：%s，@Table.sitePo属性，或者在该包空间下添加：%sPo", queryCls.getName(), tableName));
                }
            } else if (sitePo.endsWith("Po")) {
                // Class.forName throws ClassNotFoundException instead of returning null, which
                // lands in the catch and gives an empty list.
                clazz = Class.forName(sitePo);
                if (queryCls != null && clazz == null) {
                    System.out.println(String.format("查询类：%s，@Table.sitePo设置值不正确", queryCls.getName()));
                    System.out.println(String.format("sitePo值：%s，设置的Po类不存在", sitePo, tableName));
                }
            } else {
                // 使用设置的包空间名称与表对应的类构成
                clazz = Class.forName(String.format("%s.%sPo", sitePo, tableName));
                if (queryCls != null && clazz == null) {
                    System.out.println(String.format("查询类：%s，@Table.sitePo设置值不正确", queryCls.getName()));
                    System.out.println(String.format("包空间：%s，不存在%sPo", sitePo, tableName));
                }
            }
            // Values are never read here, since no instance exists; only column metadata is built.
            return clazz == null ? new ArrayList<>() : getFiledsInfo(clazz, alias, null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    // 表名中带别名（如 "sys_user b2"）且未单独设置别名时，取表名中的别名
    private static String getTableAlias(String tableName, String alias) {
        // Splits on spaces, so "sys_user b2" gives ["sys_user","b2"]. The second token becomes the
        // alias only when no explicit alias was given; an explicit alias always wins.
        List<String> list = StringUtils.splitToList(tableName, " ", "");
        return StringUtils.isEmpty(alias) && list.size() > 1 ? list.get(1) : alias;
    }

    // 转换为骆驼式的Po类名
    private static String getTableCamelName(String tableName, String alias) {
        List<String> list = StringUtils.splitToList(tableName, " ", "");
        // Only the first token is converted with StringUtils.transferToCamel(..., true). The
        // returned name depends on tableName alone, and the alias is resolved separately by
        // getTableAlias.
        if (list.size() > 1) {
            tableName = StringUtils.transferToCamel(list.get(0).trim(), true);
            if (StringUtils.isEmpty(alias)) {
                alias = list.get(1).trim();
            }
        } else {
            tableName = StringUtils.transferToCamel(tableName, true);
        }
        return tableName;
    }

    // 从指定的表中获取po对应的字段
    private static List<DBField> getTablePoFields(Class queryCls, Table table) {
        // No @Table means no PO columns.
        if (table == null) {
            return new ArrayList<>();
        }
        // With sitePo unset, the first try is a Po class in the query class's own package, found
        // by ClassUtils.getModelClass. If none exists, control falls through to the registry
        // lookup in the five-argument overload.
        if (StringUtils.isEmpty(table.sitePo())) {
            // 未设置的情况下，尝试从query对应的包下面寻找对应的PO类
            String packageName = queryCls.getPackage().getName();
            String tableName = getTableCamelName(table.name(), table.alias());
            Class clazz = ClassUtils.getModelClass(String.format("%s.%sPo", packageName, tableName));
            if (clazz != null) {
                return getFiledsInfo(clazz, getTableAlias(table.name(), table.alias()), null);
            }
        }
        return getTablePoFields(queryCls, table.dbKey().dataSource(), table.name(), table.sitePo(), table.alias());
    }

    // 获取类对应所有字段信息
    private static List<DBField> getFiledsInfo(Class clz, String alias, Object model) {
        // Only @Column fields declared directly on the class are collected, in getDeclaredFields
        // order; superclass fields are not seen.
        Field[] fields = clz.getDeclaredFields();
        List<DBField> list = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            Column col = field.getAnnotation(Column.class);
            if (col != null) {
                DBField dbField = new DBField();
                dbField.clazz = field.getType();
                dbField.valType = DbTypeUtils.getValType(field.getType().getName());
                dbField.camelName = field.getName();
                // The alias is normalized to "" so callers never see null.
                dbField.alias = StringUtils.isEmpty(alias) ? "" : alias;
                if (model != null) {
                    try {
                        field.setAccessible(true);
                        // Values are read only when an instance was passed; getModelClsFileds and
                        // the PO lookups pass null.
                        dbField.value = field.get(model);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                dbField.column = col.name();
                dbField.required = col.required();
                dbField.idType = col.idType();
                dbField.addDefVal = col.addDefVal();
                dbField.modDefVal = col.modDefVal();
                dbField.fieldTag = col.fieldTag();
                dbField.modify = col.modify();

                Excel excel = field.getAnnotation(Excel.class);
                // export is 1 when @Excel is present. The description prefers a non-empty Excel
                // text and otherwise uses the swagger ApiModelProperty value.
                dbField.export = (excel != null) ? 1 : 0;
                if (excel != null && StringUtils.isNotEmpty(excel.text())) {
                    dbField.fieldExplain = excel.text();
                } else {
                    ApiModelProperty apiModelProperty = field.getAnnotation(ApiModelProperty.class);
                    if (apiModelProperty != null) {
                        dbField.fieldExplain = apiModelProperty.value();
                    }
                }
                // Only untagged columns are inferred. Columns named isdel or deleted become DEL;
                // any other column name is looked up as a FieldTag code through EnumUtils,
                // defaulting to NOT_SET.
                if (dbField.fieldTag == FieldTag.NOT_SET) {
                    if ("isdel".equalsIgnoreCase(dbField.column)) {
                        dbField.fieldTag = FieldTag.DEL;
                    } else if ("deleted".equalsIgnoreCase(dbField.column)) {
                        dbField.fieldTag = FieldTag.DEL;
                    } else {
                        dbField.fieldTag = EnumUtils.getEnumByCode(dbField.column, FieldTag.class, FieldTag.NOT_SET);
                    }
                }
                list.add(dbField);
            }
        }
        return list;
    }

    /**
     * 获取逻辑删除标记字段
     * @param fields        属性集合
     * @return
     */
    public static String getDeleteField(List<DBField> fields) {
        if (fields == null) {
            return null;
        }
        // The first field either tagged DEL or whose column equals the DEL tag's value is
        // returned; null means the table has no logical-delete column.
        for (DBField field : fields) {
            // 表明字段认为是逻辑删除字段，直接返回
            if (field.fieldTag == FieldTag.DEL) {
                return field.column;
            }
            // 列名与逻辑删除标记值相同，直接返回
            if (FieldTag.DEL.getVal().equalsIgnoreCase(field.column)) {
                return field.column;
            }
        }
        return null;
    }

    /**
     * 获取SQL表对应的列名称
     * @param sql_columns      返回的表列属性
     * @param column
     * @return
     */
    public static String sqlColumnName(List<String> sql_columns, String column) {
        // Returns the table's own spelling when a name matches ignoring case, for example
        // "UserName" for "username". Otherwise the input is lower-cased, so "ID" gives "id".
        if (sql_columns != null) {
            for (String columnName : sql_columns) {
                if (column.equalsIgnoreCase(columnName)) {
                    return columnName;
                }
            }
        }
        return column.toLowerCase();
    }

    /**
     * 模型的主键是否自增
     * @param model
     * @return
     */
    public static boolean isPrimaryAuto(Object model) {
        // True as soon as any @Column field declares IdType.AUTO. A null model yields an empty
        // field list and so false.
        List<DBField> fields = DbFieldUtils.getModelFileds(model);
        for (DBField field : fields) {
            if (field.idType == IdType.AUTO) {
                return true;
            }
        }
        return false;
    }

    // 查询实体对应字段的属性名称
    public static String getColumnCamelName(Field[] fields, String column) {
        if (fields != null) {
            // Each field is compared first with the raw column, then with its
            // StringUtils.transferToCamel form; the first field matching either wins. With no
            // match, the column comes back unchanged.
            String property = StringUtils.transferToCamel(column);
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (column.equalsIgnoreCase(field.getName())) {
                    return field.getName();
                } else if (property.equalsIgnoreCase(field.getName())) {
                    return field.getName();
                }
            }
        }
        return column;
    }

    /**
     * 获取主键字段数量
     * @param fields        属性集合
     * @return
     */
    public static int getPrimaryCount(List<DBField> fields) {
        if (fields == null) {
            return  0;
        }
        int count = 0;
        // Every field whose idType is not NONE counts, so a composite key of two columns gives 2.
        for (DBField field : fields) {
            // 主键生成规则不为NONE，即计为主键字段
            if (field.idType != IdType.NONE) {
                count ++;
            }
        }
        return count;
    }

    /**
     * 设置对应字段的column值
     * @param modelCls      model对应的Class
     * @param where         传递的参数
     */
    public static void setParameterColumn(Class modelCls, DBParameter ... where) {
        // Builds value-free metadata from the class and delegates to the list-based overload.
        List<DBField> fields = getModelClsFileds(modelCls);
        setParameterColumn(fields, where);
    }

    /**
     * 设置对应字段的column值
     * @param fields        属性集合
     * @param where         传递的参数
     */
    public static void setParameterColumn(List<DBField> fields, DBParameter ... where) {
        // Nothing is changed when there are no fields or no parameters.
        if (fields == null || fields.size() == 0) {
            return;
        }
        if (where == null || where.length <= 0) {
            return;
        }
        // Each parameter's key name is matched against column or camelName, and on a hit the
        // parameter's column is set to the database column name. Unmatched parameters keep
        // whatever column they already had.
        for (DBParameter dbParameter : where) {
            DBField field = DbFieldUtils.getDBField(fields, dbParameter.getKeyName());
            if (field != null) {
                dbParameter.setColumn(field.column);
            }
        }
    }
}
