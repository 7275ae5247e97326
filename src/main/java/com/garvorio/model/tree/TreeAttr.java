package com.garvorio.model.tree;

import com.garvorio.model.design.Key;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 树重置属性对象
 */
@Data
public class TreeAttr implements Serializable {

    /**
     * 节点ID字段
     */
    private String idField;
    /**
     * 父节点字段
     */
    private String pidField;
    /**
     * 节点名称字段
     */
    private String textField;
    /**
     * 节点图标字段
     */
    private String iconClsField;
    /**
     * 键列表
     */
    private List<Key> keys;

    /**
     * 构造函数
     */
    public TreeAttr() {
        this.idField = "id";
        this.pidField = "pid";
        this.textField = "text";
        this.iconClsField = "iconCls";
    }

    public TreeAttr(String idField, String pidField, String textField) {
        this.idField = idField;
        this.pidField = pidField;
        this.textField = textField;
        this.iconClsField = "iconCls";
    }

    /**
     * 设置键对象
     */
    private TreeAttr setKey(String key, Object value, Boolean leaf) {
        if (this.keys == null) {
            this.keys = new ArrayList<>();
        }
        this.keys.add(new Key(key, value, leaf));
        return this;
    }

    /**
     * 根据键取值对象
     */
    private Key getKey(String keyStr) {
        if (this.keys == null) {
            return null;
        }
        for (Key key : keys) {
            if (keyStr.equals(key.getKey())) {
                return key;
            }
        }
        return null;
    }

    /**
     * 设置是否展开
     */
    public TreeAttr setExpanded(boolean expanded) {
        return this.setKey("expanded", expanded, null);
    }

    /**
     * 获取是否展开
     */
    public Boolean getExpanded() {
        Key key = this.getKey("expanded");
        return key != null ? (Boolean) key.getValue() : null;
    }

    /**
     * 设置是否选中
     */
    public TreeAttr setChecked(boolean checked) {
        return this.setKey("checked", checked, null);
    }

    /**
     * 获取是否选中
     */
    public Boolean getChecked() {
        Key key = this.getKey("checked");
        return key != null ? (Boolean) key.getValue() : null;
    }

    /**
     * 设置节点图标Class
     */
    public TreeAttr setIconCls(String iconCls, Boolean... leaf) {
        return this.setKey("iconCls", iconCls, leaf.length > 0 ? leaf[0] : null);
    }

    /**
     * 获取父节点图标Class
     */
    public String getParentIconCls() {
        Key key = this.getKey("iconCls");
        return key != null && (key.getLeaf() == null || !key.getLeaf()) ? (String) key.getValue() : null;
    }

    /**
     * 获取子节点图标Class
     */
    public String getChildIconCls() {
        Key key = this.getKey("iconCls");
        return key != null && (key.getLeaf() == null || key.getLeaf()) ? (String) key.getValue() : null;
    }
}
