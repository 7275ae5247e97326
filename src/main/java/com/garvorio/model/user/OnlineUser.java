/*
 * Records one client session of a user: session and client keys, login and last-activity times,
 * device, IP, browser, version and extra data, with @Data supplying accessors, equals and
 * hashCode.
 */
package com.garvorio.model.user;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * @desc 在线用户对象
 */
@Data
public class OnlineUser implements Serializable {

	/**
	 * Fixed so serialized sessions stay readable.
	 */
	private static final long serialVersionUID = 1859525530354169347L;
	/**
	 * 在线ID
	 */
	private String onlineId;
	/**
	 * 客户端标识
	 */
	private String clientKey;
	/**
	 * 登录时间
	 */
	private Long loginTime;
	/**
	 * 最后时间
	 */
	private Long lastTime;
	/**
	 * 终端设备
	 */
	private String device;
	/**
	 * 登录用户ID
	 */
	private Long userId;
	/**
	 * 用户IP
	 */
	private String loginIp;
	/**
	 * 用户浏览器
	 */
	private String browser;
	/**
	 * 版本
	 */
	private String version;
	/**
	 * 其他数据
	 */
	private Map otherData;

}
