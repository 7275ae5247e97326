/*
 * Runtime-retained annotation for methods and fields that carries one optional name string, empty
 * unless set, readable through reflection.
 */
package com.garvorio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 配置注解-实体类别名
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassModel {

    public String name() default "";

}
