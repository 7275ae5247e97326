/*
 * Selects how result-set column names become property names: kept as written in the query,
 * lowercased, or turned into camel case, each named by a lowercase code.
 */
package com.garvorio.enums.field;

import com.garvorio.base.BaseEnum;

/**
 * 查询结果列名转换为属性名的方式
 */
public enum ProType implements BaseEnum<ProType> {

    COLUMN("column", "按查询语句中的列名"),
    LOWER("lower", "列名转小写"),
    CAMEL("camel", "列名转驼峰");

    private String val;
    private String name;

    private ProType(String val, String name) {
        this.val = val;
        this.name = name;
    }
    @Override
    public String getVal() {
        return val;
    }
    @Override
    public String getName() {
        return name;
    }
}
