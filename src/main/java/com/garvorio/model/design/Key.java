/*
 * Pairs a key with a value, set once in the constructor with no setters; the Boolean leaf flag
 * says whether the value applies to leaf or non-leaf tree nodes and may be null.
 */
package com.garvorio.model.design;

import java.io.Serializable;

/**
 * 键值对象，leaf标识值作用于叶子结点还是非叶子结点
 */
public class Key implements Serializable {

    private String key;
    private Object value;
    private Boolean leaf;

    public Key(String key, Object value, Boolean leaf) {
        this.key = key;
        this.value = value;
        this.leaf = leaf;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Boolean getLeaf() {
        return leaf;
    }
}
