package com.garvorio.jdbc.dbhelper;

import com.garvorio.base.BaseDBKey;
import com.garvorio.enums.DBTypeEnum;
import com.garvorio.enums.field.ProType;
import com.garvorio.exception.AppException;
import com.garvorio.jdbc.datasource.DBSourceHelper;
import com.garvorio.jdbc.utils.DbSqlUtils;
import com.garvorio.jdbc.utils.WhereUtils;
import com.garvorio.model.db.DBParameter;
import com.garvorio.model.db.FieldVo;
import com.garvorio.model.db.TableVo;
import com.garvorio.utils.json.JsonArray;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  功  能：数据库帮助类
 */
public class DBHelper{

    private String dbKey;

    /**
     * 初始化数据库链接属性
     * @param dbKey             数据库连接定义
     */
    public DBHelper(String dbKey){
        this.dbKey = dbKey;
        // Constructing a helper selects the data source in DBSourceHelper as a side effect. The
        // DruidHelper calls below take no key, so they run against whatever source that selection
        // made current.
        DBSourceHelper.setDataSource(dbKey);
    }

    /**
     * 初始化数据库链接属性
     * @param dbKey             数据库连接定义
     */
    public DBHelper(BaseDBKey dbKey){
        this.dbKey = dbKey.dataSource();
        DBSourceHelper.setDataSource(dbKey);
    }

    /**
     * 获得数据库类型
     * @return
     * @throws Exception
     */
    public DBTypeEnum getDbType() throws Exception {
        return DruidHelper.getDbType();
    }

    /**
     * 获得schema名称
     * @return
     * @throws Exception
     */
    public String getSchema() throws Exception {
        return DruidHelper.getSchema();
    }

    /**
     * 获得当前数据库的名字
     * @return
     * @throws Exception
     */
    public String getDataBaseName() throws Exception {
        return DruidHelper.getDataBaseName();
    }

    /**
     * 获取结果数据集
     * @param querySql          查询的sql
     * @param where             条件
     * @return 查询的sql结果数据
     */
    public String executeScalar(String querySql, DBParameter... where) {
        // The "" default fixes T to String, so a missing result comes back as "".
        return executeScalar(querySql, "", where);
    }

    /**
     * 获取结果数据集
     * @param querySql          查询的sql
     * @param defaultValue      默认值
     * @param where             条件
     * @param <T>               取值类型
     * @return  查询的sql结果数据
     */
    public <T> T executeScalar(String querySql, T defaultValue, DBParameter... where) {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        // On failure the exception is printed and replaced by an AppException with a fixed
        // message. Callers do not receive the original as a cause.
        try{
            // The SQL passes through DbSqlUtils.getQuerySql before execution, unlike getMaxVal and
            // getMinVal.
            querySql = DbSqlUtils.getQuerySql(querySql, where);
            return DruidHelper.executeScalar(querySql, defaultValue, where);
        }catch(Exception e){
            e.printStackTrace();
            throw new AppException("数据查询出错！");
        }
    }

    /**
     * 获取最大的数字
     * @param tableName         表名
     * @param field             获取的字段
     * @param defaultValue      默认值
     * @param where             获取条件
     * @param <T>               取值类型
     * @return
     */
    public <T> T getMaxVal(String tableName, String field, T defaultValue, DBParameter... where) {
        // Both field and table are formatted into the SQL. Conditions are attached through
        // joinWhere like the other queries.
        String querySql = String.format("select max(%s) from %s", field, tableName);
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        try{
            return DruidHelper.executeScalar(querySql, defaultValue, where);
        }catch(Exception e){
            e.printStackTrace();
            throw new AppException(String.format("%s表获取最大值出错！", tableName));
        }
    }

    /**
     * 获取最小的数字
     * @param tableName         表名
     * @param field             获取的字段
     * @param defaultValue      默认值
     * @param where             获取条件
     * @param <T>               取值类型
     * @return
     */
    public <T> T getMinVal(String tableName, String field, T defaultValue, DBParameter... where) {
        String querySql = String.format("select min(%s) from %s", field, tableName);
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        try{
            return DruidHelper.executeScalar(querySql, defaultValue, where);
        }catch(Exception e){
            e.printStackTrace();
            throw new AppException(String.format("%s表获取最小值出错！", tableName));
        }
    }

