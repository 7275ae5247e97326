package com.garvorio.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 多数据源注解
 */
@Documented  //文档注释
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})  //注解作用目标  FIELD：字段、枚举的常量  METHOD：方法  TYPE：类、接口
@Retention(RetentionPolicy.RUNTIME)  //注解的生命期  RUNTIME：由JVM 调用，运行时有效
public @interface DataSource {

    // 数据源
	String value() default "master";

}
