/*
 * Runtime-retained annotation for methods and fields that pairs a required valName with an
 * optional dictionary key or enum class.
 */
package com.garvorio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 下拉显示内容注解
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DictText {

    // Has no default, so every use of the annotation must set it.
    public String valName();

    // 字典编码
    public String dictKey() default "";

    // 枚举编码类
    public Class<?> dictEnum() default Class.class;

}
