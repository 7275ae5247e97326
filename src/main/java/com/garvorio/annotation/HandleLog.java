package com.garvorio.annotation;

import com.garvorio.enums.system.LogTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 操作日志注解
 */
@Target({ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HandleLog {

    // 日志类型
    LogTypeEnum type() default LogTypeEnum.OPERATE;

    // 日志描述
    String operate() default "";

    // 操作资源
    String action() default "";

}
