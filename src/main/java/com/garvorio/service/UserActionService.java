package com.garvorio.service;

import org.springframework.stereotype.Service;

/**
 * 用户操作服务类
 *
 */
@Service
public interface UserActionService {

    /**
     * 根据用户键刷新Redis中用户及权限信息
     *
     * @param userId 用户主键
     */
    public void refreshRedisUser(long userId);

    /**
     * 根据角色键踢掉所在角色的用户
     *
     * @param roleKey 角色键
     */
    public void kickoutRole(String roleKey);

    /**
     * 根据用户主键踢掉指定用户
     *
     * @param userId 用户主键
     */
    public void kickoutUser(long userId);

    /**
     * 根据用户名踢掉指定用户
     *
     * @param userName 用户名
     */
    public void kickoutUser(String userName);

    /**
     * 根据用户键刷新Redis中用户数据权限
     *
     * @param userId 用户键值
     */
    public void refreshRedisAuth(long userId);
}
