/*
 * Kinds of workflow allocation operations, each a lowercase code and a Chinese label read through
 * getVal and getName.
 */
package com.garvorio.enums.flow;

/**
 * 分配操作类型
 */
public enum Flow_AllocType {

    APPLY("apply", "申请操作"),
    APPROVAL("approval", "审批操作"),
    REMIND("remind", "确认提醒"),
    REVOKE("revoke", "撤销操作"),
    /**
     * These three back_ codes are the same strings used in Flow_BackType.
     */
    BACK_START("back_start", "起点退回"),
    BACK_STEP("back_step", "单步退回"),
    BACK_SELECT("back_select", "选择回退");

    private String val;
    private String name;

    private Flow_AllocType(String val, String name){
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
