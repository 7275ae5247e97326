package com.garvorio.jdbc;

import com.garvorio.base.BaseDBKey;
import com.garvorio.jdbc.dbhelper.BuildHelper;
import com.garvorio.model.db.FieldVo;
import com.garvorio.model.db.TableVo;

import java.util.List;

/**
 * 数据库结构读取函数
 */
public class DBFunction {

    /**
     * 获取数据源的所有表
     * @param dbKey 数据源key
     * @return 表集合
     */
    public static List<TableVo> getTableNames(BaseDBKey<?> dbKey) throws Exception {
        // A new BuildHelper per call, for the source named by dbKey.dataSource(), not the constant
        // name.
        return new BuildHelper(dbKey.dataSource()).getTableNames();
    }

    /**
     * 获取表的字段属性
     * @param dataSource 数据源
     * @param tableName  表名
     * @return 字段集合
     */
    public static List<FieldVo> getColumns(String dataSource, String tableName) throws Exception {
        // Takes the data source name directly, so callers without a BaseDBKey can use it.
        return new BuildHelper(dataSource).getColumns(tableName);
    }
}
