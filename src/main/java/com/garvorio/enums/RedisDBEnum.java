/*
 * Names the sixteen Redis logical databases, numbered 0 to 15, each with its numeric index and a
 * display name.
 */
package com.garvorio.enums;

/**
 * Redis逻辑库枚举（0-15）
 */
public enum RedisDBEnum {

    /**
     * Each constant's index equals the number in its name, e.g. DB7 has index 7.
     */
    DB0(0, "0号库"),
    DB1(1, "1号库"),
    DB2(2, "2号库"),
    DB3(3, "3号库"),
    DB4(4, "4号库"),
    DB5(5, "5号库"),
    DB6(6, "6号库"),
    DB7(7, "7号库"),
    DB8(8, "8号库"),
    DB9(9, "9号库"),
    DB10(10, "10号库"),
    DB11(11, "11号库"),
    DB12(12, "12号库"),
    DB13(13, "13号库"),
    DB14(14, "14号库"),
    DB15(15, "15号库");

    private int index;
    private String name;

    private RedisDBEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }
    public int getIndex() {
        return index;
    }
    public String getName() {
        return name;
    }
}
