/*
 * Request model for one sort instruction, a property name and a direction, both kept as plain
 * strings with Swagger documentation. The setters store values as given, and nothing here checks
 * that direction is asc or desc.
 */
package com.garvorio.request.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "查询排序")
public class OrderReq implements Serializable {

    @ApiModelProperty(value = "排序字段", position = 1)
    private String property;

    @ApiModelProperty(value = "排序方向asc、desc", position = 2, example = "asc")
    private String direction;

    public String getProperty() {
        return property;
    }

    public String getDirection() {
        return direction;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
