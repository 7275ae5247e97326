/*
 * Carries the status code and message of an API response. success is worked out once at
 * construction, as whether code equals BaseErrorCode.SUCCESS's code.
 */
package com.garvorio.model.result;

import com.garvorio.base.BaseErrorCode;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 请求返回基本信息
 */
@ApiModel("请求返回基本信息")
public class ResultBase implements Serializable {

    @ApiModelProperty(value = "返回码，0为成功", position = 1)
    private int code;

    @ApiModelProperty(value = "返回信息", position = 2)
    private String msg;

    @ApiModelProperty(value = "是否成功", position = 3)
    private boolean success;

    public ResultBase(BaseErrorCode errCode) {
        this(errCode.code(), errCode.msg());
    }

    public ResultBase(int code, String msg) {
        this.code = code;
        this.msg = msg;
        // success is derived rather than passed in, so it always agrees with code; any code other
        // than SUCCESS's gives false.
        this.success = code == BaseErrorCode.SUCCESS.code();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
