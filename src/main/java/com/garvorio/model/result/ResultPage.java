/*
 * Carries a PageResp page as the payload of a result. Unlike ResultData it has only the error-code
 * constructor, and setData returns this for chaining.
 */
package com.garvorio.model.result;

import com.garvorio.base.BaseErrorCode;
import com.garvorio.response.PageResp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 请求返回分页信息
 */
@ApiModel("请求返回分页信息")
public class ResultPage<T> extends ResultBase {

    @ApiModelProperty(value = "分页数据", position = 4)
    private PageResp<T> data;

    public ResultPage(BaseErrorCode errCode) {
        super(errCode);
    }

    public PageResp<T> getData() {
        return data;
    }

    public ResultPage<T> setData(PageResp<T> data) {
        this.data = data;
        return this;
    }
}
