package com.garvorio.generate.model;

import com.garvorio.enums.DBKey;
import com.garvorio.generate.enums.FormEditEnum;

/**
 * 功能：CodeGen基本配置
 */
public class BuildConfig {
    /**
     * 作者名字
     */
    public String authorName = "demo-author";

    /**
     * 组编号
     */
    public String groupId = "com.garvorio";

    /**
     * 版本
     */
    public int version;

    /**
     * 数据源key
     */
    public DBKey dbKey = DBKey.master;

    /**
     * 保存文件夹
     */
    public String saveFilePath;

    /**
     * 模版文件夹
     */
    public String templatePath;

    /**
     * 功能权限
     */
    public boolean isBuildAuth = false;

    /**
     * 业务日志
     */
    public boolean isBuildLog = false;

    /**
     * 数据源类名
     */
    public String DBClass = "DBMaster";

    /**
     * 表单编辑类型
     */
    public FormEditEnum formEditEnum;

    /**
     * 数据库名
     */
    public String dbName;

    /**
     * 生成表格
     */
    public String buildTables;

    /**
     * 排除表格
     */
    public String excludeTables;


}
