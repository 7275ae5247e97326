/*
 * Adds a typed data payload to ResultBase. setData returns this, so a result can be built and
 * filled in one expression, e.g. new ResultData<>(errCode).setData(list).
 */
package com.garvorio.model.result;

import com.garvorio.base.BaseErrorCode;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 请求返回数据信息
 */
@ApiModel("请求返回数据信息")
public class ResultData<T> extends ResultBase {

    @ApiModelProperty(value = "返回数据", position = 4)
    private T data;

    public ResultData(BaseErrorCode errCode) {
        super(errCode);
    }

    public ResultData(int code, String msg) {
        super(code, msg);
    }

    public T getData() {
        return data;
    }

    public ResultData<T> setData(T data) {
        this.data = data;
        return this;
    }
}
