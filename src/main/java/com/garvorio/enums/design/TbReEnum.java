/*
 * Says how a table relates to others in a design: the main table itself, a one-to-one link or a
 * one-to-many link, each as a short lowercase code.
 */
package com.garvorio.enums.design;

import com.garvorio.base.BaseEnum;

/**
 * 表关联关系类型
 */
public enum TbReEnum implements BaseEnum<TbReEnum> {

    MAIN("main", "主表"),
    TO1("to1", "一对一"),
    TON("ton", "一对多");

    private String val;
    private String name;

    private TbReEnum(String val, String name) {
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
