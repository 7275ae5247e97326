/*
 * Overall end states of an approval, from not begun through in progress to unpassed, completed or
 * deleted. The codes are lowercase words with no separators.
 */
package com.garvorio.enums.flow;

/**
 * 审批结束状态
 */
public enum Flow_FinishStatus {

	NOT_BEGIN("notbegin", "未开始"),
	EXECUTING("executing", "办理中"),
	UN_PASSED("unpassed", "未通过"),
	COMPLETED("completed", "已完成"),
	DELETE("delete", "删除");

	private String val;
    private String name;

	private Flow_FinishStatus(String val, String name) {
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
