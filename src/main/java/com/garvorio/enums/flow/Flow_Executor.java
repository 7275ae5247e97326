/*
 * Ways a workflow step chooses its approver. The options are anyone, a flow role, direct leaders,
 * department, superior-department or named-department leaders and heads, project leaders, a named
 * executor, a dynamic choice, or the task's applicant. Each option carries a lowercase code and a
 * Chinese label.
 */
package com.garvorio.enums.flow;

/**
 * 审批人类型
 */
public enum Flow_Executor {

    ANYONE("anyone", "任意人员"),
    FLOW_ROLER("flow_roler", "流程角色人员"),
    DIRECT_LEADER("direct_leader", "直属领导"),
    DEPT_LEADER("dept_leader", "部门领导"),
    DEPT_PERSONER("dept_personer", "部门负责人"),
    SUPER_DEPT_LEADER("super_dept_leader", "上级部门领导"),
    SUPER_DEPT_PERSONER("super_dept_personer", "上级部门负责人"),
    ALLOCE_DEPT_LEADER("alloce_dept_leader", "指定部门领导"),
    ALLOCE_DEPT_PERSONER("alloce_dept_personer", "指定部门负责人"),
    PROJECT_LEADER("project_leader", "项目负责人"),
    PROJECT_HEADER("project_header", "项目组长"),
    EXECUTOR("executor", "指定执行人"),
    DYNAMIC("dynamic", "动态指定"),
    APPLYER("applyer", "任务申请人");

    private String val;
    private String name;

    private Flow_Executor(String val, String name){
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
