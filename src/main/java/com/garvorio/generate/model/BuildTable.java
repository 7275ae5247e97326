package com.garvorio.generate.model;

import com.garvorio.generate.enums.FormEditEnum;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：实体表
 */
public class BuildTable implements Serializable {
    /**
     * 表名
     */
    public String tableName;

    /**
     * 表解释
     */
    public String tableExplain;

    /**
     * 实体模型名字
     */
    public String modelName;

    /**
     * 变量实体模型名字
     */
    public String varModelName;

    /**
     * 实体字段
     */
    public List<BuildField> fields;

    /**
     * 主键数量
     */
    public int primaryKeyCount;

    /**
     * 主键
     */
    public BuildField primaryKey;

    /**
     * 外键(父ID)
     */
    public BuildField foreignKey;

    /**
     * 排序字段
     */
    public BuildField softField;

    /**
     * 树父级字段
     */
    public BuildField pidField;

    /**
     * 机构字段
     */
    public BuildField orgField;

    /**
     * 逻辑删除
     */
    public BuildField deleteField;

    /**
     * 标题
     */
    public BuildField titleField;

    /**
     * 创建时间字段
     */
    public BuildField createTimeField;

    /**
     * 叶子节点字段
     */
    public BuildField leafField;

    /**
     * 模块的RequestMapping名字
     */
    public String requestUrl;

    /**
     * 表简写字母
     */
    public String tableLetter;

    /**
     * 表单编辑类型
     */
    public FormEditEnum formEditEnum;

    /**
     * 表单布局列数
     */
    public Integer layoutColumns = 2;
}
