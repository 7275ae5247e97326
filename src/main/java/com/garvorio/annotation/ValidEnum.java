package com.garvorio.annotation;

import com.garvorio.base.BaseEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * @Description 枚举值验证注解，值为空或者为枚举getVal()中的值时通过
 */
@Documented
@Constraint(validatedBy = ValidEnumValidator.class)
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidEnum {

    // 目标枚举类，需实现BaseEnum
    Class<? extends BaseEnum> target();

    // 消息提示
    String message() default "值必须为列表中选项";

    // 验证分组
    Class<?>[] groups() default {};

    // 负载
    Class<? extends Payload>[] payload() default {};
}
