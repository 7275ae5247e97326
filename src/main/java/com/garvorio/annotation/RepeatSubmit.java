package com.garvorio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description  防止重复提交注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatSubmit {

    // 验证令牌
    public boolean token() default false;

    // 验证提交
    public boolean submit() default false;

    // 验证参数
    public boolean params() default false;

    // 锁定时长
    public int lockTime() default 10;
}
