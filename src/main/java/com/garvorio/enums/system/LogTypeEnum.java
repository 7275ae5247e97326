/*
 * Defines six log categories with codes 1 to 6 and display labels, under the dictionary key
 * ENUM_LOG_TYPE. Unlike the other enums here, getVal returns an Integer.
 */
package com.garvorio.enums.system;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * @description: 日志类型定义
 */
@CodeEnum(dictKey = "ENUM_LOG_TYPE", name = "日志类型")
public enum LogTypeEnum implements BaseEnum<LogTypeEnum>{
    LOGIN(1, "登录日志"),
    QUERY(2, "查询日志"),
    OPERATE(3, "操作日志"),
    EXCEPTION(4, "异常日志"),
    NEWS(5, "动态日志"),
    OTHER(6, "其他日志");

    /**
     * The code is a boxed Integer, so getVal returns an object rather than an int.
     */
    private Integer val;

    private String name;

    LogTypeEnum(Integer val, String name) {
        this.val = val;
        this.name = name;
    }

    public Integer getVal() {
        return val;
    }

    public String getName() {
        return name;
    }
}
