package com.garvorio.annotation;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.IdType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 实体字段对应数据库列注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    // 数据库列名
    String name();

    // 是否必填
    boolean required() default false;

    // 主键生成策略，非主键为NONE
    IdType idType() default IdType.NONE;

    // 新增时默认值，常量或者SpecialVal中的值
    String addDefVal() default "";

    // 修改时默认值，常量或者SpecialVal中的值
    String modDefVal() default "";

    // 字段标识
    FieldTag fieldTag() default FieldTag.NOT_SET;

    // 修改标识，0为未设置
    int modify() default 0;
}
