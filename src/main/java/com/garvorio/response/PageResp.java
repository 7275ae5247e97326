/*
 * Immutable paging result that pairs one page of results of any type T with a total record count.
 * The constructor takes the count separately from the list, so a page of 10 items can carry a
 * count of 250.
 */
package com.garvorio.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 分页返回信息
 */
@ApiModel("分页返回信息")
public class PageResp<T> implements Serializable {

    @ApiModelProperty(value = "分页结果列表", position = 1)
    private T list;

    @ApiModelProperty(value = "总记录数", position = 2)
    private long count;

    public PageResp(T list, long count) {
        this.list = list;
        this.count = count;
    }

    public T getList() {
        return list;
    }

    public long getCount() {
        return count;
    }
}
