/*
 * Serializable description of a table and the tables related to it: display text, table name,
 * source key, special-column flags, query alias, relation to the main table and column list. It
 * also holds two lists of further TableRe objects, one for one-to-one and one for one-to-many
 * relations. Because to1 and ton nest more TableRe instances, one object can describe a whole tree
 * of joined tables. equals, hashCode and toString walk that tree through the lists, so their cost
 * grows with its size.
 */
package com.garvorio.model.db;

import com.garvorio.enums.design.TbReEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

//表关系实体类
@ApiModel("表关系记录实体")
public class TableRe implements Serializable {

    @ApiModelProperty("表的中文名称")
    private String text;
    @ApiModelProperty("数据库表名")
    private String tableName;
    @ApiModelProperty("数据库源")
    private String dbKey;
    @ApiModelProperty("特殊字段")
    private FieldFlag fieldFlag;
    /**
     * Unlike DBField.getAlias, this getter returns the alias as stored, with no trailing dot
     * added.
     */
    @ApiModelProperty("查询字段的别名，根据查询表设置填写")
    private String alias;
    @ApiModelProperty("与主表关系")
    private TbReEnum tbReEnum;
    /**
     * DBField defines no equals or hashCode, so this list compares its elements by identity. Two
     * tables holding separately built but identical DBField objects are therefore unequal.
     */
    @ApiModelProperty("表单所有字段")
    private List<DBField> fields;
    /**
     * to1 and ton stay null until they are set, so code that reads them must handle null as well
     * as an empty list.
     */
    @ApiModelProperty("1对1关系表集合")
    private List<TableRe> to1;
    @ApiModelProperty("1对n关系表集合")
    private List<TableRe> ton;

    public String getText() { return text; }

    public String getTableName() {
        return tableName;
    }

    public String getDbKey() {
        return dbKey;
    }

    public FieldFlag getFieldFlag() {
        return fieldFlag;
    }

    public String getAlias() {
        return alias;
    }

    public TbReEnum getTbReEnum() {
        return tbReEnum;
    }

    public List<DBField> getFields() {
        return fields;
    }

    public List<TableRe> getTo1() {
        return to1;
    }

    public List<TableRe> getTon() {
        return ton;
    }


    public void setText(String text){ this.text = text; }

    public void setTableName(String tableName){
        this.tableName = tableName;
    }

    public void setDbKey(String dbKey){
        this.dbKey = dbKey;
    }

    public void setFieldFlag(FieldFlag fieldFlag){
        this.fieldFlag = fieldFlag;
    }

    public void setAlias(String alias){ this.alias = alias; }

    public void setTbReEnum(TbReEnum tbReEnum){
        this.tbReEnum = tbReEnum;
    }

    public void setFields(List<DBField> fields){
        this.fields = fields;
    }

    public void setTo1(List<TableRe> to1){
        this.to1 = to1;
    }

    public void setTon(List<TableRe> ton){
        this.ton = ton;
    }

    /**
     * The nine properties are compared in order. fieldFlag uses FieldFlag.equals, and the lists
     * use List.equals, which goes element by element into the nested TableRe objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TableRe)) return false;
        TableRe other = (TableRe) o;
        if (!other.canEqual(this)) return false;
        Object this$text = this.getText(), other$text = other.getText();
        if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
        Object this$tableName = this.getTableName(), other$tableName = other.getTableName();
        if (this$tableName == null ? other$tableName != null : !this$tableName.equals(other$tableName)) return false;
        Object this$dbKey = this.getDbKey(), other$dbKey = other.getDbKey();
        if (this$dbKey == null ? other$dbKey != null : !this$dbKey.equals(other$dbKey)) return false;
        Object this$fieldFlag = this.getFieldFlag(), other$fieldFlag = other.getFieldFlag();
        if (this$fieldFlag == null ? other$fieldFlag != null : !this$fieldFlag.equals(other$fieldFlag)) return false;
        Object this$alias = this.getAlias(), other$alias = other.getAlias();
        if (this$alias == null ? other$alias != null : !this$alias.equals(other$alias)) return false;
        Object this$tbReEnum = this.getTbReEnum(), other$tbReEnum = other.getTbReEnum();
        if (this$tbReEnum == null ? other$tbReEnum != null : !this$tbReEnum.equals(other$tbReEnum)) return false;
        Object this$fields = this.getFields(), other$fields = other.getFields();
        if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields)) return false;
        Object this$to1 = this.getTo1(), other$to1 = other.getTo1();
        if (this$to1 == null ? other$to1 != null : !this$to1.equals(other$to1)) return false;
        Object this$ton = this.getTon(), other$ton = other.getTon();
        // This recursion into to1 and ton assumes the nested tables form a tree. A table reachable
        // from its own lists would recurse without end here, and likewise in hashCode and
        // toString.
        if (this$ton == null ? other$ton != null : !this$ton.equals(other$ton)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TableRe;
    }

    /**
     * This is the same fold as the other models: multiplier 59 and 43 for each null. A list's hash
     * combines its elements' hashes, so nested tables feed into the parent's hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $text = this.getText();
        result = result * PRIME + ($text == null ? 43 : $text.hashCode());
        Object $tableName = this.getTableName();
        result = result * PRIME + ($tableName == null ? 43 : $tableName.hashCode());
        Object $dbKey = this.getDbKey();
        result = result * PRIME + ($dbKey == null ? 43 : $dbKey.hashCode());
        Object $fieldFlag = this.getFieldFlag();
        result = result * PRIME + ($fieldFlag == null ? 43 : $fieldFlag.hashCode());
        Object $alias = this.getAlias();
        result = result * PRIME + ($alias == null ? 43 : $alias.hashCode());
        Object $tbReEnum = this.getTbReEnum();
        result = result * PRIME + ($tbReEnum == null ? 43 : $tbReEnum.hashCode());
        Object $fields = this.getFields();
        result = result * PRIME + ($fields == null ? 43 : $fields.hashCode());
        Object $to1 = this.getTo1();
        result = result * PRIME + ($to1 == null ? 43 : $to1.hashCode());
        Object $ton = this.getTon();
        result = result * PRIME + ($ton == null ? 43 : $ton.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested FieldFlag, DBField and TableRe values print through their own toString. DBField
        // has none of its own, so its entries show as class name and identity hash.
        return "TableRe(text=" + this.getText() + ", tableName=" + this.getTableName() + ", dbKey=" + this.getDbKey() + ", fieldFlag=" + this.getFieldFlag() + ", alias=" + this.getAlias() + ", tbReEnum=" + this.getTbReEnum() + ", fields=" + this.getFields() + ", to1=" + this.getTo1() + ", ton=" + this.getTon() + ")";
    }
}
