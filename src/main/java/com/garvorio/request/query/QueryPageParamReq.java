/*
 * Holds one paged, advanced list query: an offset or page number, a page size, a list of WhereReq
 * conditions joined by the link keyword, OrderReq sort entries and fast-search field names. Bean
 * Validation annotations constrain the client-supplied values, and @Valid carries validation into
 * each condition. dataPerVo is hidden from the generated API model and is meant to be filled in on
 * the server side. equals, hashCode and toString all read every one of the nine fields through the
 * getters, so two requests are equal only when all nine match.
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

import org.hibernate.validator.constraints.Range;

/**
 * The type parameter T types only whereFields, so each concrete query can declare its own type
 * there without touching the other fields.
 */
@ApiModel(value = "分页列表，高级查询，List条件传值")
public class QueryPageParamReq<T> implements Serializable {

    @ApiModelProperty(value = "起始位置，从0开始，默认值：0，优先级高", position = 1)
    @Range(min = 0, message = "起始位置必须大于等于0")
    private Integer start;

    /**
     * current has no constraint, so 0 or a negative page number passes validation here.
     */
    @ApiModelProperty(value = "当前页数，从1开始，与start参数二选一", position = 2, example = "1")
    private Integer current;

    /**
     * pageSize must be at least 1 when present, but null passes and there is no upper bound, so an
     * oversized page size is not rejected by this class.
     */
    @ApiModelProperty(value = "分页大小，默认值：10", position = 3, example = "10")
    @Range(min = 1, message = "分页大小必须大于等于1")
    private Integer pageSize;

    /**
     * link is a free String checked only by the project's ValidEnum annotation against
     * LinkTypeEnum; how null or case differences are treated depends on that validator.
     */
    @ApiModelProperty(value = "查询连接类型and、or，默认and", position = 4)
    @ValidEnum(target = LinkTypeEnum.class, message = "查询连接类型必须为and、or")
    private String link;

    @ApiModelProperty(value = "查询条件", position = 5)
    @Valid
    private List<WhereReq> where;

    @ApiModelProperty(value = "查询排序，默认新增时间、主键倒序", position = 6)
    private List<OrderReq> sort;

    @ApiModelProperty(value = "where.field中快速查询字段，多个时使用连接“或”", position = 7)
    private List<String> fastField;

    @ApiModelProperty(value = "where.field可传字段说明，无需传参", position = 9, example = "{}")
    private T whereFields;

    /**
     * hidden = true only removes the property from the generated API model; it is still a normal
     * bean property and still takes part in equals, hashCode and toString.
     */
    @ApiModelProperty(value = "数据权限实体，后端赋值，无需传参", hidden = true)
    private DataPerVo dataPerVo;

    public Integer getStart() {
        return start;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPageSize() {
        return pageSize;
    }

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

    public T getWhereFields() {
        return whereFields;
    }

    public DataPerVo getDataPerVo() {
        return dataPerVo;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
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

    public void setWhereFields(T whereFields) {
        this.whereFields = whereFields;
    }

    public void setDataPerVo(DataPerVo dataPerVo) {
        this.dataPerVo = dataPerVo;
    }

    /**
     * After the identity and type checks, canEqual is called on the other object so a subclass
     * that overrides it can refuse equality with a plain instance, which keeps equals symmetric.
     * Fields are then compared null-safely and the method returns false at the first mismatch;
     * lists compare element by element in order, so the same conditions in a different order are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QueryPageParamReq)) return false;
        // The wildcard cast is needed because the type argument is erased, so a
        // QueryPageParamReq<A> and a QueryPageParamReq<B> with equal field values are equal.
        final QueryPageParamReq<?> other = (QueryPageParamReq<?>) o;
        if (!other.canEqual(this)) return false;
        final Object this$start = this.getStart();
        final Object other$start = other.getStart();
        if (this$start == null ? other$start != null : !this$start.equals(other$start)) return false;
        final Object this$current = this.getCurrent();
        final Object other$current = other.getCurrent();
        if (this$current == null ? other$current != null : !this$current.equals(other$current)) return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize)) return false;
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
        return other instanceof QueryPageParamReq;
    }

    /**
     * Uses the same nine fields as equals, so equal requests hash alike. A null field adds 43:
     * with start and current both null, result goes 1*59+43 = 102, then 102*59+43 = 6061, and so
     * on. int overflow wraps silently, which is harmless for hashing. The object is mutable, so
     * changing a field after storing it in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $start = this.getStart();
        result = result * PRIME + ($start == null ? 43 : $start.hashCode());
        final Object $current = this.getCurrent();
        result = result * PRIME + ($current == null ? 43 : $current.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $link = this.getLink();
        result = result * PRIME + ($link == null ? 43 : $link.hashCode());
        final Object $where = this.getWhere();
        result = result * PRIME + ($where == null ? 43 : $where.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $fastField = this.getFastField();
        result = result * PRIME + ($fastField == null ? 43 : $fastField.hashCode());
        final Object $whereFields = this.getWhereFields();
        result = result * PRIME + ($whereFields == null ? 43 : $whereFields.hashCode());
        final Object $dataPerVo = this.getDataPerVo();
        result = result * PRIME + ($dataPerVo == null ? 43 : $dataPerVo.hashCode());
        return result;
    }

    /**
     * Concatenates the toString of every field, including each list element, whereFields and
     * dataPerVo.
     */
    @Override
    public String toString() {
        return "QueryPageParamReq(start=" + this.getStart() + ", current=" + this.getCurrent() + ", pageSize=" + this.getPageSize() + ", link=" + this.getLink() + ", where=" + this.getWhere() + ", sort=" + this.getSort() + ", fastField=" + this.getFastField() + ", whereFields=" + this.getWhereFields() + ", dataPerVo=" + this.getDataPerVo() + ")";
    }
}
