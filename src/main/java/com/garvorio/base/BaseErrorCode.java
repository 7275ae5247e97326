/*
 * Defines code and message pairs used as result codes, with constants grouped by numeric range: 0
 * to 2 for general success, error and failure, 1001 to 1113 for login, request and signature
 * checks, and 3000 to 3016 for parameter and record operations. Each instance keeps its pair in
 * private fields with no setters, so the values stay as constructed. The public constructor lets
 * callers build further codes beside the constants, and nothing checks that a new code is unique.
 * There is no equals override, so compare instances by code() or by reference to a constant.
 */
package com.garvorio.base;

/**
 * @Description 错误枚举类
 */
public class BaseErrorCode {

    // ------------------------全局错误代码-----------------------
    /**
     * 系统操作成功
     */
    public static final BaseErrorCode SUCCESS = new BaseErrorCode(0, "操作成功");

    /**
     * 系统执行错误
     */
    public static final BaseErrorCode ERROR = new BaseErrorCode(1, "系统执行出错！");

    /**
     * 系统执行失败
     */
    public static final BaseErrorCode FAIL = new BaseErrorCode(2, "操作失败！");

    // ------------------------登录相关错误代码-----------------------

    /**
     * 用户未授权，登录状态已过期
     */
    public static final BaseErrorCode UNAUTHORIZED = new BaseErrorCode(1001, "登录状态已过期，请重新登录！");

    /**
     * 用户已停用
     */
    public static final BaseErrorCode USER_DISABLED = new BaseErrorCode(1002, "用户已停用！");

    /**
     * 用户已删除
     */
    public static final BaseErrorCode USER_DELETED = new BaseErrorCode(1003, "用户已删除！");
    /**
     * 用户已踢出
     */
    public static final BaseErrorCode USER_KICKOUT = new BaseErrorCode(1004, "用户被踢出，请重新登录！");
    /**
     * 请求IP异常
     */
    public static final BaseErrorCode API_IP_ERROR = new BaseErrorCode(1005, "请求IP异常，请重新登录！");

    /**
     * 重复登录
     */
    public static final BaseErrorCode REPEAT_LOGIN = new BaseErrorCode(1010, "重复登录！");


    /**
     * 不支持的请求方式
     */
    public static final BaseErrorCode METHOD_NOT_SUPPORTED= new BaseErrorCode(1100, "请求方式不支持！");
    /**
     * 运行时异常
     */
    public static final BaseErrorCode RUNTIME_EXCEPTION= new BaseErrorCode(1101, "运行时异常！");
    /**
     * 解析json出错
     */
    public static final BaseErrorCode JSON_ERROR= new BaseErrorCode(1102, "解析json出错！");
    /**
     * 服务器异常
     */
    public static final BaseErrorCode SERVER_EXCEPTION= new BaseErrorCode(1103, "服务器异常！");

    /**
     * 签名错误
     */
    public static final BaseErrorCode SIGN_ERROR = new BaseErrorCode(1104, "签名错误！");

    /**
     * 操作权限不足
     */
    public static final BaseErrorCode NO_PERMISSION = new BaseErrorCode(1105, "操作权限不足！");

    /**
     * 权限校验失败
     */
    public static final BaseErrorCode ACCESS_DENIED = new BaseErrorCode(1106, "权限校验失败！");

    /**
     * 导出超出最大记录
     */
    public static final BaseErrorCode OVER_MAX_RECORD = new BaseErrorCode(1107, "导出超出最大记录！");
    /**
     * 超出最大登录数
     */
    public static final BaseErrorCode OVER_MAX_LOGINED = new BaseErrorCode(1108, "超出最大登录数！");

    /**
     * 验证码无效
     */
    public static final BaseErrorCode CODE_INVALID = new BaseErrorCode(1109, "验证码无效！");

    /**
     * 短信验证码发送失败，请重新获取
     */
    public static final BaseErrorCode CODE_FAILED = new BaseErrorCode(1110, "短信验证码发送失败！");

    /**
     * 请求超时，请重新请求
     */
    public static final BaseErrorCode API_VERIFY_NONE = new BaseErrorCode(1111, "请求超时，请重新请求！");

