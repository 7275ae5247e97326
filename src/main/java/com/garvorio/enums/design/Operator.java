/*
 * Lists the comparison operators for query conditions, each pairing a code from getVal with a
 * display name. The type is tagged @CodeEnum under dictionary key ENUM_OPERATOR.
 */
package com.garvorio.enums.design;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * 查询条件运算符
 */
@CodeEnum(dictKey = "ENUM_OPERATOR", name = "查询运算符")
public enum Operator implements BaseEnum<Operator> {

    EQ("=", "等于"),
    NE("!=", "不等于"),
    GT(">", "大于"),
    GE(">=", "大于等于"),
    LT("<", "小于"),
    LE("<=", "小于等于"),
    IN("in", "包含"),
    NOTIN("not in", "不包含"),
    LIKE("like", "模糊匹配"),
    /**
     * Unlike the symbols above, these values are underscore-joined codes rather than literal SQL,
     * e.g. is_null instead of IS NULL.
     */
    LEFT_LIKE("left_like", "以值开头"),
    RIGHT_LIKE("right_like", "以值结尾"),
    BETWEEN("between", "区间"),
    NULL("is_null", "为空"),
    NOTNULL("is_not_null", "不为空"),
    LATE("late", "最近几天");

    private String val;
    private String name;

    private Operator(String val, String name) {
        this.val = val;
        this.name = name;
    }
    @Override
    public String getVal() {
        return val;
    }
    @Override
    public String getName() {
        return name;
    }
}