    /**
     * 从表中查询记录
     * @param tableName         表名
     * @param field             获取字段
     * @param primaryKey        主键名称
     * @param primaryVal        主键值
     * @return
     */
    public String getFieldById(String tableName, String field, String primaryKey, Object primaryVal) {
        // A null key returns "" without querying.
        if(primaryVal == null){
            return "";
        }
        String querySql = "select %s from %s where %s=@primaryVal";
        querySql = String.format(querySql, field, tableName, primaryKey);
        return executeScalar(querySql, new DBParameter("@primaryVal", primaryVal));
    }

    /**
     * 获取符号条件的总数
     * @param querySql          查询的sql
     * @param where             条件，包含常用的)(
     * @return 总数记录
     */
    public long getCount(String querySql, DBParameter... where) {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        try{
            querySql = DbSqlUtils.getQuerySql(querySql, where);
            // The 0L default makes the result a long and gives 0 when the query returns nothing.
            return DruidHelper.executeScalar(querySql, 0L, where);
        }catch(Exception e){
            e.printStackTrace();
            throw new AppException("获取表的记录数出错！");
        }
    }

    /**
     * 查询表中是否存在满足条件的记录
     * @param tableName             表名
     * @param where                 条件
     * @return
     * @throws Exception
     */
    public boolean isRecord(String tableName, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        String sql = String.format("select count(1) from %s where 1=1%s", tableName, WhereUtils.getSqlWhere(list, "and"));
        // True when at least one row matches. With no conditions this counts the whole table.
        return DruidHelper.executeScalar(sql, 0L, WhereUtils.getArrayParams(list)) > 0L;
    }

    /**
     * 插入表
     * @param params                参数列表
     * @param tableName             表名称
     * @param id                    主键默认值
     * @param <T>                   主键,可以是String,Integer,Long
     * @return
     * @throws Exception
     */
    @SuppressWarnings("UnusedReturnValue")
    public <T> T insertTable(Map<String, Object> params, String tableName, T id) throws Exception {
        // An empty or null map inserts nothing and returns 0 converted to the type of id.
        if(params == null || params.size() == 0){
            return ValueUtils.tryParse(0, id);
        }
        String fields = "", values = "";
        // Column and placeholder lists are built in one pass, so their order always matches. For
        // example, {name, age} gives "(name,age) values(@name,@age)". Empty keys are left out of
        // the SQL but are still passed in the parameter array.
        for (String key : params.keySet()){
            if(StringUtils.isEmpty(key)){
                continue;
            }
            if(!fields.equals("")) {
                fields += ",";
                values += ",";
            }
            fields +=  key;
            values += "@" + key;
        }
        String strSql = String.format("insert into %s (%s) values(%s)", tableName, fields, values);
        return DruidHelper.insertTable(strSql, id, WhereUtils.getArrayParams(params));
    }

    /**
     * 插入表
     * @param params                参数列表
     * @param tableName             表名称
     * @param id                    主键默认值
     * @param <T>                   主键,可以是String,Integer,Long
     * @return
     * @throws Exception
     */
    @SuppressWarnings("UnusedReturnValue")
    public <T> T insertTable(List<DBParameter> params, String tableName, T id) throws Exception {
        if(params == null || params.size() == 0){
            return ValueUtils.tryParse(0, id);
        }
        String fields = "", values = "";
        // Each parameter adds its column name and its own key as the placeholder in the same pass,
        // keeping both lists aligned.
        for (DBParameter para : params){
            if(!fields.equals("")) {
                fields += ",";
                values += ",";
            }
            fields +=  para.getFieldName(false);
            values += para.getKey();
        }
        String strSql = String.format("insert into %s (%s) values(%s)", tableName, fields, values);
        return DruidHelper.insertTable(strSql, id, WhereUtils.getArrayParams(params));
    }

    /**
     * 插入表
     * @param params            参数列表
     * @param tableName         表名称
     * @throws Exception
     */
    public void insertTable(Map<String, Object> params, String tableName) throws Exception {
        // A null id leaves the default return of the inserted key as null.
        insertTable(params, tableName, null);
    }

