package com.garvorio.base;

import com.garvorio.model.db.DBParameter;

import java.util.List;
import java.util.Map;

/**
 * @Description 基础service页面
 */
public interface BaseService<T> {

    // 查询列表
    List<T> findList(DBParameter... records);

    //根据主键查询
    T findOneById(Object id);

    // 根据条件查询
    T findOne(DBParameter... records);

    //新增
    void insert(T r);

    //根据主键修改
    void update(T r);

    //根据条件修改
    void update(Map<String, Object> maps, DBParameter... records);

    //根据主键删除
    void deleteById(Object id);

}
