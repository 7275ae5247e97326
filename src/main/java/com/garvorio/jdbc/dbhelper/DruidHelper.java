/*
 * Provides static JDBC helpers over a Druid-backed data source and keeps one connection per
 * data-source key per thread, so a series of statements inside a transaction share the same
 * connection. getConnection reads the current key from DataSourceHolder, reuses this thread's
 * cached connection or opens a new one (from the DynamicDataSource bean, or from ReadProperties
 * when there is none) and caches it. close really closes and uncaches a connection only when
 * auto-commit is on. startTransaction selects a key and turns auto-commit off, so later calls keep
 * the connection until commit or rollback ends every cached connection, closes them and clears the
 * thread state. The query methods bind parameters through NSQLHelper and turn rows into a
 * JsonArray, maps, scalars, single-column lists or beans.
 */
package com.garvorio.jdbc.dbhelper;

import com.alibaba.druid.pool.DruidPooledConnection;
import com.alibaba.druid.proxy.jdbc.ConnectionProxyImpl;
import com.alibaba.druid.proxy.jdbc.DataSourceProxy;
import com.alibaba.fastjson.JSONObject;
import com.garvorio.base.BaseDBKey;
import com.garvorio.enums.DBTypeEnum;
import com.garvorio.enums.field.ProType;
import com.garvorio.exception.AppException;
import com.garvorio.jdbc.Properties.ReadProperties;
import com.garvorio.jdbc.datasource.DBSourceHelper;
import com.garvorio.jdbc.datasource.DataSourceHolder;
import com.garvorio.jdbc.datasource.DynamicDataSource;
import com.garvorio.jdbc.utils.DbFieldUtils;
import com.garvorio.jdbc.utils.DbSqlUtils;
import com.garvorio.jdbc.utils.DbTypeUtils;
import com.garvorio.jdbc.utils.WhereUtils;
import com.garvorio.model.db.DBParameter;
import com.garvorio.utils.json.JsonArray;
import com.garvorio.utils.json.JsonObject;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;
import com.garvorio.utils.web.ContextUtils;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：阿里druid数据源工具类基类
 */
public class DruidHelper {

    private static final Logger log = LoggerFactory.getLogger(DruidHelper.class);

    /**
     * Shared by all threads and resolved once in the static block; when it stays null, every
     * connection comes from ReadProperties instead.
     */
    private static DynamicDataSource dataSource = null;
    /**
     * Per-thread cache from data-source key to its open connection; an entry lives until close
     * sees auto-commit on, or until commit or rollback drops the whole map.
     */
    private static ThreadLocal<Map<String, Connection>> connections = new ThreadLocal<>();

    static {
        // Runs once at class load: looks up the DynamicDataSource bean in the application context
        // and sets lenient fallback off on it before any connection is requested.
        if (dataSource == null) {
            dataSource = ContextUtils.getBean(DynamicDataSource.class);
            if (dataSource != null)
                dataSource.setLenientFallback(false);
        }
        // Without a context bean, registers the master key's data source with ReadProperties,
        // which getConnection then uses because dataSource is null.
        if (dataSource == null) {
            ReadProperties.addDataSource(DataSourceHolder.getMasterKey());
        }
    }

