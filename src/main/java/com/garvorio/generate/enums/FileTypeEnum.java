/*
 * Lists the kinds of generated file, each with a short value and a Chinese description of what the
 * file holds. BuildCodeImpl tags every produced file with one of these, and LocalBuildCode prints
 * the value after saving.
 */
package com.garvorio.generate.enums;

import com.garvorio.base.BaseEnum;

public enum FileTypeEnum implements BaseEnum<FileTypeEnum> {
    /**
     * Enum files are returned as a ready-made list by BuildFileContent.buildEntityEnum, so
     * BuildCodeImpl never passes ENUM to BuildFileUtils.buildFile itself.
     */
    ENUM("enum", "后端数据表产生的enum"),
    MAPPER("mapper", "mapper"),
    SQLPROVIDER("mapperProvider", "mapperProvider"),
    MODEL_FORM("modelForm", "Controller简单查询实体"),
    MODEL_PARAM("modelParam", "Controller高级查询实体"),
    MODEL_PO("model", "数据库表实体"),
    MODEL_REQ("modelReq", "Controller接收实体"),
    MODEL_RESP("modelResp", "Controller返回实体"),
    SERVICE("service", "service"),
    SERVICEIMPL("serviceImpl", "serviceimpl"),
    BO_MAPPER("boMapper", "boMapper"),

    BO_SERVICE("boService", "boService"),
    BUSINESS_MY("codeMy", "mybatis表操作文件"),
    BUSINESS_PS("codePs", "jdbc表操作文件"),
    BUSINESS_BLL("codeBLL", "Controller调用操作文件"),
    CONTROLLER("controller", "Controller文件"),
    VIEW_CONTROLLER("controllerView", "视图控制器"),
    VIEW_LIST("viewList", "前端html列表页面"),
    VIEW_FORM("viewForm", "前端html表单页面");

    private String val;
    private String name;
    FileTypeEnum(String val, String name) {
        this.val = val;
        this.name = name;
    }

    @Override
    public String getVal() {
        return this.val;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
