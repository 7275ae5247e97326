/*
 * Carries one data-permission request, keyed by menu ID or by a permission value, with column
 * names defaulting to org_id, dept_id and create_uid, and a fallback load mode defaulting to
 * MYSELF.
 */
package com.garvorio.model.system;

import com.garvorio.enums.system.NoPerLoadEnum;

import java.io.Serializable;

/**
 * @desc 数据权限对象
 */
public class DataPerVo implements Serializable {
    /**
     * 菜单ID
     */
    public long menuId;
    /**
     * 权限标识
     */
    public String perVal;
    /**
     * 无数据权限加载模式
     */
    public NoPerLoadEnum noPerLoadMode = NoPerLoadEnum.MYSELF;
    /**
     * 机构字段
     */
    public String orgField = "org_id";
    /**
     * 部门字段
     */
    public String deptField = "dept_id";
    /**
     * 创建人字段
     */
    public String createField = "create_uid";

    public DataPerVo() {}

    /**
     * Leaves perVal null, so only menuId identifies the target.
     */
    public DataPerVo(long menuId) {
        this.menuId = menuId;
    }

    /**
     * Leaves menuId at 0.
     */
    public DataPerVo(String perVal) {
        this.perVal = perVal;
    }

}
