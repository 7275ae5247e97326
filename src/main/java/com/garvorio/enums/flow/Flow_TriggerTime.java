/*
 * Moments that can fire a workflow trigger: published but unhandled, on submit, after completion,
 * on disagreement, on cancellation, on deletion, or on restore. The codes executing and completed
 * also appear in Flow_FinishStatus.
 */
package com.garvorio.enums.flow;

/**
 * 触发类型
 */
public enum Flow_TriggerTime {

	EXECUTING("executing", "发布未处理时"),
	TRIAL_SUBMIT("trial_submit", "审批提交时"),
    COMPLETED("completed", "任务完成后"),
    DISAGREE("disagree", "任务不同意"),
    CANCELED("canceled", "流程撤销"),
    DELETE("delete", "流程删除"),
	RECOVERY("recovery", "删除恢复");
	
	private String val;
    private String name;

	private Flow_TriggerTime(String val, String name) {
		this.val = val;
		this.name = name;
	}
	public String getVal() {
		return val;
	}
	public String getName() {
		return name;
	}
}
