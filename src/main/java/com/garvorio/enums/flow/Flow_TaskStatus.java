/*
 * Lifecycle states of an approval task: draft, redraft, in approval, cancelled, invalid, unpassed
 * and finished. EXECUTING and UN_PASSED reuse Flow_FinishStatus codes, though EXECUTING's label
 * differs there.
 */
package com.garvorio.enums.flow;

/**
 * 审批任务状态
 */
public enum Flow_TaskStatus {

	MODIFING("modifing", "草拟"),
    REMODIFING("remodifing", "重拟"),
    EXECUTING("executing", "审批中"),
    CANCELLED("cancelled", "撤销"),
    INVALID("invalid", "失效"),
    UN_PASSED("unpassed", "未通过"),
    FINISHED("finished", "审结");

	private String val;
    private String name;

	private Flow_TaskStatus(String val, String name) {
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
