/*
 * Names the source-record fields that supply tree node ID, parent ID, text and icon class, and
 * keeps extra node settings as Key entries. The public setters for expanded, checked and icon
 * class all go through setKey, which replaces older entries of the same key and scope; the getters
 * go through getKey, which returns the last matching entry. A null leaf flag makes a setting apply
 * to every node, true to child nodes and false to parent nodes.
 */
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
        // These defaults apply only to this constructor; the three-argument one sets iconClsField
        // alone to its default.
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
     * 设置键对象，替换同一键、同一作用结点的旧值；leaf 为空时作用于所有结点，替换该键的全部旧值
     */
    private TreeAttr setKey(String key, Object value, Boolean leaf) {
        // The list is created on first set, so getKey returns null until some key has been set.
        if (this.keys == null) {
            this.keys = new ArrayList<>();
        }
        // A null leaf clears every entry for the key, so a global value overrides earlier scoped
        // ones; a scoped set removes only entries of the same scope and keeps a global one, e.g.
        // setIconCls("a") then setIconCls("b", true) leaves both entries.
        this.keys.removeIf(item -> key.equals(item.getKey()) && (leaf == null || leaf.equals(item.getLeaf())));
        this.keys.add(new Key(key, value, leaf));
        return this;
    }

    /**
     * 根据键取值对象，给出 leaf 时取作用于该类结点的最后设置的值
     */
    private Key getKey(String keyStr, Boolean... leaf) {
        if (this.keys == null) {
            return null;
        }
        Key found = null;
        for (Key key : keys) {
            // Without a leaf argument any scope matches; with one, a global entry also matches,
            // and later matches overwrite found, so in the example the child icon is "b" and the
            // parent icon falls back to "a".
            if (keyStr.equals(key.getKey()) && (leaf.length == 0 || key.getLeaf() == null || leaf[0].equals(key.getLeaf()))) {
                found = key;
            }
        }
        return found;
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
        // The cast holds because setExpanded only ever stores a Boolean under this key.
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
        // Only the first extra argument is used; none makes the icon apply to all nodes.
        return this.setKey("iconCls", iconCls, leaf.length > 0 ? leaf[0] : null);
    }

    /**
     * 获取父节点图标Class
     */
    public String getParentIconCls() {
        Key key = this.getKey("iconCls", false);
        return key != null ? (String) key.getValue() : null;
    }

    /**
     * 获取子节点图标Class
     */
    public String getChildIconCls() {
        Key key = this.getKey("iconCls", true);
        return key != null ? (String) key.getValue() : null;
    }
}
