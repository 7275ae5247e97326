/*
 * Defines six data-scope options, each pairing a string code with a display label. The CodeEnum
 * annotation gives the dictionary key ENUM_DATA_AUTH, and getVal and getName return the two parts.
 */
package com.garvorio.enums.system;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * @description: 数据授权方式定义
 */
@CodeEnum(dictKey = "ENUM_DATA_AUTH", name = "数据权限")
public enum DataAuthEnum implements BaseEnum<DataAuthEnum>{
    MYSELF("myself", "仅限本人"),
    MY_OR_BRANCH("subordinate", "仅限本人及下属"),
    MY_DEPT("department", "所在部门"),
    MY_COMPANY("company", "所在公司"),
    DEFINE_DEPT("customDept", "自定义部门"),
    DEFINE_USER("customUser", "自定义用户");

    /**
     * This is the string code, which differs from the constant's name(); for example, DEFINE_USER
     * carries customUser.
     */
    private String val;

    private String name;

    DataAuthEnum(String val, String name) {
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
