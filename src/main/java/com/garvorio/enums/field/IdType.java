/*
 * Primary-key generation strategies, each with a lowercase code and a label, where NONE marks a
 * field that is not a key. The enum implements no interface, so getVal and getName are plain
 * methods.
 */
package com.garvorio.enums.field;

import com.garvorio.annotation.CodeEnum;

/**
 * 主键ID生成策略
 */
@CodeEnum(dictKey = "ENUM_ID_TYPE")
public enum IdType {

    NONE("none", "非主键"),
    AUTO("auto", "主键，自动递增"),
    INPUT("input", "主键，手动输入"),
    GEN_MAX("gen_max", "主键，自动生成[当前最大主键+1]"),
    GEN_LID("gen_lid", "主键，自动生成[string:雪花漂移算法]"),
    GEN_UUID("gen_uuid", "主键，自动生成[string:基于时间戳生成UUID]");

    private String val;
    private String name;

    private IdType(String val, String name){
        this.val=val;
        this.name=name;
    }
    public String getVal() {
        return val;
    }
    public String getName() {
        return name;
    }
}
