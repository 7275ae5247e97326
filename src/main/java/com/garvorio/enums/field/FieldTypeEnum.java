/*
 * Value types a field can be declared with. Each constant's code and label are identical to its
 * own name, and both are read through the BaseEnum getters.
 */
package com.garvorio.enums.field;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * 字段类型枚举
 */
@CodeEnum(dictKey = "ENUM_FIELD_TYPE")
public enum FieldTypeEnum implements BaseEnum<FieldTypeEnum> {

    String("String", "String"),
    BigDecimal("BigDecimal", "BigDecimal"),
    Boolean("Boolean", "Boolean"),
    Byte("Byte", "Byte"),
    Short("Short", "Short"),
    Integer("Integer", "Integer"),
    Long("Long", "Long"),
    Float("Float", "Float"),
    Double("Double", "Double"),
    ByteArray("ByteArray", "ByteArray"),
    Date("Date", "Date"),
    Time("Time", "Time"),
    Timestamp("Timestamp", "Timestamp"),
    Clob("Clob", "Clob"),
    Blob("Blob", "Blob");

    /**
     * Constants such as String and Integer reuse java.lang type names. In a type position like
     * this declaration, Java resolves String as a type, so these fields are still
     * java.lang.String.
     */
    private String val;
    private String name;

    private FieldTypeEnum(String val, String name) {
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
