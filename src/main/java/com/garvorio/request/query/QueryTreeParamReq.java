/*
 * Holds an advanced tree-list query. It combines the list-style conditions of the paged request
 * (WhereReq entries with @Valid, sort entries, fast-search field names and a type-parameter slot
 * whereFields) with the tree lazy-loading inputs lazyLoad, parentId and parentIds. There are no
 * paging fields, so the whole matching tree or one lazily loaded level is returned by whatever
 * consumes it. dataPerVo is hidden from the API model and is meant to be set by the server.
 * equals, hashCode and toString cover all nine fields.
 */
package com.garvorio.request.query;

import com.garvorio.annotation.ValidEnum;
import com.garvorio.enums.design.LinkTypeEnum;
import com.garvorio.model.system.DataPerVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * T types only whereFields; where is always a List of WhereReq regardless of T.
 */
@ApiModel(value = "树列表，高级查询，List条件传值")
public class QueryTreeParamReq<T> implements Serializable {

    /**
     * Validated only by the project's ValidEnum against LinkTypeEnum; that validator decides how
     * null is treated.
     */
    @ApiModelProperty(value = "查询连接类型and、or，默认and", position = 1)
    @ValidEnum(target = LinkTypeEnum.class, message = "查询连接类型必须为and、or")
    private String link;

    @ApiModelProperty(value = "查询条件", position = 2)
    @Valid
    private List<WhereReq> where;

    @ApiModelProperty(value = "查询排序，默认新增时间、主键倒序", position = 3)
    private List<OrderReq> sort;

    /**
     * fastField entries are plain strings with no validation, so empty or duplicate names pass
     * through unchanged.
     */
    @ApiModelProperty(value = "where.field中快速查询字段，多个时使用连接“或”", position = 4)
    private List<String> fastField;

    /**
     * null lazyLoad differs from false; unboxing it without a null check throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "树列表懒加载标识", position = 5)
    private Boolean lazyLoad;

    /**
     * Kept as the runtime type produced by binding, so equals treats Integer 1 and Long 1L as
     * different parent ids.
     */
    @ApiModelProperty(value = "懒加载时，父结点值", position = 6)
    private Object parentId;

    /**
     * A JSON array here binds to a List and a string stays a String; equals uses that type's own
     * equals, so the two forms never match each other.
     */
    @ApiModelProperty(value = "懒加载时，首次加载时传参数，数组或者字符串", position = 7)
    private Object parentIds;

    @ApiModelProperty(value = "where.field可传字段说明，无需传参", position = 9)
    private T whereFields;

    /**
     * hidden = true affects only the generated API model; the field still takes part in equals,
     * hashCode and toString.
     */
    @ApiModelProperty(value = "数据权限实体，后端赋值，无需传参", hidden = true)
    private DataPerVo dataPerVo;

    public String getLink() {
        return link;
    }

    public List<WhereReq> getWhere() {
        return where;
    }

    public List<OrderReq> getSort() {
        return sort;
    }

    public List<String> getFastField() {
        return fastField;
    }

    public Boolean getLazyLoad() {
        return lazyLoad;
    }

    public Object getParentId() {
        return parentId;
    }

    public Object getParentIds() {
        return parentIds;
    }

    public T getWhereFields() {
        return whereFields;
    }

