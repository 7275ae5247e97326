/*
 * Requests dictionary data as a tree for a required dictKey. Its options cover lazy loading by
 * parentId, first lazy requests seeded by parentIds or ids, label search by text and a depth
 * limit.
 */
package com.garvorio.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 数据字典下拉树请求信息
 *
 */
@Data
@ApiModel("数据字典下拉树请求信息")
public class DictTreeReq {

    @ApiModelProperty(value = "字典标识", required = true, position = 1)
    @NotBlank(message = "字典标识不能为空")
    private String dictKey;

    @ApiModelProperty(value = "是否懒加载", position = 2)
    private boolean lazyLoad;

    @ApiModelProperty(value = "级联选择懒加载，首次请求参数(第一级 + parentIds所有子结点)", position = 3)
    private List<Object> parentIds;

    @ApiModelProperty(value = "懒加载父Id", position = 4)
    private Object parentId;

    @ApiModelProperty(value = "下拉树懒加载，首次请求参数(第一级 + 这些值的父结点数据源)", position = 5)
    private String ids;

    @ApiModelProperty(value = "按label值模糊搜索", position = 6)
    private String text;

    /**
     * Primitive fields default when omitted: level becomes 0, which its description treats as no
     * depth limit, and lazyLoad becomes false.
     */
    @ApiModelProperty(value = "下拉树层级，返回<=level的所有数据源，大于0有效", position = 7)
    private int level;
}
