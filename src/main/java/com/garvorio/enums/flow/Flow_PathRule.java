/*
 * Rules that decide which path a flow follows: a default line, a custom method, an expression, an
 * SQL statement or the executor.
 */
package com.garvorio.enums.flow;

/**
 * 路径流向规则
 */
public enum Flow_PathRule {

	DEFAULT("default", "默认连线"),
	METHOD("method", "自定义"),
	EXPRE("expre", "表达式"),
	SQL("sql", "sql语句"),
	EXECUTER("executer", "执行人");

	private String val;
    private String name;

	private Flow_PathRule(String val, String name) {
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
