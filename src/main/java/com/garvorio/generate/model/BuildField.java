package com.garvorio.generate.model;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.IdType;
import com.garvorio.generate.enums.XTypeEnum;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：实体字段
 */
@Data
public class BuildField implements Serializable {
    /**
     * 字段ID生成类型
     */
    public IdType idGenType = IdType.NONE;

    /**
     * 字段名：user_name
     */
    public String fieldName;

    /**
     * 驼峰字段名：userName
     */
    public String fieldCamelName;

    /**
     * 字段说明
     */
    public String fieldExplain;

    /**
     * 字段说明带括号:  用户名[userName]
     */
    public String fieldBracketStr;

    /**
     * 字段默认值
     */
    public String defaultValue;

    /**
     * 字段类型
     */
    public FieldTypeEnum fieldType;

    /**
     * 是否必填
     */
    public Boolean required = false;

    /**
     * 字段长度
     */
    public Integer fieldLength = 0;

    /**
     * 带注解字段
     */
    public FieldTag fieldTag;

    /**
     * 字典key
     */
    public String dictKey = "";

    /**
     * 字典项目
     */
    public List<DictItem> dictItems = new ArrayList<>();

    /**
     * 表单类型
     */
    public XTypeEnum xType;

    /**
     * 唯一字段(单个字段唯一)
     */
    public Boolean isUnique = false;

    /**
     * 占位
     */
    public String placeholder;

    /**
     * 查询字段
     */
    public Boolean isSearchField;

    /**
     * 列表字段
     */
    public Boolean isColumnField;

    /**
     * 表单字段
     */
    public Boolean isFormField = true;

}
