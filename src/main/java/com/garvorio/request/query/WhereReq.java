package com.garvorio.request.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@ApiModel(value = "查询条件")
public class WhereReq implements Serializable {

    /**
     * Rejects null, empty and whitespace-only fields, but only where bean validation is applied to
     * the request.
     */
    @ApiModelProperty(value = "查询字段", required = true, position = 1)
    @NotBlank(message = "查询字段不能为空")
    private String field;

    /**
     * May be null; the description names = as the operator used when none is given.
     */
    @ApiModelProperty(value = "查询方式：=、!=、>、>=、<、<=、in、not in、like、left_like、right_like、between、is_null、is_not_null、late，默认=", position = 2)
    private String operator;

    /**
     * Typed as Object, so JSON may bind a string, number, list or map here.
     */
    @ApiModelProperty(value = "查询值，in以逗号分隔，between以逗号分隔起止值", position = 3)
    private Object value;

    public String getField() {
        return field;
    }

    public String getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
