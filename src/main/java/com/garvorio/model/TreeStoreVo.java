/*
 * Recursive tree node: an id, display text and nested child nodes.
 */
package com.garvorio.model;

import java.util.List;

/**
 * 树结构数据包装类
 */
public class TreeStoreVo {
    public String id;
    public String text;
    public List<TreeStoreVo> children;
}