    /**
     * 插入表
     * @param params            参数列表
     * @param tableName         表名称
     * @throws Exception
     */
    public void insertTable(List<DBParameter> params, String tableName) throws Exception {
        insertTable(params, tableName, null);
    }

    /**
     * 更新表
     * @param params        更新的参数
     * @param tableName     表名称
     * @param where         条件
     * @throws Exception
     */
    public boolean updateTable(Map<String, Object> params, String tableName, String where) throws Exception {
        if(params == null || params.size() == 0){
            return false;
        }
        String sets = "";
        for (String key : params.keySet()){
            if(!sets.equals("")) {sets += ",";}
            // Keys are used unchanged as both column and placeholder name, and the where text goes
            // after "where" as given.
            sets += String.format("%s=@%s", key, key);
        }
        String strSql = String.format("update %s set %s where %s", tableName, sets, where);
        // True when at least one row was updated.
        return DruidHelper.executeNonQuery(strSql, WhereUtils.getArrayParams(params)) > 0;
    }

    /**
     * 更新表
     * @param params        更新的参数
     * @param tableName     表名称
     * @param where         条件
     * @throws Exception
     */
    public boolean updateTable(Map<String, Object> params, String tableName, DBParameter... where) throws Exception {
        return updateTable(params, tableName, Arrays.asList(where));
    }

    /**
     * 更新表
     * @param params        更新的参数
     * @param tableName     表名称
     * @param where         条件
     * @throws Exception
     */
    public boolean updateTable(Map<String, Object> params, String tableName, List<DBParameter> where) throws Exception {
        if(params == null || params.size() == 0){
            return false;
        }
        String sets = "";
        Map<String, Object> paramNews = new HashMap<>();
        for (String key : params.keySet()){
            // Square brackets are stripped from both the column and its placeholder, so "[name]"
            // becomes name=@name.
            String field = key.replace("[", "").replace("]", "");
            if(!sets.equals("")){ sets += ","; }
            sets += String.format("%s=@%s", field, field);
            paramNews.put(field, params.get(key));
        }

        String strSql = String.format("update %s set %s where 1=1", tableName, sets);
        // With a null where list, the statement ends at "where 1=1" and applies to every row.
        if(where != null){
            List<DBParameter> list = new ArrayList<>();
            // getUpdateWhere returns the condition text and fills the list with its parameters.
            // These are merged into the same map as the set values, so a where key name equal to a
            // set column replaces that column's value.
            String defineWhere = DbSqlUtils.getUpdateWhere(where, list);

            for(DBParameter parameter : list){
                paramNews.put(parameter.getKeyName(), parameter.getOrgVal());
            }
            strSql += defineWhere;
        }
        return DruidHelper.executeNonQuery(strSql, WhereUtils.getArrayParams(paramNews)) > 0;
    }

    /**
     * 删除表记录
     * @param tableName     表名称
     * @param id            主键
     * @param idVal         主键值
     * @throws Exception
     */
    public boolean deleteTable(String tableName, String id, Object idVal) throws Exception {
        String strSql = String.format("delete from %s where %s=@%s", tableName, id, id);
        // The placeholder "@" + id matches the one formatted into the statement above.
        return DruidHelper.executeNonQuery(strSql, new DBParameter("@" + id, idVal)) > 0;
    }

    /**
     * 删除表记录
     * @param tableName     表名称
     * @param where         条件
     * @throws Exception
     */
    public boolean deleteTable(String tableName, DBParameter... where) throws Exception {
        // With no conditions nothing is deleted and false is returned, so this overload never
        // issues an unconditioned delete.
        if(where == null || where.length == 0){
            return false;
        }
        List<DBParameter> list = WhereUtils.getListParams(where);
        String strSql = String.format("delete from %s where 1=1%s", tableName, WhereUtils.getSqlWhere(list, "and"));
        return DruidHelper.executeNonQuery(strSql, WhereUtils.getArrayParams(list)) > 0;
    }

