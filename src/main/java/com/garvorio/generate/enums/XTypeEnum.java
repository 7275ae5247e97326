/*
 * Names the form input widgets that a generated field can use. Each has the widget value that goes
 * into generated pages and a Chinese label.
 */
package com.garvorio.generate.enums;

import com.garvorio.base.BaseEnum;

/**
 * 表单输入框类型枚举
 *
 */
public enum XTypeEnum implements BaseEnum<XTypeEnum> {
    HIDDEN("hiddenfield", "隐藏域"),
    INPUT("textfield", "文本输入框"),
    NUMBER("numberfield", "数值输入框"),
    SINGLECOMB("singlecombobox", "下拉列表单选框"),
    MULTICOMB("multicombobox", "下拉列表多选框"),
    SINGLETREE("treecombobox", "下拉树单选框"),
    MULTITREE("treemulticombobox", "下拉树多选框"),
    DATE("datefield", "日期输入框"),
    TIME("timefield", "时间输入框"),
    DATETIME("datetimefield", "日期时间输入框"),
    CHECK("checkbox", "复选框"),
    CHECKGROUP("checkboxgroup", "复选组选择框"),
    RADIOGROUP("radiogroup", "单选组选择框"),
    TEXTAREA("textareafield", "多行文本框"),
    EDITOR("htmleditor", "富文本框"),
    UPLOAD("upload", "文件上传"),
    /**
     * NOT_SET has an empty value, meaning no widget has been chosen for the field.
     */
    NOT_SET("", "未设置输入框");

    /**
     * Widget identifier returned by getVal, such as "datefield" for DATE.
     */
    private String val;
    /**
     * Chinese label returned by getName, such as "日期输入框" ("date input box") for DATE.
     */
    private String name;

    private XTypeEnum(String val, String name) {
        this.val = val;
        this.name = name;
    }

    @Override
    public String getVal() {
        return this.val;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
