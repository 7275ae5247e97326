/*
 * Holds a logged-in user's identity, organization, departments, roles, permission strings and
 * online sessions in one serializable object. Lombok generates getters for every field except
 * superAdminer, which is read through isSuperAdminer instead. Setters are hand-written and return
 * this so calls can be chained. Each setter stores the passed list, set, deque or map by
 * reference, so the caller and this object share the same collection.
 */
package com.garvorio.model.user;

import lombok.AccessLevel;
import lombok.Getter;

import java.io.Serializable;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc 登录用户对象
 */
@Getter
public class LoginUser implements Serializable {

    /**
     * A fixed serial version keeps already serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -5395873747879138280L;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 机构ID
     */
    private Long orgId;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 登录帐号
     */
    private String loginName;
    /**
     * 用户状态
     */
    private Integer userState;
    /**
     * 删除标识
     */
    private Integer deleted;
    /**
     * 用户手机号
     */
    private String phone;
    /**
     * 角色ID列表
     */
    private List<Long> roleIds;
    /**
     * 部门ID列表
     */
    private List<Long> deptIds;
    /**
     * 第一部门ID
     */
    private long firstDeptId;
    /**
     * 超级管理员
     */
    @Getter(AccessLevel.NONE)
    private Boolean superAdminer;
    /**
     * 在线用户列表
     */
    private Deque<OnlineUser> onlineUsers;
    /**
     * 用户权限列表
     */
    private Set<String> roleAuths;
    /**
     * 其他数据
     */
    private Map otherData;

    /**
     * Leaves orgId and superAdminer null and userId and firstDeptId at 0.
     */
    public LoginUser() {


    }

    /**
     * 构造函数
     */
    public LoginUser(long orgId) {
        // The long argument is boxed into the Long field, so only this constructor guarantees a
        // non-null orgId.
        this.orgId = orgId;
    }

    /**
     * 构造函数
     */
    public LoginUser(long userId, String loginName) {
        // orgId stays null here, as with the no-argument constructor.
        this.userId = userId;
        this.loginName = loginName;
    }

    public LoginUser setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public LoginUser setOrgId(Long orgId) {
        this.orgId = orgId;
        return this;
    }

    public LoginUser setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public LoginUser setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public LoginUser setUserState(Integer userState) {
        this.userState = userState;
        return this;
    }

    public LoginUser setDeleted(Integer deleted) {
        this.deleted = deleted;
        return this;
    }

    public LoginUser setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public LoginUser setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
        return this;
    }

    public LoginUser setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
        return this;
    }

    /**
     * Stored independently; nothing here checks that it appears in deptIds.
     */
    public LoginUser setFirstDeptId(long firstDeptId) {
        this.firstDeptId = firstDeptId;
        return this;
    }

    /**
     * A null flag, as left by every constructor, reads as false, so only an explicit
     * setSuperAdminer(true) makes this return true.
     */
    public boolean isSuperAdminer() {
        if (this.superAdminer == null) {
            return false;
        }
        return this.superAdminer;
    }

    /**
     * Null is accepted and reads back as false through isSuperAdminer.
     */
    public LoginUser setSuperAdminer(Boolean superAdminer) {
        this.superAdminer = superAdminer;
        return this;
    }

    public LoginUser setOnlineUsers(Deque<OnlineUser> onlineUsers) {
        this.onlineUsers = onlineUsers;
        return this;
    }

    public LoginUser setRoleAuths(Set<String> roleAuths) {
        this.roleAuths = roleAuths;
        return this;
    }

    public LoginUser setOtherData(Map otherData) {
        this.otherData = otherData;
        return this;
    }
}
