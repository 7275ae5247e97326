/*
 * Serializable description of one table column: its name, primary-key and auto-increment flags,
 * label, value type, required flag, default value and length. equals and hashCode cover all eight
 * properties through the getters, and they check the primitive length first because it needs no
 * null handling. required starts as false, not null, so a freshly built instance already has a
 * concrete required value.
 */
package com.garvorio.model.db;

import com.garvorio.enums.field.FieldTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

//表字段实体
@ApiModel("表字段")
public class FieldVo implements Serializable {

    @ApiModelProperty("字段名称")
    private String fieldName;
    /**
     * isPrimaryKey and isAutoInc are Boolean objects, so they can be null, and equals treats null
     * as a third state distinct from false.
     */
    @ApiModelProperty("是否主键字段")
    private Boolean isPrimaryKey;
    @ApiModelProperty("主键是否自增")
    private Boolean isAutoInc;
    @ApiModelProperty("字段中文说明")
    private String fieldExplain;
    @ApiModelProperty("字段数据值类型")
    private FieldTypeEnum fieldType;
    /**
     * This defaults to false, but setRequired(null) can still make it null; such an instance then
     * no longer equals one holding false.
     */
    @ApiModelProperty("是否必填")
    private Boolean required = false;
    @ApiModelProperty("默认值")
    private String defaultValue;
    /**
     * As a primitive int this defaults to 0 and is never null, so a length of 0 cannot be told
     * apart from an unset length.
     */
    @ApiModelProperty("字段长度")
    private int fieldLength;

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Bean tools read getIsPrimaryKey and setIsPrimaryKey as a property named isPrimaryKey, and
     * likewise isAutoInc.
     */
    public Boolean getIsPrimaryKey() {
        return isPrimaryKey;
    }

    public Boolean getIsAutoInc() {
        return isAutoInc;
    }

    public String getFieldExplain() {
        return fieldExplain;
    }

    public FieldTypeEnum getFieldType() {
        return fieldType;
    }

    public Boolean getRequired(){ return required; }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getFieldLength() {
        return fieldLength;
    }

    public void setFieldName(String fieldName){
        this.fieldName = fieldName;
    }

    public void setIsPrimaryKey(Boolean isPrimaryKey){
        this.isPrimaryKey = isPrimaryKey;
    }

    public void setIsAutoInc(Boolean isAutoInc){
        this.isAutoInc = isAutoInc;
    }

    public void setFieldExplain(String fieldExplain){
        this.fieldExplain = fieldExplain;
    }

    public void setFieldType(FieldTypeEnum fieldType){
        this.fieldType = fieldType;
    }

    public void setRequired(Boolean required){this.required = required;}

    public void setDefaultValue(String defaultValue){
        this.defaultValue = defaultValue;
    }

    public void setFieldLength(int fieldLength){this.fieldLength = fieldLength;}

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FieldVo)) return false;
        FieldVo other = (FieldVo) o;
        if (!other.canEqual(this)) return false;
        // The length is compared first with !=, then each object field in turn, where null matches
        // only null.
        if (this.getFieldLength() != other.getFieldLength()) return false;
        Object this$isPrimaryKey = this.getIsPrimaryKey(), other$isPrimaryKey = other.getIsPrimaryKey();
        if (this$isPrimaryKey == null ? other$isPrimaryKey != null : !this$isPrimaryKey.equals(other$isPrimaryKey))
            return false;
        Object this$isAutoInc = this.getIsAutoInc(), other$isAutoInc = other.getIsAutoInc();
        if (this$isAutoInc == null ? other$isAutoInc != null : !this$isAutoInc.equals(other$isAutoInc)) return false;
        Object this$required = this.getRequired(), other$required = other.getRequired();
        if (this$required == null ? other$required != null : !this$required.equals(other$required)) return false;
        Object this$fieldName = this.getFieldName(), other$fieldName = other.getFieldName();
        if (this$fieldName == null ? other$fieldName != null : !this$fieldName.equals(other$fieldName)) return false;
        Object this$fieldExplain = this.getFieldExplain(), other$fieldExplain = other.getFieldExplain();
        if (this$fieldExplain == null ? other$fieldExplain != null : !this$fieldExplain.equals(other$fieldExplain))
            return false;
        Object this$fieldType = this.getFieldType(), other$fieldType = other.getFieldType();
        if (this$fieldType == null ? other$fieldType != null : !this$fieldType.equals(other$fieldType)) return false;
        Object this$defaultValue = this.getDefaultValue(), other$defaultValue = other.getDefaultValue();
        if (this$defaultValue == null ? other$defaultValue != null : !this$defaultValue.equals(other$defaultValue))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FieldVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The length enters the hash directly, so fieldLength 10 makes the first step 1*59+10 =
        // 69. Each object field then multiplies by 59 and adds its own hash, or 43 when it is
        // null.
        result = result * PRIME + this.getFieldLength();
        Object $isPrimaryKey = this.getIsPrimaryKey();
        result = result * PRIME + ($isPrimaryKey == null ? 43 : $isPrimaryKey.hashCode());
        Object $isAutoInc = this.getIsAutoInc();
        result = result * PRIME + ($isAutoInc == null ? 43 : $isAutoInc.hashCode());
        Object $required = this.getRequired();
        result = result * PRIME + ($required == null ? 43 : $required.hashCode());
        Object $fieldName = this.getFieldName();
        result = result * PRIME + ($fieldName == null ? 43 : $fieldName.hashCode());
        Object $fieldExplain = this.getFieldExplain();
        result = result * PRIME + ($fieldExplain == null ? 43 : $fieldExplain.hashCode());
        Object $fieldType = this.getFieldType();
        result = result * PRIME + ($fieldType == null ? 43 : $fieldType.hashCode());
        Object $defaultValue = this.getDefaultValue();
        result = result * PRIME + ($defaultValue == null ? 43 : $defaultValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every property is printed, with nulls shown as "null".
        return "FieldVo(fieldName=" + this.getFieldName() + ", isPrimaryKey=" + this.getIsPrimaryKey() + ", isAutoInc=" + this.getIsAutoInc() + ", fieldExplain=" + this.getFieldExplain() + ", fieldType=" + this.getFieldType() + ", required=" + this.getRequired() + ", defaultValue=" + this.getDefaultValue() + ", fieldLength=" + this.getFieldLength() + ")";
    }
}
