/*
 * Serializable record that names which columns of a table fill six roles: primaryKey, foreignKey,
 * titleField, deleteField, menuIdField and createUidField. Each role holds a column name string
 * and stays null until it is set. Equality, hashing and the string form cover all six names
 * through their getters. Two flags are therefore equal only when every role holds the same name or
 * is null on both sides. TableRe embeds one FieldFlag and includes it in its own equals and
 * hashCode, so any change here changes how tables compare.
 */
package com.garvorio.model.db;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

//特殊字段标识
@ApiModel("FieldTrial")
public class FieldFlag implements Serializable{

    /**
     * Each property stores a column name, not a column value; a null means that role has no column
     * assigned.
     */
    @ApiModelProperty("主键字段")
    private String primaryKey;
    @ApiModelProperty("外键字段")
    private String foreignKey;
    @ApiModelProperty("标题字段")
    private String titleField;
    @ApiModelProperty("删除字段")
    private String deleteField;
    @ApiModelProperty("栏目Id字段")
    private String menuIdField;
    @ApiModelProperty("创建人字段")
    private String createUidField;

    public String getPrimaryKey() {return primaryKey;}

    public String getForeignKey() {return foreignKey;}

    public String getTitleField() {return titleField;}

    public String getDeleteField() {return deleteField;}

    public String getMenuIdField() {return menuIdField;}

    public String getCreateUidField() {return createUidField;}

    /**
     * The setters accept null without checks, and a null role later equals only another null role.
     */
    public void setPrimaryKey(String primaryKey){
        this.primaryKey = primaryKey;
    }

    public void setForeignKey(String foreignKey){
        this.foreignKey = foreignKey;
    }

    public void setTitleField(String titleField){
        this.titleField = titleField;
    }

    public void setDeleteField(String deleteField){
        this.deleteField = deleteField;
    }

    public void setMenuIdField(String menuIdField){
        this.menuIdField = menuIdField;
    }

    public void setCreateUidField(String createUidField){
        this.createUidField = createUidField;
    }

    /**
     * The six roles are compared in declaration order, and the first mismatch returns false; null
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FieldFlag)) return false;
        FieldFlag other = (FieldFlag) o;
        // This reverse canEqual call keeps equality symmetric when a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        Object this$primaryKey = this.getPrimaryKey(), other$primaryKey = other.getPrimaryKey();
        if (this$primaryKey == null ? other$primaryKey != null : !this$primaryKey.equals(other$primaryKey))
            return false;
        Object this$foreignKey = this.getForeignKey(), other$foreignKey = other.getForeignKey();
        if (this$foreignKey == null ? other$foreignKey != null : !this$foreignKey.equals(other$foreignKey))
            return false;
        Object this$titleField = this.getTitleField(), other$titleField = other.getTitleField();
        if (this$titleField == null ? other$titleField != null : !this$titleField.equals(other$titleField))
            return false;
        Object this$deleteField = this.getDeleteField(), other$deleteField = other.getDeleteField();
        if (this$deleteField == null ? other$deleteField != null : !this$deleteField.equals(other$deleteField))
            return false;
        Object this$menuIdField = this.getMenuIdField(), other$menuIdField = other.getMenuIdField();
        if (this$menuIdField == null ? other$menuIdField != null : !this$menuIdField.equals(other$menuIdField))
            return false;
        Object this$createUidField = this.getCreateUidField(), other$createUidField = other.getCreateUidField();
        if (this$createUidField == null ? other$createUidField != null : !this$createUidField.equals(other$createUidField))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof FieldFlag;
    }

    /**
     * Each step multiplies by 59 and adds the field's hash, or 43 when it is null. With all six
     * fields null, the first four steps give 102, 6061, 357642 and 21100921. Later steps pass the
     * int range and wrap around, which Java int arithmetic allows without error.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $primaryKey = this.getPrimaryKey();
        result = result * PRIME + ($primaryKey == null ? 43 : $primaryKey.hashCode());
        Object $foreignKey = this.getForeignKey();
        result = result * PRIME + ($foreignKey == null ? 43 : $foreignKey.hashCode());
        Object $titleField = this.getTitleField();
        result = result * PRIME + ($titleField == null ? 43 : $titleField.hashCode());
        Object $deleteField = this.getDeleteField();
        result = result * PRIME + ($deleteField == null ? 43 : $deleteField.hashCode());
        Object $menuIdField = this.getMenuIdField();
        result = result * PRIME + ($menuIdField == null ? 43 : $menuIdField.hashCode());
        Object $createUidField = this.getCreateUidField();
        result = result * PRIME + ($createUidField == null ? 43 : $createUidField.hashCode());
        return result;
    }

    /**
     * Unset roles appear as the text "null".
     */
    @Override
    public String toString() {
        return "FieldFlag(primaryKey=" + this.getPrimaryKey() + ", foreignKey=" + this.getForeignKey() + ", titleField=" + this.getTitleField() + ", deleteField=" + this.getDeleteField() + ", menuIdField=" + this.getMenuIdField() + ", createUidField=" + this.getCreateUidField() + ")";
    }
}