    /**
     * 请求验证失败，请重新请求
     */
    public static final BaseErrorCode API_VERIFY_ONCE = new BaseErrorCode(1112, "请求验证失败，请重新请求！");

    /**
     * 签名验证失败，请重新请求
     */
    public static final BaseErrorCode API_VERIFY_SIGN = new BaseErrorCode(1113, "签名验证失败，请重新请求！");

    // ------------------------数据操作错误代码-----------------------

    public static final BaseErrorCode LACK_PARAM = new BaseErrorCode(3000, "参数不足！");

    /**
     * Sits next to LACK_PARAM at 3000; going by its message, 3001 covers parameters that were
     * supplied but failed validation rather than ones that are missing.
     */
    public static final BaseErrorCode PARAM_EXCE = new BaseErrorCode(3001, "参数验证异常！");

    /**
     * 该记录不存在
     */
    public static final BaseErrorCode NOT_EXIST = new BaseErrorCode(3002, "记录不存在！");

    /**
     * 新增失败
     */
    public static final BaseErrorCode ADD_FAILED = new BaseErrorCode(3003, "新增记录失败！");

    /**
     * 修改失败
     */
    public static final BaseErrorCode MOD_FAILED = new BaseErrorCode(3004, "修改记录失败！");

    /**
     * 删除失败
     */
    public static final BaseErrorCode DEL_FAILED = new BaseErrorCode(3005, "删除记录失败！");

    /**
     * 排序失败
     */
    public static final BaseErrorCode SORT_FAILED = new BaseErrorCode(3006, "排序失败！");

    /**
     * 缺少主键参数
     */
    public static final BaseErrorCode NOT_PRIMARY = new BaseErrorCode(3007, "缺少主键参数！");

    /**
     * 主键参数不正确
     */
    public static final BaseErrorCode ERROR_PRIMARY = new BaseErrorCode(3008, "主键参数不正确！");

    /**
     * 无修改数据
     */
    public static final BaseErrorCode LACK_MOD_PARAM = new BaseErrorCode(3009, "无修改数据！");

    /**
     * 字段唯一性校验错误
     */
    public static final BaseErrorCode UNIQUE_ERROR = new BaseErrorCode(3010, "字段唯一性校验错误！");

    /**
     * 字段修改为空错误
     */
    public static final BaseErrorCode FIELD_EMPTY = new BaseErrorCode(3011, "字段修改为空错误！");

    /**
     * 新增失败，请重新提交请求
     */
    public static final BaseErrorCode REPEAT_SUBMIT = new BaseErrorCode(3012, "新增失败，请重新提交请求！");

    /**
     * 主键字段未定义
     */
    public static final BaseErrorCode NOT_PRIMARY_MOD = new BaseErrorCode(3013, "数据更新出错，主键字段未定义！");

    /**
     * 用户重置密码错误
     */
    public static final BaseErrorCode ERROR_RESETPWD = new BaseErrorCode(3014, "用户重置密码错误！");

    /**
     * 缺少分页查询参数pageSize
     */
    public static final BaseErrorCode ERROR_PAGESIZE = new BaseErrorCode(3015, "缺少分页查询参数pageSize！");
    /**
     * 缺少分页查询参数start|currentPage
     */
    public static final BaseErrorCode ERROR_PAGESTART = new BaseErrorCode(3016, "缺少分页查询参数start|currentPage！");

    /**
     * Numeric result code; SUCCESS is the only constant here with 0, and every other constant uses
     * a non-zero value for an error or failure.
     */
    private int code;

    /**
     * Text paired with the code, stored exactly as passed in, so a null msg makes msg() return
     * null.
     */
    private String message;

    /**
     * Stores both values with no range or null check, so for example new BaseErrorCode(3017, text)
     * would fall into the data-operation range next to the constants without any conflict check.
     */
    public BaseErrorCode(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    /**
     * Named code() rather than getCode(), so tools that find properties by JavaBean getter names
     * will not see it as a property.
     */
    public int code() {
        return code;
    }

    /**
     * Returns the message given to the constructor unchanged; the constants return their fixed
     * Chinese text.
     */
    public String msg() {
        return message;
    }

}