    /**
     * 获取数据库连接
     *
     * @return
     * @throws Exception
     */
    protected static Connection getConnection() throws Exception {
        // The key is whatever DataSourceHolder holds for this thread, for example as set by
        // startTransaction; without one, no connection is attempted.
        String dbKey = DataSourceHolder.getDBKey();
        if (StringUtils.isEmpty(dbKey)) {
            throw new AppException("获取数据源连接失败！");
        }
        // Reusing the cached connection for the same key keeps every statement of a transaction on
        // one connection and inside one commit scope.
        Connection conn = getConnection(dbKey);
        // A cached connection that has since been closed is replaced rather than returned.
        if (conn == null || conn.isClosed()) {
            try {
                if (dataSource != null) {
                    // This call takes no key, so the DynamicDataSource itself decides which
                    // physical source serves it; dbKey here only names the cache slot.
                    conn = dataSource.getConnection();
                } else {
                    conn = ReadProperties.getConnection();
                }
                if (conn == null) {
                    throw new AppException("获取数据源连接失败！");
                }
                // Only a connection from the primary path is cached under the key.
                setConnection(dbKey, conn);
            } catch (Exception e) {
                // If the dynamic source throws or yields null, one retry goes through
                // ReadProperties; that connection is returned but not cached, so the next call
                // tries the dynamic source again.
                if (dataSource != null) {
                    conn = ReadProperties.getConnection();
                }
                // When the retry also gives nothing, the original exception is logged and
                // rethrown.
                if (conn == null) {
                    log.error(e.getMessage());
                    throw e;
                }
            }
        }
        return conn;
    }

    /**
     * 获取当前线程连接
     *
     * @return
     */
    protected static Connection getConnection(String dbKey) {
        // Returns null both when this thread has no map yet and when the key is absent.
        Map<String, Connection> map = connections.get();
        if (map != null && map.containsKey(dbKey)) {
            return map.get(dbKey);
        }
        return null;
    }

    /**
     * 向当前线程中添加连接
     *
     * @param dbKey
     * @param conn
     */
    protected static void setConnection(String dbKey, Connection conn) {
        Map<String, Connection> map = connections.get();
        // The map is created lazily on the first connection of the thread; storing it back with
        // set is harmless when it already existed.
        if (map == null) {
            map = new HashMap<>();
            map.put(dbKey, conn);
        } else {
            map.put(dbKey, conn);
        }
        connections.set(map);
    }

    /**
     * 获取数据库类型
     *
     * @return
     * @throws Exception
     */
    protected static DBTypeEnum getDbType() throws Exception {
        // Passes closed=true, so getJdbcUrl hands the connection to close afterwards; inside an
        // open transaction close keeps it because auto-commit is off.
        Connection conn = getConnection();
        return DbTypeUtils.getDbType(getJdbcUrl(conn, true));
    }

    /**
     * 获取架构名称
     *
     * @return
     * @throws Exception
     */
    protected static String getSchema() throws Exception {
        // Returns an empty string instead of throwing when the schema cannot be read; the
        // connection then goes to close, which keeps it only while a transaction is open.
        Connection conn = getConnection();
        try {
            if (conn == null) {
                return "";
            }
            return conn.getSchema();
        } catch (Exception e) {
            log.error(e.getMessage());
            return "";
        } finally {
            close(conn);
        }
    }

    /**
     * 获取数据库名称
     * @return
     * @throws Exception
     */
    protected static String getDataBaseName() throws Exception {
        Connection conn = getConnection();
        try {
            if (conn == null) {
                return "";
            }
            // Tries catalog, then schema, then a query, and lowercases whichever answers first,
            // e.g. catalog "Shop" gives "shop".
            String dbName = conn.getCatalog();
            if (StringUtils.isNotEmpty(dbName)) {
                return dbName.toLowerCase();
            }
            dbName = conn.getSchema();
            if (StringUtils.isNotEmpty(dbName)) {
                return dbName.toLowerCase();
            }
            // The last resort assumes a Druid pooled connection; a failed cast or query lands in
            // the catch and yields an empty string.
            DruidPooledConnection connection = (DruidPooledConnection) conn;
            Statement stmt = connection.createStatement();
            // DATABASE() is a function only some dialects, such as MySQL, provide; on others the
            // query fails and the catch returns an empty string.
            ResultSet rs = stmt.executeQuery("SELECT DATABASE();");
            if (rs.next()) {
                dbName = rs.getString(1);
            }
            rs.close();
            stmt.close();
            connection.close();
            return dbName == null ? "" : dbName.toLowerCase();
        } catch (Exception e) {
            log.error(e.getMessage());
            return "";
        } finally {
            close(conn);
        }
    }

