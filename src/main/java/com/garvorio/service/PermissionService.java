package com.garvorio.service;

import org.springframework.stereotype.Service;

/**
 * 权限验证服务类
 *
 */
@Service
public interface PermissionService {

    /**
     * 验证用户是否具备某权限
     *
     * @param authority 菜单权限标识字符串
     * @return 用户是否具备某权限
     */
    public boolean hasPermi(String authority);

    /**
     * 验证用户是否不具备某权限，与 hasPermi逻辑相反
     *
     * @param authority 菜单权限标识字符串
     * @return 用户是否不具备某权限
     */
    public boolean noPermi(String authority);

    /**
     * 验证用户是否具备某角色
     *
     * @param authority 角色权限标识字符串
     * @return 用户是否具备某角色
     */
    public boolean hasRole(String authority);
}