    public DataPerVo getDataPerVo() {
        return dataPerVo;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setWhere(List<WhereReq> where) {
        this.where = where;
    }

    public void setSort(List<OrderReq> sort) {
        this.sort = sort;
    }

    public void setFastField(List<String> fastField) {
        this.fastField = fastField;
    }

    public void setLazyLoad(Boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setParentIds(Object parentIds) {
        this.parentIds = parentIds;
    }

    public void setWhereFields(T whereFields) {
        this.whereFields = whereFields;
    }

    public void setDataPerVo(DataPerVo dataPerVo) {
        this.dataPerVo = dataPerVo;
    }

    /**
     * canEqual is called on the other object so a subclass overriding it can keep equals
     * symmetric. Fields are compared null-safely, starting with lazyLoad rather than link; order
     * does not change the outcome since all nine must match. List fields compare element by
     * element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryTreeParamReq)) return false;
        final QueryTreeParamReq<?> other = (QueryTreeParamReq<?>) o;
        if (!other.canEqual(this)) return false;
        final Object this$lazyLoad = this.getLazyLoad();
        final Object other$lazyLoad = other.getLazyLoad();
        if (this$lazyLoad == null ? other$lazyLoad != null : !this$lazyLoad.equals(other$lazyLoad)) return false;
        final Object this$link = this.getLink();
        final Object other$link = other.getLink();
        if (this$link == null ? other$link != null : !this$link.equals(other$link)) return false;
        final Object this$where = this.getWhere();
        final Object other$where = other.getWhere();
        if (this$where == null ? other$where != null : !this$where.equals(other$where)) return false;
        final Object this$sort = this.getSort();
        final Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) return false;
        final Object this$fastField = this.getFastField();
        final Object other$fastField = other.getFastField();
        if (this$fastField == null ? other$fastField != null : !this$fastField.equals(other$fastField)) return false;
        final Object this$parentId = this.getParentId();
        final Object other$parentId = other.getParentId();
        if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId)) return false;
        final Object this$parentIds = this.getParentIds();
        final Object other$parentIds = other.getParentIds();
        if (this$parentIds == null ? other$parentIds != null : !this$parentIds.equals(other$parentIds)) return false;
        final Object this$whereFields = this.getWhereFields();
        final Object other$whereFields = other.getWhereFields();
        if (this$whereFields == null ? other$whereFields != null : !this$whereFields.equals(other$whereFields))
            return false;
        final Object this$dataPerVo = this.getDataPerVo();
        final Object other$dataPerVo = other.getDataPerVo();
        if (this$dataPerVo == null ? other$dataPerVo != null : !this$dataPerVo.equals(other$dataPerVo)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QueryTreeParamReq;
    }

    /**
     * Matches the fields compared in equals, so equal requests hash alike. With every field null
     * the result runs 1, then 1*59+43 = 102, then 102*59+43 = 6061, continuing through nine steps
     * and wrapping on int overflow. Mutating a field while the object sits in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $lazyLoad = this.getLazyLoad();
        result = result * PRIME + ($lazyLoad == null ? 43 : $lazyLoad.hashCode());
        final Object $link = this.getLink();
        result = result * PRIME + ($link == null ? 43 : $link.hashCode());
        final Object $where = this.getWhere();
        result = result * PRIME + ($where == null ? 43 : $where.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $fastField = this.getFastField();
        result = result * PRIME + ($fastField == null ? 43 : $fastField.hashCode());
        final Object $parentId = this.getParentId();
        result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
        final Object $parentIds = this.getParentIds();
        result = result * PRIME + ($parentIds == null ? 43 : $parentIds.hashCode());
        final Object $whereFields = this.getWhereFields();
        result = result * PRIME + ($whereFields == null ? 43 : $whereFields.hashCode());
        final Object $dataPerVo = this.getDataPerVo();
        result = result * PRIME + ($dataPerVo == null ? 43 : $dataPerVo.hashCode());
        return result;
    }

    /**
     * Builds the text from every field's toString, including each WhereReq, whereFields and
     * dataPerVo.
     */
    @Override
    public String toString() {
        return "QueryTreeParamReq(link=" + this.getLink() + ", where=" + this.getWhere() + ", sort=" + this.getSort() + ", fastField=" + this.getFastField() + ", lazyLoad=" + this.getLazyLoad() + ", parentId=" + this.getParentId() + ", parentIds=" + this.getParentIds() + ", whereFields=" + this.getWhereFields() + ", dataPerVo=" + this.getDataPerVo() + ")";
    }
}