    /**
     * 删除表记录
     * @param tableName     表名称
     * @param id            主键
     * @param idsVal        主键值，逗号分隔
     * @throws Exception
     */
    public boolean deleteTable(String tableName, String id, String idsVal) throws Exception {
        // The id list is placed directly inside in(...) after joinAsFilter, not bound as a
        // parameter.
        idsVal = StringUtils.joinAsFilter(idsVal);
        String strSql = String.format("delete from %s where %s in(%s)", tableName, id, idsVal);
        return executeNonQuery(strSql) > 0;
    }

    /**
     * 执行非查询语句
     * @param sql       语句
     * @param params    参数
     * @return 返回受影响行数
     * @throws Exception
     */
    public int executeNonQuery(String sql, DBParameter... params) throws Exception {
       return DruidHelper.executeNonQuery(sql, params);
    }

    /**
     * 执行非查询语句
     * @param sql       语句
     * @param splitStr  分隔符，一般是;号
     * @param params    参数
     * @return 返回受影响行数
     * @throws Exception
     */
    public int executeNonQuery(String sql, String splitStr, DBParameter... params) throws Exception {
        return DruidHelper.executeNonQuery(sql, splitStr, params);
    }

    /**
     * 批量执行sql
     * @param sqls      多个sql
     * @return  返回受影响行数
     * @throws Exception
     */
    public int executeNonQuery(List<String> sqls) throws Exception {
        return DruidHelper.executeNonQuery(sqls);
    }

    /**
     * 获取结果数据集
     * @param querySql          数据库查询的sql
     * @param where             条件
     * @return json形式的结果数据集
     */
    @SuppressWarnings("unused")
    public JsonArray executeJsonArray(String querySql, DBParameter... where) throws Exception {
        // Columns are mapped as ProType.COLUMN by default.
        return executeJsonArray(querySql, ProType.COLUMN, where);
    }

    /**
     * 获取结果数据集
     * @param querySql          数据库查询的sql
     * @param proType           判断为属性还是字段
     * @param where             条件
     * @return json形式的结果数据集
     */
    @SuppressWarnings("unused")
    public JsonArray executeJsonArray(String querySql, ProType proType, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        return DruidHelper.executeJsonArray(querySql, proType, where);
    }

    /**
     * 获取结果数据集
     * @param querySql  sql语句
     * @param clazz  映射类
     * @param where  参数列表
     * @param <T>   指定类型
     * @return List<T> 对象列表
     */
    @SuppressWarnings("unused")
    public <T> List<T> executeList(String querySql, Class<T> clazz, DBParameter... where) throws Exception{
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        return DruidHelper.executeList(querySql, clazz, where);
    }

    /**
     * 获取第一条记录
     * @param tableName         表名称
     * @param clazz  映射类
     * @param where  参数列表
     * @param <T>   指定类型
     * @return T 第一条记录对象，无记录时为null
     */
    @SuppressWarnings("unused")
    public <T> T findOne(String tableName, Class<T> clazz, DBParameter... where) throws Exception{
        String querySql = "select * from " + tableName;
        List<DBParameter> whereList = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, whereList);
        where = WhereUtils.getArrayParams(whereList);
        // All matching rows are read and only the first is kept. The result is null when there are
        // none.
        List<T> list = DruidHelper.executeList(querySql, clazz, where);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    /**
     * 查询出第一个字段的集合
     * @param querySql      sql语句（一个字段）
     * @param defaultValue  默认值
     * @param where         筛选条件
     * @return List<T> 字段列表
     */
    @SuppressWarnings({"unused", "UnusedReturnValue"})
    public <T> List<T> firstFieldList(String querySql, T defaultValue, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        // An empty field name is passed here, while fieldList passes the caller's field.
        return DruidHelper.executeFieldList(querySql, "", defaultValue, where);
    }

    /**
     * 获取某字段的集合
     * @param querySql      sql语句（一个字段）
     * @param field         字段名字
     * @return List<T> 字段列表
     */
    @SuppressWarnings("unused")
    public <T> List<T> fieldList(String querySql, String field, T defaultValue, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        return DruidHelper.executeFieldList(querySql, field, defaultValue, where);
    }

