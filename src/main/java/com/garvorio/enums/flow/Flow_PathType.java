/*
 * Arrow types for flow paths. Its five constants repeat Flow_NodeLine's names, codes and labels,
 * so valueOf on a name from one enum yields the matching constant in the other.
 */
package com.garvorio.enums.flow;

/**
 * 路径箭头类型
 */
public enum Flow_PathType {

	LINE("line", "串签结点"),
	SPLIT("split", "分签结点"),
	SPLIT_CONDITION("split_condition", "分签条件结点"),
	JOIN("join", "会签结点"),
	SPLIT_JOIN("split_join", "会签分签结点");

	private String val;
    private String name;

	private Flow_PathType(String val, String name) {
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
