/*
 * Holds one value/label pair parsed from a field comment. BuildInputUtils writes value as an
 * option or checkbox value and label as its visible text.
 */
package com.garvorio.generate.model;

import java.io.Serializable;

/**
 * 功能：字典项目，由字段注释解析而来，如 [1:是;2:否]
 */
public class DictItem implements Serializable {
    /**
     * 字典值：1
     */
    public String value;

    /**
     * 字典文本：是
     */
    public String label;

    public DictItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
