/*
 * Classes an Excel column as string or numeric, pairing the lowercase code from getVal with a
 * display name from getName.
 */
package com.garvorio.enums.excel;

import com.garvorio.base.BaseEnum;

/**
 * excel列类型
 */
public enum ColumnType implements BaseEnum<ColumnType> {

    STRING("string", "字符串"),
    NUMERIC("numeric", "数值");

    private String val;
    private String name;

    private ColumnType(String val, String name) {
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
