/*
 * Builds response maps keyed by code, msg, data, success and relogin, and serializes them to JSON
 * through GsonUtils. The login-failure helpers fill an empty map with a relogin flag that tells
 * the client to sign in again.
 */
package com.garvorio.result;

import com.garvorio.base.BaseErrorCode;
import com.garvorio.utils.gson.GsonUtils;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * API返回Map
 *
 */
@Component
public class ResultApi extends HashMap<String, Object> {

    /**
     * 构造函数
     */
    public ResultApi() {
    }

    /**
     * 构造函数
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param data 返回数据
     */
    public ResultApi(int code, String msg, Object data) {
        // code is always present, while msg and data are added only when non-null, so absent
        // values produce no key in the JSON.
        super.put("code", code);
        if (msg != null) {
            super.put("msg", msg);
        }
        if (data != null) {
            super.put("data", data);
        }
    }

    /**
     * 得到操作是否成功Json串
     *
     * @param data 数据实体对象
     */
    public String getSuccess(Object data) {
        // An empty message is passed rather than null, so msg appears as an empty string next to
        // success true.
        ResultApi map = new ResultApi(BaseErrorCode.SUCCESS.code(), "", data);
        map.put("success", true);
        return GsonUtils.toJson(map);
    }

    /**
     * 得到会话过期信息重新登录Json串
     */
    public static String getSessionOut() {
        return ResultApi.getReLoginFail(BaseErrorCode.UNAUTHORIZED.code(), BaseErrorCode.UNAUTHORIZED.msg());
    }

    /**
     * 得到重复登录无法登录Json串
     */
    public static String getRepeatLogin() {
        return ResultApi.getReLoginFail(BaseErrorCode.REPEAT_LOGIN.code(), "该账号已经在其他地方登录，请重新登录！");
    }

    /**
     * 得到重新登录Json串
     *
     * @param msg 错误信息
     */
    public static String getReLoginFail(String msg) {
        return ResultApi.getReLoginFail(BaseErrorCode.SUCCESS.code(), msg);
    }

    /**
     * 得到重新登录Json串
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static String getReLoginFail(int code, String msg) {
        // Every relogin response sets success to false and relogin to true; getSessionOut and
        // getRepeatLogin differ only in code and msg.
        ResultApi map = new ResultApi();
        map.put("relogin", true);
        map.put("success", false);
        map.put("code", code);
        map.put("msg", msg);
        return GsonUtils.toJson(map);
    }
}
