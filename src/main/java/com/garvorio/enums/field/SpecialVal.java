/*
 * Tokens that stand for special default values, each a code and a Chinese label. The #S_ codes
 * name a login-user or menu attribute. #MAX, #MIN and #COUNT take a value from the column or the
 * table, with the +1 or -1 shown in their labels, and #INVOKE means calling a target method.
 */
package com.garvorio.enums.field;

import com.garvorio.annotation.CodeEnum;
import com.garvorio.base.BaseEnum;

/**
 * 特殊取值枚举
 */
@CodeEnum(dictKey = "ENUM_SPECIAL_VAL")
public enum SpecialVal implements BaseEnum<SpecialVal> {

    NOW("#S_Now","当前系统日期"),
    USERID("#S_UserId","登录用户Id"),
    USERNAME("#S_UserName","登录用户名"),
    ORGID("#S_OrgId","登录用户单位机构Id"),
    DEPTID("#S_DeptId","登录用户操作部门Id"),
    POSTID("#S_PostId","登录用户所属职位Id"),
    PHONE("#S_Phone","登录用户联系电话"),
    MENUID("#S_MenuId","菜单栏目Id"),
    MENUNAME("#S_MenuName","菜单栏目名称"),
    MAX("#MAX","该字段最大值+1"),
    MIN("#MIN","该字段最小值-1"),
    COUNT("#COUNT","该表所有记录数+1"),
    INVOKE("#INVOKE","按目标方法调用"),
    /**
     * NOT_SET's code is empty, and its label marks a field with no special default.
     */
    NOT_SET("", "未设置特殊默认值");

    private String val;
    private String name;

    SpecialVal(String val, String name) {
        this.val = val;
        this.name = name;
    }
    @Override
    public String getVal() {
        return val;
    }
    @Override
    public String getName() {
        return name;
    }
}
