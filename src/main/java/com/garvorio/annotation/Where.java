package com.garvorio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 查询条件注解
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Where {

    // 字段前缀和字段后缀
    public String column() default "";

    // 排除
    public boolean exclude() default false;

    // 关系字段
    public String toWhere() default "";

    // 目标字段
    public String opWhere() default "";

    // 动态sql[与,或]
    public String operator() default "";
}