    /**
     * 获取数据库类型
     *
     * @return
     */
    protected static DBTypeEnum getDbType(Connection conn) {
        // Uses closed=false because callers such as executeJsonArray go on to use the same
        // connection.
        return DbTypeUtils.getDbType(getJdbcUrl(conn, false));
    }

    /**
     * 获取数据库URL
     *
     * @return
     */
    protected static String getJdbcUrl(Connection conn, boolean closed) {
        // The metadata URL is preferred; DbTypeUtils then derives the database type from this
        // string.
        String jdbc_url = "";
        try {
            if (conn == null) {
                return jdbc_url;
            }
            jdbc_url = conn.getMetaData().getURL();
            if (StringUtils.isNotEmpty(jdbc_url)) {
                return jdbc_url;
            }
            // When the driver reports no URL, unwraps the Druid pooled connection to its proxy and
            // reads the URL configured on the underlying data source.
            DruidPooledConnection druidPooledConnection = (DruidPooledConnection) conn;
            ConnectionProxyImpl proxyConn = (ConnectionProxyImpl) druidPooledConnection.getConnection();
            DataSourceProxy dataSourceProxy = proxyConn.getDirectDataSource();
            jdbc_url = dataSourceProxy.getUrl();
            if (StringUtils.isEmpty(jdbc_url)) {
                jdbc_url = "";
            }
        } catch (Exception e) {
            // Any failure, including a failed cast, is only logged, and the URL as far as it was
            // found is returned.
            log.error(e.getMessage());
        } finally {
            // closed=true lets one-shot callers release the connection here instead of themselves.
            if (closed) {
                close(conn);
            }
        }
        return jdbc_url;
    }

