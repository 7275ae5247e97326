/*
 * Maps the where_goods table to a bean with getters and setters, using the same kinds of
 * annotations as a generated Po. @Table gives the table and its key, @Column gives each field's
 * column, @Excel gives the export name and header, and @Where sets the operator like on name.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.annotation.Column;
import com.garvorio.annotation.Excel;
import com.garvorio.annotation.Table;
import com.garvorio.annotation.Where;
import com.garvorio.enums.field.IdType;

import java.sql.Timestamp;

/**
 * 测试实体，注解同代码生成器生成的Po，表 where_goods
 */
@Table(name = "where_goods", primaryKey = {"id"})
public class WhereGoodsPo {

    // The auto-increment key is the only field without @Excel.
    @Column(name = "id", idType = IdType.AUTO)
    private Long id;

    @Excel(name = "name", text = "名称")
    @Column(name = "name", required = true)
    @Where(operator = "like")
    private String name;

    @Excel(name = "goodsType", text = "类型")
    @Column(name = "goods_type")
    private String goodsType;

    @Excel(name = "price", text = "价格")
    @Column(name = "price")
    private Integer price;

    // The pattern sets the date-time format used for createTime in Excel.
    @Excel(name = "createTime", text = "创建时间", pattern = "yyyy-MM-dd HH:mm:ss")
    @Column(name = "create_time")
    private Timestamp createTime;

    @Excel(name = "remark", text = "备注")
    @Column(name = "remark")
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
