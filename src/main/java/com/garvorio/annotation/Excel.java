package com.garvorio.annotation;

import com.garvorio.enums.excel.ActionType;
import com.garvorio.enums.excel.ColumnAlign;
import com.garvorio.enums.excel.ColumnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description 导出导入模式注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Excel {

    // 列名
    String name();

    // 描述
    String text();

    // 排序
    public int sort() default Integer.MAX_VALUE;

    // 格式类型，日期、时间格式
    String pattern() default "";

    // 分割字段
    String separator() default ",";

    // 列高度
    double height() default 16.0D;

    // 列宽度
    double width() default 16.0D;

    // 小数点位数
    public int scale() default -1;

    // 后缀，TEXT  %
    String suffix() default "";

    // 默认值
    String defaultValue() default "";

    // 是否统计
    boolean isStatistics() default false;

    // 操作类型
    ActionType type() default ActionType.ALL;

    // 是否必填
    boolean inRequired() default false;

    // 列类型
    ColumnType cellType() default ColumnType.STRING;

    // 列对齐的方式
    ColumnAlign align() default ColumnAlign.AUTO;

    // 列标识
    String column() default "A";
}
