package com.garvorio.service;

import com.garvorio.model.user.LoginUser;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 获取当前用户信息服务类
 *
 */
@Service
public interface LoginUserService {

    /**
     * 根据Token动态获取Request中的用户对象
     */
    public LoginUser getLoginUser();

    /**
     * 根据Token动态获取Request中的用户主键
     */
    public long getUserId();

    /**
     * 根据Token动态获取Request中的账号
     */
    public String getUserName();

    /**
     * 根据Token动态获取Request中的机构主键
     */
    public long getOrgId();

    /**
     * 根据Token动态获取Request中的部门主键
     */
    public long getDeptId();

    /**
     * 获取当前用户部门Id列表
     */
    public List<Long> getDeptIds();

    /**
     * 根据上送动态部门id列表(没有则取登录部门的所有角色)获取当前用户角色Id
     */
    public List<Long> getRoleIds();

    /**
     * 是否超级管理员
     */
    public boolean isSuperAdminer();

    /**
     * 获取当前用户登录名
     */
    public String getLoginName();

    /**
     * 获取成员主键列表
     */
    public List<Long> getMembers() throws Exception;

    /**
     * 退出登录
     */
    public void logout();
}
