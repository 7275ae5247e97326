/*
 * Selects how generated forms are edited, either in tabs or in a window. LocalBuildCode uses the
 * choice to pick the number of form columns.
 */
package com.garvorio.generate.enums;

import com.garvorio.base.BaseEnum;

public enum FormEditEnum implements BaseEnum<FormEditEnum> {
    TAB("tabediting", "选项卡编辑"),
    /**
     * WIN gives fewer form columns than other modes: 1 or 2, against 2 or 3.
     */
    WIN("winediting", "窗口编辑");

    private String val;
    private String name;
    FormEditEnum(String val, String name) {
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
