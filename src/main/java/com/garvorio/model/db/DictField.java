/*
 * Public-field holder for a value name, a text name, an enum class and a key.
 */
package com.garvorio.model.db;

public class DictField {
    public String valName;
    public String textName;
    public Class<?> dictEnum;
    public String dictKey;
}
