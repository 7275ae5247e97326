/*
 * Checks TreeAttr's chained setters: a later value replaces an earlier one, the icon for parent
 * and child nodes is kept separately by the boolean flag, and the one-argument setIconCls sets
 * both.
 */
package com.garvorio.model.tree;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * 树重置属性：后设置的值生效，父、子节点图标分别取各自的设置
 */
class TreeAttrTest {

    @Test
    void laterValueWinsAndIconsKeptPerNodeKind() {
        TreeAttr attr = new TreeAttr().setExpanded(true).setExpanded(false)
                .setIconCls("icon-folder", false).setIconCls("icon-file", true);
        assertFalse(attr.getExpanded());
        assertEquals("icon-folder", attr.getParentIconCls());
        assertEquals("icon-file", attr.getChildIconCls());
        attr.setIconCls("icon-all");
        assertEquals("icon-all", attr.getParentIconCls());
        assertEquals("icon-all", attr.getChildIconCls());
        // Repeated calls count once per attribute, so expanded plus the three icon calls give two
        // keys.
        assertEquals(2, attr.getKeys().size());
    }
}
