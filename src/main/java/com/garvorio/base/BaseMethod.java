/*
 * Holds one class path string, null until it is set, and subclasses can also reach the protected
 * field directly.
 */
package com.garvorio.base;

/**
 * @Description 控制器参数配置
 */
public class BaseMethod {

	// 资源方法
	protected String classPath = null;

	public String getClassPath() {
		return this.classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

}
