/*
 * Defines two dictionary list types, each with a string code and a label, under the dictionary key
 * ENUM_DICT_TYPE.
 */
package com.garvorio.enums.system;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * @description: 字典列表类型定义
 */
@CodeEnum(dictKey = "ENUM_DICT_TYPE", name = "字典列表类型")
public enum DictTypeEnum implements BaseEnum<DictTypeEnum>{
    /**
     * The code is the first argument, not the constant name: STRING carries list and FLOAT carries
     * tree.
     */
    STRING("list", "下拉列表"),
    FLOAT("tree", "下拉树");

    private String val;

    private String name;

    DictTypeEnum(String val, String name) {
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
