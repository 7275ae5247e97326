/*
 * Ways a workflow node may be sent back: not at all, to the start for redrafting, one step, or to
 * a chosen node.
 */
package com.garvorio.enums.flow;

/**
 * 节点退回类型
 */
public enum Flow_BackType {

	UN_BACK("un_back", "不能回退"),
    BACK_START("back_start", "回退重拟"),
    BACK_STEP("back_step", "单步回退"),
    BACK_SELECT("back_select", "选择回退");

	private String val;
    private String name;

	private Flow_BackType(String val, String name) {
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
