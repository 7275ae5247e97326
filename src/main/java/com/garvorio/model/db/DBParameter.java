/*
 * Describes one named SQL parameter: its key, its value and an optional query operator. It also
 * holds the table alias, column, prefix and value type used when the parameter is turned into SQL.
 * The getters derive several spellings of the name from the same key: with or without @, with a
 * prefix, or with an alias. getValue flattens collections to text, while getOrgVal keeps the raw
 * object for binding.
 */
package com.garvorio.model.db;

import com.garvorio.enums.design.Operator;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.utils.lang.StringUtils;

import java.util.Collection;

/**
 * sql参数，参数在sql中写作 @参数名
 */
public class DBParameter {

    /**
     * 参数名，可带或不带@
     */
    private String key;
    private Object value;
    /**
     * 查询方式，Operator的值
     */
    private String operator;
    /**
     * alias, column and prefix start as empty strings, so the derived names below need no null
     * checks unless a setter passes null.
     */
    private String alias = "";
    private String column = "";
    /**
     * 参数名前缀，例如更新条件的 w_
     */
    private String prefix = "";
    private FieldTypeEnum valType;
    private String toWhere;
    private String opWhere;

    public DBParameter(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DBParameter(String key, Operator operator, Object value) {
        this(key, value);
        // Stores the operator's code, e.g. Operator.LIKE becomes like, or null when no operator is
        // given.
        this.operator = operator == null ? null : operator.getVal();
    }

    /**
     * sql中的参数名，例如 @id
     */
    public String getKey() {
        // Exactly one @ is always added, so keys given as id or @id both yield @id.
        return "@" + getKeyName();
    }

    /**
     * 传入的参数名
     */
    public String getOrgKey() {
        return key;
    }

    /**
     * 不带@的参数名
     */
    public String getKeyName() {
        // A null key stays null; only a single leading @ is removed.
        return key != null && key.startsWith("@") ? key.substring(1) : key;
    }

    /**
     * 带前缀的sql参数名，例如 @w_id
     */
    public String getPrefixKey() {
        // For example, prefix w_ and key @id give @w_id.
        return "@" + prefix + getKeyName();
    }

    /**
     * 字段名，未设置字段时为参数名
     * @param withAlias     是否带表别名
     */
    public String getFieldName(boolean withAlias) {
        // The column wins over the key name. The alias gets a dot only if it lacks one, so alias t
        // or t. with column user_name both give t.user_name.
        String field = StringUtils.isEmpty(column) ? getKeyName() : column;
        if (withAlias && StringUtils.isNotEmpty(alias)) {
            return alias.endsWith(".") ? alias + field : alias + "." + field;
        }
        return field;
    }

    /**
     * 文本形式的值，集合以逗号连接
     */
    public String getValue() {
        if (value instanceof Collection) {
            // Collection elements are joined with commas, e.g. a list of 1, 2 and 3 gives 1,2,3.
            return StringUtils.join((Collection<?>) value, ",");
        }
        return value == null ? null : value.toString();
    }

    public Object getOrgVal() {
        // This raw value is what NSQLHelper binds, unlike getValue, which returns text.
        return value;
    }

    public String getOperator() {
        return operator;
    }

    public FieldTypeEnum getValType() {
        return valType;
    }

    public void setValType(FieldTypeEnum valType) {
        this.valType = valType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getToWhere() {
        return toWhere;
    }

    public void setToWhere(String toWhere) {
        this.toWhere = toWhere;
    }

    public String getOpWhere() {
        return opWhere;
    }

    public void setOpWhere(String opWhere) {
        this.opWhere = opWhere;
    }
}
