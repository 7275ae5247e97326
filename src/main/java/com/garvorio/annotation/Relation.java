/*
 * Runtime-retained annotation for methods and fields that holds a TbReEnum relation type, MAIN by
 * default, and a foreign key name.
 */
package com.garvorio.annotation;

import com.garvorio.enums.design.TbReEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 注解配置-字段关联关系
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Relation {

    // 关系类型
	public TbReEnum relation() default TbReEnum.MAIN;

	// Empty unless set.
	public String foreignKey() default "";

}
