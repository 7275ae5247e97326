/*
 * Serializable pair of a table name and its explanatory text, with equality, hashing and string
 * form based on both.
 */
package com.garvorio.model.db;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

//数据库表对应实体
@ApiModel("数据库表")
public class TableVo implements Serializable {

    /**
     * Neither field has a default or a Swagger property label, so both start as null.
     */
    private String tableName;
    private String explain;

    public String getTableName() {
        return tableName;
    }

    public String getExplain() {
        return explain;
    }

    public void setTableName(String tableName){
        this.tableName = tableName;
    }

    public void setExplain(String explain){
        this.explain = explain;
    }

    /**
     * Two instances are equal when tableName and explain are each null on both sides or equal
     * strings; the canEqual call keeps the check symmetric for subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TableVo)) return false;
        TableVo other = (TableVo) o;
        if (!other.canEqual(this)) return false;
        Object this$tableName = this.getTableName(), other$tableName = other.getTableName();
        if (this$tableName == null ? other$tableName != null : !this$tableName.equals(other$tableName)) return false;
        Object this$explain = this.getExplain(), other$explain = other.getExplain();
        if (this$explain == null ? other$explain != null : !this$explain.equals(other$explain)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TableVo;
    }

    /**
     * With both fields null the hash is (1*59+43)*59+43 = 6061. With tableName "a" (hash 97) and
     * explain null, it is (1*59+97)*59+43 = 9247.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $tableName = this.getTableName();
        result = result * PRIME + ($tableName == null ? 43 : $tableName.hashCode());
        Object $explain = this.getExplain();
        result = result * PRIME + ($explain == null ? 43 : $explain.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "TableVo(tableName=" + this.getTableName() + ", explain=" + this.getExplain() + ")";
    }

}
