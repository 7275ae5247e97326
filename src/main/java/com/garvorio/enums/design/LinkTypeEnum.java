/*
 * Defines the two connectors, and or or, that join query conditions. getVal gives the lowercase
 * keyword, and the type is tagged @CodeEnum with dictionary key ENUM_LINK_TYPE.
 */
package com.garvorio.enums.design;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * 查询条件连接类型
 */
@CodeEnum(dictKey = "ENUM_LINK_TYPE", name = "查询连接类型")
public enum LinkTypeEnum implements BaseEnum<LinkTypeEnum> {

    AND("and", "并且"),
    OR("or", "或者");

    private String val;
    private String name;

    private LinkTypeEnum(String val, String name) {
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
