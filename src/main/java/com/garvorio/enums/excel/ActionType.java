/*
 * Tells which Excel operations apply: all for both import and export, import only, or export only,
 * each as a lowercase code with a display name.
 */
package com.garvorio.enums.excel;

import com.garvorio.base.BaseEnum;

/**
 * excel操作类型
 */
public enum ActionType implements BaseEnum<ActionType> {

    ALL("all", "导入和导出"),
    IMPORT("import", "仅导入"),
    EXPORT("export", "仅导出");

    private String val;
    private String name;

    private ActionType(String val, String name) {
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
