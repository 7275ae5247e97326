package com.garvorio.jdbc.page.abstract_;

/**
 * <p>
 *      抽象的分页接口，需要分页的语法必须继承自它
 * </p>
 */
public abstract class AbstractPage {

    /**
     * 获取实际生效的分页SQL
     * @param querySQL              实际的查询SQL
     * @param orderBy               查询SQL中的order by语句，例如order by field1,fields2
     * @param pageStart             分页的起始位置0开始
     * @param pageSize              分页的长度
     * @return
     */
    public abstract String getPageSql(String querySQL, String orderBy, long pageStart, int pageSize);
}
