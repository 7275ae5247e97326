/*
 * Workflow error codes with Chinese labels. The codes run from 3000 to 3005, one per constant in
 * declaration order.
 */
package com.garvorio.enums.flow;

/**
 * 自定义异常编码前缀:3
 */
public enum Flow_Error {

    BUSINESS_ERROR(3000, "业务错误"),
    NO_EXAMINER(3001, "无任务审批人"),
    SYSTEM_ERROR(3002, "应用系统错误"),
    NO_START_NODE(3003, "无起始结点"),
    NO_NEXT_NODE(3004, "找不到下一结点"),
    CONFIG_ERROR(3005, "流程图配置出错");

    /**
     * The code is a boxed Integer, so getCode returns an object rather than an int.
     */
    private Integer code;
    private String name;

    private Flow_Error(Integer code, String name){
        this.code=code;
        this.name=name;
    }
    public Integer getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
}
