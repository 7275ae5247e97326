/*
 * Four spreadsheet cell alignments, each carrying a fixed int code from 0 to 3 that value()
 * returns.
 */
package com.garvorio.enums.excel;

/**
 * excel单元格对齐方式
 *
 */
public enum ColumnAlign {

    AUTO(0),
    LEFT(1),
    CENTER(2),
    RIGHT(3);

    private final int value;

    private ColumnAlign(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
