/*
 * Mutable public-field description of one database column. Its getColumn returns the column name
 * qualified by an optional table alias.
 */
package com.garvorio.model.db;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.IdType;
import com.garvorio.utils.lang.StringUtils;

public class DBField {
    public Class<?> clazz;
    public String valType;
    public String camelName;
    public String column = "";
    public String fieldExplain = "";
    public Boolean required = false;
    public IdType idType = IdType.NONE;
    public int export;
    public int modify;
    public Object value;
    public String addDefVal = "";
    public String modDefVal = "";
    public FieldTag fieldTag = FieldTag.NOT_SET;
    public String alias = "";
    public String operator;
    //时间、日期等类型 所要对应的数据库类型特殊处理
    public String toWhere;

    public String opWhere;

    /**
     * When StringUtils.isEmpty accepts the alias, this returns no prefix; otherwise it returns the
     * alias plus a dot, so "t" gives "t.".
     */
    public String getAlias(){
        if(StringUtils.isEmpty(alias))return "";
        return alias+".";
    }

    /**
     * For example, alias "t" and column "name" give "t.name"; with the default empty alias, only
     * the bare column is used.
     */
    public String getColumn() {
        return getAlias() + column;
    }

}
