/*
 * Extra roles a workflow node can take on: finishing, subflow, loop or subtask. Each role carries
 * a lowercase code and a label.
 */
package com.garvorio.enums.flow;

/**
 * 审批节点额外类型
 */
public enum Flow_ExtraType {

    FINISH("finish", "审结结点"),
    SUBFLOW("subflow", "子流结点"),
    REPEAT("repeat", "循环结点"),
    SUBTASK("subtask", "子任务结点");

    private String val;
    private String name;

    private Flow_ExtraType(String val, String name){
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
