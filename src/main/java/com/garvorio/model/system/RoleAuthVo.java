package com.garvorio.model.system;

import java.io.Serializable;

/**
 * @desc 角色权限对象
 */
public class RoleAuthVo implements Serializable {

    /**
     * 数据权限类型
     */
    public String dataPerType;
    /**
     * 数据权限ID字符串
     */
    public String dataPerIds;

}
