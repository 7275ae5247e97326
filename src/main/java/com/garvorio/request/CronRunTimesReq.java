/*
 * Carries a required, non-blank cron expression and an optional count of upcoming run times to
 * list, with accessors generated by Lombok.
 */
package com.garvorio.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Cron运行次数请求信息
 *
 */
@Data
@ApiModel("Cron运行次数请求信息")
public class CronRunTimesReq {

    @ApiModelProperty(value = "cron", required = true, position = 1)
    @NotBlank(message = "cron不能为空")
    private String cron;

    @ApiModelProperty(value = "最近多少次运行时间", required = false, position = 2)
    private int timeCount;
}
