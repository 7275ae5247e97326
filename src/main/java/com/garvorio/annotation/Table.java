/*
 * Runtime-retained type annotation that gives a required table name plus optional data source,
 * key, alias and related-table settings.
 */
package com.garvorio.annotation;

import com.garvorio.enums.DBKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 配置注解-表名
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

	/**
	 * Required, with no default.
	 */
	String name();

	String sitePo() default "";

	// 数据源
	DBKey dbKey() default DBKey.master;

	// 主键
	String[] primaryKey() default {};

	/**
	 * Falls back to a1 when not set.
	 */
	String alias() default "a1";

	// 关联表配置：联合主键
	String[] reTables() default {};

}