    /**
     * 获取结果数据集
     * @param querySql          sql语句
     * @param where             筛选条件
     * @return 查询的sql结果数据
     */
    @SuppressWarnings({"unused", "UnusedReturnValue"})
    public List<Map<String, Object>> executeListMap(String querySql, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        return DruidHelper.executeListMaps(querySql, "", where);
    }

    /**
     * 获取结果数据集
     * @param querySql          sql语句
     * @param columns           列筛选,逗号分隔
     * @param where             筛选条件
     * @return 查询的sql结果数据
     */
    @SuppressWarnings("unused")
    public List<Map<String, Object>> executeListMap(String querySql, String columns, DBParameter... where) throws Exception {
        List<DBParameter> list = WhereUtils.getListParams(where);
        querySql = joinWhere(querySql, list);
        where = WhereUtils.getArrayParams(list);
        return DruidHelper.executeListMaps(querySql, columns, where);
    }

    /**
     * 获得所有表
     * @return
     * @throws Exception
     */
    public List<TableVo> getTableNames() throws Exception{
        // A new BuildHelper is created for this helper's key on every call, so the table list is
        // re-read each time.
        return new BuildHelper(dbKey).getTableNames();
    }

    /**
     * 获得所有字段
     * @param tableName     表名称
     * @return
     */
    public List<FieldVo> getFieldNames(String tableName) {
        return new BuildHelper(dbKey).getFieldNames(tableName);
    }

    /**
     * 获得表的说明
     * @param tableName     表名称
     * @return
     */
    public String getTableExplain(String tableName) throws Exception {
        // Matching ignores case. An unknown table gives "" rather than null.
        List<TableVo> list = this.getTableNames();
        for(TableVo tableBO : list){
            if(tableName.equalsIgnoreCase(tableBO.getTableName())){
                return tableBO.getExplain();
            }
        }
        return "";
    }

    /**
     * 是否存在表名称，忽略大小写
     * @param tableName
     * @return
     */
    public boolean isExistTableName(String tableName) throws Exception {
        List<TableVo> list = this.getTableNames();
        for(TableVo tableBO : list){
            if(tableName.equalsIgnoreCase(tableBO.getTableName())){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在字段名称，忽略大小写
     * @param tableName
     * @return
     */
    public boolean isExistFieldName(String tableName, String fieldName) {
        // The field list is read fresh on each call, and names are compared ignoring case.
        List<FieldVo> list = this.getFieldNames(tableName);
        for(FieldVo fieldBO : list){
            if(fieldName.equalsIgnoreCase(fieldBO.getFieldName())){
                return true;
            }
        }
        return false;
    }

    /**
     * 联合条件
     * @param sql       数据的语句
     * @param list      条件列表
     * @return 返回拼接条件后的语句
     */
    private String joinWhere(String sql, List<DBParameter> list){
        // Conditions are added only when the list is non-empty and the SQL has no " where " of its
        // own. If the SQL already has a where clause, the list is not appended here, though its
        // parameters are still passed on. Both checks need a space on each side of the keyword.
        if(list.size() > 0) {
            boolean noOrderBy = sql.toLowerCase().indexOf(" order by ") == -1;
            boolean noWhere = sql.toLowerCase().indexOf(" where ") == -1;
            if (noWhere) {
                if (noOrderBy) {
                    // The 1=1 gives the generated condition text, joined with "and", a clause to
                    // attach to.
                    sql = sql + " where 1=1" + WhereUtils.getSqlWhere(list, "and");
                } else {
                    // The regex lowercases every " order by " so the split on the lowercase form
                    // finds it. For example, "select * from t ORDER BY id" splits into "select *
                    // from t" and "id", and becomes "select * from t where 1=1…conditions… order
                    // by id". If the split does not give exactly two parts, the SQL is returned
                    // unchanged.
                    List<String> sqls = StringUtils.splitToList(sql.replaceAll("(?i) order by ", " order by "), " order by ", "");
                    if (sqls.size() == 2) {
                        sql = sqls.get(0) + " where 1=1" + WhereUtils.getSqlWhere(list, "and") + " order by " + sqls.get(1);
                    }
                }
            }
        }
        return sql;
    }
}
