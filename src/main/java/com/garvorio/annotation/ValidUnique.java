package com.garvorio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 字段唯一性验证注解
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidUnique {


    // 验证字段配置
    public String field();

    // 是否必填
    public boolean required() default true;

    // 消息提示
    public String message() default "该字段值已经存在";

}
