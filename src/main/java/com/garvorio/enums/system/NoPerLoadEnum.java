/*
 * Defines four module codes with labels, the same as the first four constants of DataAuthEnum. It
 * has no CodeEnum annotation, so it has no dictionary key.
 */
package com.garvorio.enums.system;

import com.garvorio.base.BaseEnum;

/**
 * @description: 不需要权限加载的模块定义
 */
public enum NoPerLoadEnum implements BaseEnum<NoPerLoadEnum> {
    MYSELF("myself", "仅限本人"),
    MY_OR_BRANCH("subordinate", "仅限本人及下属"),
    MY_DEPT("department", "所在部门"),
    MY_COMPANY("company", "所在公司");

    private String val;

    private String name;

    NoPerLoadEnum(String val, String name) {
        this.val = val;
        this.name = name;
    }

    public String getVal(){
        return val;
    }

    public String getName(){
        return name;
    }
}