    /**
     * 开启事务
     */
    protected static void startTransaction(BaseDBKey dbKey) {
        // The key is set before getConnection so that the connection opened or reused belongs to
        // this data source.
        DBSourceHelper.setDataSource(dbKey);
        try {
            Connection conn = DruidHelper.getConnection();
            String jdbc_url =  getJdbcUrl(conn, false);
            // SQLite connections keep auto-commit; every other URL turns it off, which is what
            // makes close keep the connection cached until commit or rollback, e.g.
            // "jdbc:sqlite:app.db" stays in auto-commit.
            if(jdbc_url.indexOf("jdbc:sqlite") == -1) {
                conn.setAutoCommit(false);
            }
        } catch (Exception e) {
            // 已开启的事务随之回滚并释放，调用方得到异常
            rollback();
            // Rethrown unchecked after the rollback has already cleared the thread's key and
            // connections.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 提交事务
     */
    protected static void commit() {
        // Only the first failure is kept; later connection failures are printed but not rethrown.
        Exception error = null;
        try {
            Map<String, Connection> map = connections.get();
            if (map != null) {
                // Commits every connection this thread cached, one per data-source key used during
                // the transaction.
                for (String dbKey : map.keySet()) {
                    Connection conn = map.get(dbKey);
                    // 一个连接出错时，其余连接照常提交，每个连接都关闭
                    try (conn) {
                        // Connections still in auto-commit mode, such as SQLite ones or ones
                        // opened without startTransaction, are only closed.
                        if (conn != null && !conn.getAutoCommit()) {
                            conn.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = error == null ? e : error;
                    }
                }
            }
        } finally {
            try {
                // Clears the thread's data-source key and connection map even when a commit
                // failed, so the next transaction on this thread starts with no leftovers.
                DataSourceHolder.clearDataSourceType();
                connections.remove();
            } catch (Exception e) {
                log.error(e.getMessage());
            }
        }
        // Thrown only after all connections were handled and the thread state was cleared.
        if (error != null) {
            throw new RuntimeException(error.getMessage(), error);
        }
    }

    /**
     * 事物回滚
     */
    protected static void rollback() {
        // Unlike commit, failures are only printed and never rethrown, which lets startTransaction
        // call this inside its own catch block without masking the first error.
        try {
            Map<String, Connection> map = connections.get();
            if (map != null) {
                for (String dbKey : map.keySet()) {
                    Connection conn = map.get(dbKey);
                    // 一个连接出错时，其余连接照常回滚，每个连接都关闭
                    try (conn) {
                        if (conn != null && !conn.getAutoCommit()) {
                            conn.rollback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Same cleanup as commit: key and connection map are dropped whatever happened
                // above.
                DataSourceHolder.clearDataSourceType();
                connections.remove();
            } catch (Exception e) {
                log.error(e.getMessage());
            }
        }
    }

    /**
     * 关闭数据库连接 Connection
     *
     * @param conn
     */
    protected static void close(Connection conn) {
        // Starts true so that a null or already closed connection is still purged from the thread
        // map in the finally block.
        boolean autoCommit = true;
        try {
            if (conn != null && !conn.isClosed()) {
                autoCommit = conn.getAutoCommit();
                // With auto-commit off the connection belongs to an open transaction, so it is
                // neither closed nor uncached here; commit or rollback will end it.
                if (autoCommit) {
                    conn.close();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // A failure reading auto-commit leaves the flag true, so the cache entry is still
            // dropped before the exception is rethrown unchecked.
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            try {
                if (autoCommit) {
                    Map<String, Connection> map = connections.get();
                    if (map != null) {
                        Iterator<Map.Entry<String, Connection>> it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Connection> entry = it.next();
                            // Compares by identity, so only entries holding this exact connection
                            // are removed, even if it sits under several keys.
                            if (entry.getValue() == conn) {
                                it.remove();
                            }
                        }
                        // An emptied map is removed from the ThreadLocal so the thread holds no
                        // map once it has no connections.
                        if (map.size() == 0) {
                            connections.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                log.error(e.getMessage());
            }
        }
    }

    /**
     * 连接是否有效
     */
    private boolean isValid(Connection conn) {
        try {
            // A SQLException from isClosed is logged and the connection counted as valid.
            if (conn == null || conn.isClosed()) {
                return false;
            }
        } catch (SQLException e) {
            log.error(e.getMessage());
        }
        return true;
    }

    /**
     * 关闭数据库操作对象 Statement
     *
     * @param stmt
     */
    protected static void closeStmt(Statement stmt) {
        // Close failures are logged and swallowed so they cannot replace the outcome of the
        // statement being cleaned up.
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }

    /**
     * 关闭数据库预处理对象 PreparedStatement
     *
     * @param pstmt
     */
    protected static void closePstmt(PreparedStatement pstmt) {
        try {
            if (pstmt != null) {
                pstmt.close();
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }

    /**
     * 关闭结果集 ResultSet
     *
     * @param rs
     */
    protected static void closeRs(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印操作异常sql
     *
     * @param e
     * @param sql
     */
    private static void printErrorLog(Exception e, String sql) {
        e.printStackTrace();
        log.error("==================error sql========================");
        // Logs the SQL text as the caller passed it, before NSQLHelper rewrites it for preparing.
        log.error(sql);
    }

    /**
     * @param sql
     * @return T
     * @throws Exception
     * @描述：查询一行一列
     */
    protected static <T> T executeScalar(String sql, T defaultValue, DBParameter... where) throws Exception {
        String value = null;
        Connection conn = null;
        ResultSet rset = null;
        PreparedStatement pstmt = null;
        // NSQLHelper supplies the text that is actually prepared via getSql, and setParameters
        // binds the DBParameter values using both the original sql and the statement.
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(dbsql.getSql());
            dbsql.setParameters(sql, pstmt, where);
            rset = pstmt.executeQuery();
            // Only the first column of the first row is read; an empty result leaves value null.
            if (rset.next()) {
                value = rset.getString(1);
            }
        } catch (Exception e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        // A defaultValue equal to the string "null" asks for a real null when the result is
        // missing or empty; otherwise the text goes to ValueUtils.tryParse together with
        // defaultValue.
        if (StringUtils.isEmpty(value) && "null".equals(defaultValue)) {
            return null;
        }
        return ValueUtils.tryParse(value, defaultValue);
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：删除修改sql
     */
    protected static int executeNonQuery(String sql, DBParameter... params) throws Exception {
        // An empty split string means the whole text runs as one prepared statement.
        return executeNonQuery(sql,"", params);
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：删除修改sql, 多个sql语句以splitStr分割
     */
    protected static int executeNonQuery(String sql, String splitStr, DBParameter... params) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        Statement statement = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            String sqls[] = new String[]{sql};
            // splitStr is handed to String.split and so is a regular expression: ";" splits on
            // semicolons, while "|" would need escaping.
            if (StringUtils.isNotEmpty(splitStr)) {
                sqls = sql.split(splitStr);
            }
            // Batching applies only when there are no parameters and the split gave more than one
            // piece; with parameters the whole unsplit sql is prepared and bound.
            if ((params == null || params.length == 0) && sqls.length > 1) {
                statement = conn.createStatement();
                for (String ss : sqls) {
                    statement.addBatch(ss);
                }
                // Example: "delete from a;delete from b" split on ";" with no parameters runs as a
                // two-statement batch, and counts 1 and 3 return 4.
                int[] count = statement.executeBatch();
                int sum = 0;
                // The batch counts are added as the driver reports them, so a driver reporting
                // Statement.SUCCESS_NO_INFO (-2) for an entry adds that value.
                for (int i : count) {
                    sum += i;
                }
                return sum;
            } else {
                pstmt = conn.prepareStatement(dbsql.getSql());
                dbsql.setParameters(sql, pstmt, params);
                return pstmt.executeUpdate();
            }
        } catch (Exception e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeStmt(statement);
        }
    }

    /**
     * @param sqls
     * @return
     * @throws Exception
     * @描述：执行多个sql
     */
    protected static int executeNonQuery(List<String> sqls) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        Statement statement = null;
        try {
            conn = getConnection();
            // Each string is added unparameterized to a single batch and the per-statement counts
            // are summed, giving 0 when the driver returns no counts.
            statement = conn.createStatement();
            for (String sql : sqls) {
                statement.addBatch(sql);
            }
            int[] count = statement.executeBatch();
            int sum = 0;
            for (int i : count) {
                sum += i;
            }
            return sum;
        } catch (Exception e) {
            // All statements are joined into one log entry, since the failing one cannot be told
            // apart here.
            printErrorLog(e, StringUtils.joinAsList(sqls));
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeStmt(statement);
        }
    }

    /**
     * @param sql
     * @param params
     * @return
     * @throws Exception
     * @描述：新增表 表主键自增
     */
    protected static <T> T insertTable(String sql, T id, DBParameter... params) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        ResultSet rset = null;
        try {
            conn = getConnection();
            // Generated keys are requested up front; without this flag getGeneratedKeys could not
            // be read later.
            pstmt = conn.prepareStatement(dbsql.getSql(), PreparedStatement.RETURN_GENERATED_KEYS);
            dbsql.setParameters(sql, pstmt, params);
            pstmt.executeUpdate();
            try {
                // Keys are read only when the text contains "insert" anywhere, case-insensitively,
                // and a non-null id was given; a null id skips the lookup and returns null.
                if (sql.toLowerCase().indexOf("insert") >= 0 && id != null) {
                    rset = pstmt.getGeneratedKeys();
                    if (rset.next() && rset.getMetaData().getColumnCount() >= 1) {
                        // The first column of the first generated-key row is parsed with the
                        // passed id as default value.
                        id = ValueUtils.tryParse(rset.getString(1), id);
                    }
                }
            } catch (Exception e) {
                // A failure while reading keys is only logged; the insert stands and the id passed
                // in is returned.
                log.error(e.getMessage());
            }
        } catch (Exception e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        return id;
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：查询多行多列，返回JsonArray
     */
    protected static JsonArray executeJsonArray(String sql, DBParameter... where) throws Exception {
        // Defaults the naming of JSON keys to ProType.COLUMN.
        return executeJsonArray(sql, ProType.COLUMN, where);
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：查询多行多列，返回JsonArray
     */
    protected static JsonArray executeJsonArray(String sql, Map<String, Object> where) throws Exception {
        return executeJsonArray(sql, ProType.COLUMN, where);
    }

    /**
     * 查询所有数据
     *
     * @param sql
     * @param proType
     * @param where
     * @return
     * @throws Exception
     */
    protected static JsonArray executeJsonArray(String sql, ProType proType, Map<String, Object> where) throws Exception {
        // WhereUtils turns the map into a DBParameter array, so both overloads end in the same
        // query path.
        return executeJsonArray(sql, proType, WhereUtils.getArrayParams(where));
    }

    /**
     * @param sql
     * @param where
     * @return
     * @throws Exception
     * @描述：查询多行多列，按字段类型转换为JsonArray
     */
    protected static JsonArray executeJsonArray(String sql, ProType proType, DBParameter... where) throws Exception {
        JsonArray array = new JsonArray();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            // The database type is read without closing, because the same connection is reused for
            // the query below.
            DBTypeEnum dbType = getDbType(conn);
            pstmt = conn.prepareStatement(dbsql.getSql());
            dbsql.setParameters(sql, pstmt, where);
            rset = pstmt.executeQuery();
            ResultSetMetaData metaData = rset.getMetaData();
            // An empty column filter keeps every column, in select order, with duplicate labels
            // collapsed to their first occurrence.
            Map<String, Integer> columnType = getColumnAndType(metaData, "");
            // Maps each column label to its JSON key according to proType; see columnToProperty.
            Map<String, String> columnMap = columnToProperty(columnType.keySet(), conn, sql, proType);
            while (rset.next()) {
                JsonObject jsonObj = new JsonObject();
                for (String columnName : columnType.keySet()) {
                    String value = rset.getString(columnName);
                    // SQL NULL is put as null under the mapped key and skips all type conversion.
                    if (value == null) {
                        jsonObj.put(columnMap.get(columnName), value);
                        continue;
                    }
                    int type = columnType.get(columnName);
                    switch (type) {
                        case java.sql.Types.BIGINT:
                            jsonObj.put(columnMap.get(columnName), rset.getLong(columnName));
                            break;
                        case java.sql.Types.NUMERIC:
                            // For SQLite the NUMERIC, DOUBLE and FLOAT columns keep the driver's
                            // text instead of BigDecimal, double or float.
                            jsonObj.put(columnMap.get(columnName), dbType == DBTypeEnum.sqlite ? value : rset.getBigDecimal(columnName));
                            break;
                        case java.sql.Types.DOUBLE:
                            jsonObj.put(columnMap.get(columnName), dbType == DBTypeEnum.sqlite ? value : rset.getDouble(columnName));
                            break;
                        case java.sql.Types.FLOAT:
                            jsonObj.put(columnMap.get(columnName), dbType == DBTypeEnum.sqlite ? value : rset.getFloat(columnName));
                            break;
                        case java.sql.Types.INTEGER:
                        case java.sql.Types.SMALLINT:
                        case java.sql.Types.TINYINT:
                            jsonObj.put(columnMap.get(columnName), rset.getInt(columnName));
                            break;
                        case java.sql.Types.BIT:
                            // "v" or "true" in any letter case give true; every other BIT value
                            // goes through getBoolean.
                            if ("v".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value)) {
                                jsonObj.put(columnMap.get(columnName), true);
                            } else {
                                jsonObj.put(columnMap.get(columnName), rset.getBoolean(columnName));
                            }
                            break;
                        case java.sql.Types.DATE:
                            // Dates and timestamps keep the driver's string form, so their format
                            // depends on the driver.
                            jsonObj.put(columnMap.get(columnName), value);
                            break;
                        case java.sql.Types.TIMESTAMP:
                            jsonObj.put(columnMap.get(columnName), value);
                            break;
                        default:
                            // Only exact lowercase "true" and "false" become booleans in untyped
                            // columns; "TRUE" stays text.
                            if ("true".equals(value) || "false".equals(value)) {
                                jsonObj.put(columnMap.get(columnName), ValueUtils.tryParse(value, Boolean.class));
                            } else {
                                jsonObj.put(columnMap.get(columnName), value);
                            }
                            break;
                    }
                }
                array.add(jsonObj);
            }
        } catch (SQLException e) {
            // Only SQLException is logged with the SQL here; other exceptions propagate without
            // that log, though the finally block still releases resources.
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        return array;
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：查询一列
     */
    protected static <T> List<T> executeFieldList(String sql, String field, T defaultValue, DBParameter... where) throws Exception {
        List<T> list = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(dbsql.getSql());
            dbsql.setParameters(sql, pstmt, where);
            rset = pstmt.executeQuery();
            ResultSetMetaData metaData = rset.getMetaData();
            // An empty field means the label of the first column is used.
            if (StringUtils.isEmpty(field)) {
                field = metaData.getColumnLabel(1);
            } else {
                Map<String, Integer> columnType = getColumnAndType(metaData, "");
                // A case-insensitive match replaces field with the label's real spelling, e.g.
                // "userid" becomes "UserId"; the last matching label wins, and without any match
                // the given name is used as is.
                for (String columnName : columnType.keySet()) {
                    if (columnName.equalsIgnoreCase(field))
                        field = columnName;
                }
            }
            while (rset.next()) {
                // Every row's value is read as text and parsed with defaultValue.
                list.add(ValueUtils.tryParse(rset.getString(field), defaultValue));
            }
        } catch (SQLException e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        return list;
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：查询多行多列，返回Map列表
     */
    protected static List<Map<String, Object>> executeListMaps(String sql, String columns, DBParameter... where) throws Exception {
        List<Map<String, Object>> array = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(dbsql.getSql());
            dbsql.setParameters(sql, pstmt, where);
            rset = pstmt.executeQuery();
            ResultSetMetaData metaData = rset.getMetaData();
            // columns is a comma-separated filter, e.g. "id,name" keeps only those two labels;
            // every value is stored as a string, and the HashMap does not keep column order.
            Map<String, Integer> columnType = getColumnAndType(metaData, columns);
            while (rset.next()) {
                Map<String, Object> map = new HashMap<>();
                for (String columnName : columnType.keySet()) {
                    map.put(columnName, rset.getString(columnName));
                }
                array.add(map);
            }
        } catch (SQLException e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        return array;
    }

    /**
     * json转bean
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T getBean(JSONObject json, Class<T> clazz) {
        // fastjson maps the JSON keys onto the bean's properties and converts values to the
        // property types.
        return JSONObject.toJavaObject(json, clazz);
    }

    /**
     * @param sql
     * @return
     * @throws Exception
     * @描述：查询多行多列
     */
    protected static <T> List<T> executeList(String sql, Class<T> clazz, DBParameter... where) throws Exception {
        List<T> list = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        NSQLHelper dbsql = NSQLHelper.get(sql);
        try {
            conn = getConnection();
            pstmt = conn.prepareStatement(dbsql.getSql());
            dbsql.setParameters(sql, pstmt, where);
            rset = pstmt.executeQuery();
            ResultSetMetaData metaData = rset.getMetaData();
            Map<String, Integer> columnType = getColumnAndType(metaData, "");
            // getDeclaredFields covers only fields declared on clazz itself, not inherited ones,
            // when deriving the JSON keys for each column.
            Field[] fields = clazz.getDeclaredFields();
            Map<String, String> columnMap = new HashMap<>();
            for (String columnName : columnType.keySet()) {
                columnMap.put(columnName, DbFieldUtils.getColumnCamelName(fields, columnName));
            }
            while (rset.next()) {
                JSONObject jsonObj = new JSONObject();
                for (String columnName : columnType.keySet()) {
                    String value = rset.getString(columnName);
                    if (value == null) {
                        jsonObj.put(columnMap.get(columnName), value);
                        continue;
                    }
                    int type = columnType.get(columnName);
                    switch (type) {
                        case java.sql.Types.BIT:
                            if ("v".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value)) {
                                jsonObj.put(columnMap.get(columnName), true);
                            } else {
                                jsonObj.put(columnMap.get(columnName), rset.getBoolean(columnName));
                            }
                            break;
                        // Dates and timestamps are passed as java.sql values rather than strings,
                        // leaving their conversion to fastjson.
                        case java.sql.Types.DATE:
                            jsonObj.put(columnMap.get(columnName), rset.getDate(columnName));
                            break;
                        case java.sql.Types.TIMESTAMP:
                            jsonObj.put(columnMap.get(columnName), rset.getTimestamp(columnName));
                            break;
                        default:
                            // Every other type is passed as the driver's text and converted by
                            // fastjson into the field's type.
                            jsonObj.put(columnMap.get(columnName), value);
                            break;
                    }
                }
                list.add(getBean(jsonObj, clazz));
            }
        } catch (SQLException e) {
            printErrorLog(e, sql);
            throw e;
        } finally {
            close(conn);
            closePstmt(pstmt);
            closeRs(rset);
        }
        return list;
    }

    /**
     * 功能描述：获取字段列表和字段类型
     *
     * @param metaData
     * @param columns
     * @return
     * @throws SQLException
     */
    protected static Map<String, Integer> getColumnAndType(ResultSetMetaData metaData, String columns) throws SQLException {
        // Uses column labels, so aliases win over base names; for "select a.id, b.id" only one
        // "id" entry, typed from the first column, is kept.
        Map<String, Integer> columnMap = new LinkedHashMap<>();
        if (metaData != null) {
            int columnCount = metaData.getColumnCount();
            if (StringUtils.isNotEmpty(columns)) {
                // The filter is split on bare commas, so spaces around names stay part of them:
                // "id, name" yields " name".
                String[] cols = columns.split(",");
                for (int i = 1; i <= columnCount; i++) {
                    String columnName = metaData.getColumnLabel(i);
                    int type = metaData.getColumnType(i);
                    // Columns not named in the filter are skipped, and a duplicate label keeps the
                    // type of its first column.
                    if (StringUtils.contains(cols, columnName, true) && !columnMap.containsKey(columnName)) {
                        columnMap.put(columnName, type);
                    }
                }
            } else {
                for (int i = 1; i <= columnCount; i++) {
                    String columnName = metaData.getColumnLabel(i);
                    int type = metaData.getColumnType(i);
                    if (!columnMap.containsKey(columnName)) {
                        columnMap.put(columnName, type);
                    }
                }
            }
        }
        return columnMap;
    }

    /**
     * 功能描述：数据库字段转java属性
     *
     * @param list_columns
     * @param conn
     * @param sql
     * @param proType
     * @return
     * @throws SQLException
     */
    protected static Map<String, String> columnToProperty(Set<String> list_columns, Connection conn, String sql, ProType proType) throws SQLException {
        Map<String, String> columnMap = new HashMap<>();
        // LOWER lowercases each label as is, e.g. "USER_NAME" becomes "user_name".
        if (proType == ProType.LOWER) {
            for (String column : list_columns) {
                columnMap.put(column, column.toLowerCase());
            }
        } else if (proType == ProType.CAMEL) {
            for (String column : list_columns) {
                // Labels are lowercased before transferToCamel, so it always sees lowercase input.
                columnMap.put(column, StringUtils.transferToCamel(column.toLowerCase()));
            }
        } else {
            // Any other proType, including the default COLUMN, takes names from the SQL text's own
            // select list via DbSqlUtils and matches each result label against them with
            // DbFieldUtils.sqlColumnName.
            List<String> sql_columns = DbSqlUtils.getColumnsBySql(sql);
            for (String column : list_columns) {
                columnMap.put(column, DbFieldUtils.sqlColumnName(sql_columns, column));
            }
        }
        return columnMap;
    }

}
