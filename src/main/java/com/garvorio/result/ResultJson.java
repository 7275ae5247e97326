package com.garvorio.result;

import com.garvorio.base.BaseErrorCode;
import com.garvorio.utils.gson.GsonUtils;

import org.springframework.stereotype.Component;

/**
 * AJAX返回Json
 *
 */
@Component
public class ResultJson {

    /**
     * 返回请求成功信息
     *
     * @param msg 成功信息
     */
    public static String success(String msg) {
        // The message is always passed as one argument, so the default SUCCESS message is never
        // used here, even when msg is null.
        return GsonUtils.toJson(Result.success(msg));
    }

    /**
     * 请求失败信息
     *
     * @param msg 错误信息
     */
    public static String error(String msg) {
        // Gives the same result as Result.error(msg): the FAIL code with the caller's message.
        return GsonUtils.toJson(Result.error(BaseErrorCode.FAIL.code(), msg));
    }

    /**
     * 请求失败信息
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static String error(int code, String msg) {
        return GsonUtils.toJson(Result.error(code, msg));
    }

    /**
     * 请求失败信息
     *
     * @param errCode 错误码信息
     */
    public static String error(BaseErrorCode errCode) {
        return GsonUtils.toJson(Result.error(errCode));
    }
}
