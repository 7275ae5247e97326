/*
 * Reads table and column metadata from the current data source and turns it into TableVo and
 * FieldVo lists, using separate SQL for each database type. The constructor switches the data
 * source by key. getTableNames builds a catalog query with getTablesSql and runs it through
 * DBHelper. getColumns picks a column query from getFieldsSql, binds the table name to every
 * placeholder with bindAll, and maps each row through getFieldVo; for oracle and dm, getAutoField
 * then marks the auto-increment column, and for sqlite and postgresql, isAutoIncrTable decides it
 * for the first primary key. getFieldNames instead reads names and types from the metadata of an
 * empty query, and both column methods log errors and return whatever list they had built.
 */
package com.garvorio.jdbc.dbhelper;

import com.garvorio.enums.DBTypeEnum;
import com.garvorio.jdbc.datasource.DBSourceHelper;
import com.garvorio.jdbc.utils.DbTypeUtils;
import com.garvorio.model.db.FieldVo;
import com.garvorio.model.db.TableVo;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description   根据表或查询的sql语句来获取信息
 */
public class BuildHelper {

    /**
     * Kept so that each getTableNames call can hand the same key to a new DBHelper.
     */
    private String dbKey;
    private final String SQL = "select * from ";
    private static final Logger log = LoggerFactory.getLogger(BuildHelper.class);

    /**
     * 根据数据库key切换数据源
     * @param dbKey     数据源key
     */
    public BuildHelper(String dbKey){
        this.dbKey=dbKey;
        // The data source is switched once here, before any query method runs; the later
        // DruidHelper.getConnection calls take no key themselves.
        DBSourceHelper.setDataSource(dbKey);
    }

    /**
     * 获取数据库所有表
     * @return
     */
    public List<TableVo> getTableNames() throws Exception {
        try {
            // Each dialect's query aliases its columns as tableName and explain, the two TableVo
            // values read below; getTablesSql opens and closes its own connection before this
            // query runs.
            List<TableVo> list = new DBHelper(dbKey).executeList(getTablesSql(), TableVo.class);
            for (TableVo tableVo : list) {
                // A table with no comment gets its own name as the explain text, so every entry
                // carries a label.
                if(StringUtils.isEmpty(tableVo.getExplain())) {
                    tableVo.setExplain(tableVo.getTableName());
                }
            }
            // Drops tables whose name starts with "view_": indexOf returns 0 only for that prefix,
            // so "view_orders" is removed while "order_view_x" (index 6) stays; the match is
            // case-sensitive.
            return list.stream().filter(s -> s.getTableName().indexOf("view_") != 0).collect(Collectors.toList());
        }catch (Exception ex) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * 读取表字段集合
     * @param tableName
     * @return
     */
    public List<FieldVo> getFieldNames(String tableName) {
        List<FieldVo> list = new ArrayList<>();
        PreparedStatement pStemt = null;
        // "where 1=0" matches no rows, so the statement is used only for its column metadata; the
        // name is checked against the catalog before this text is prepared.
        final String tableSql = "select * from " + tableName + " where 1=0";
        Connection conn = null;
        try {
            conn = DruidHelper.getConnection();
            DBTypeEnum dbType = DruidHelper.getDbType(conn);
            // This exception is caught below and logged, so an unknown table yields an empty list
            // rather than an error for the caller.
            if (!isTableName(conn, tableName)) {
                throw new SQLException("table not found: " + tableName);
            }
            pStemt = conn.prepareStatement(tableSql);
            // Metadata is read from the prepared statement without executing it.
            ResultSetMetaData rsmd = pStemt.getMetaData();//结果集列数
            int size = rsmd.getColumnCount();
            // JDBC columns are numbered from 1, hence i + 1: a three-column table reads indexes 1,
            // 2 and 3.
            for (int i = 0; i < size; i++) {
                FieldVo fieldVo = new FieldVo();
                fieldVo.setFieldName(rsmd.getColumnName(i + 1));
                fieldVo.setFieldType(DbTypeUtils.getValTypeEnum(dbType, rsmd.getColumnTypeName(i + 1)));
                list.add(fieldVo);
            }
        } catch (Exception e) {
            log.error("getColumnNames failure", e);
        } finally {
            // Connection and statement are closed in finally, whether the try block finished or
            // stopped on an error.
            DruidHelper.close(conn);
            DruidHelper.closePstmt(pStemt);
        }
        return list;
    }

    /**
     * 获取字段属性
     * @param tableName
     * @return
     */
    public List<FieldVo> getColumns(String tableName) {
        List<FieldVo> list = new ArrayList<>();
        PreparedStatement pStemt = null;
        ResultSet rset = null;
        Connection conn = null;
        try {
            conn = DruidHelper.getConnection();
            DBTypeEnum dbType = DruidHelper.getDbType(conn);

            // Only mysql needs this check, because its query concatenates the name into the SQL;
            // the other dialects bind it as a parameter, and an unknown name just returns no rows.
            if (dbType == DBTypeEnum.mysql && !isTableName(conn, tableName)) {
                throw new SQLException("table not found: " + tableName);
            }
            String fieldsSql = getFieldsSql(dbType, tableName);
            pStemt = conn.prepareStatement(fieldsSql);
            String bindName;
            // postgresql binds the name in lower case ("Orders" becomes "orders"); sqlserver,
            // sqlite and mysql use it as given; oracle, kingbase, db2 and dm get upper case
            // ("ORDERS").
            if (dbType == DBTypeEnum.postgresql) {
                bindName = tableName.toLowerCase();
            } else if (dbType == DBTypeEnum.sqlserver || dbType == DBTypeEnum.sqlite || dbType == DBTypeEnum.mysql) {
                bindName = tableName;
            } else {
                bindName = tableName.toUpperCase();
            }
            // bindAll fills every '?' with the same name: two for oracle, dm and kingbase, three
            // for postgresql, one for sqlserver, db2 and sqlite, and none for mysql.
            bindAll(pStemt, fieldsSql, bindName);
            rset = pStemt.executeQuery();
            // One FieldVo per result row; the row's column names depend on the dialect and are
            // handled in getFieldVo.
            while (rset.next()) {
                list.add(getFieldVo(rset, dbType));
            }
            // The oracle and dm queries return '' for Extra, so auto-increment comes from
            // getAutoField instead; the compare ignores case because getFieldVo lowercased the
            // names while getAutoField returns them as stored.
            if(dbType==DBTypeEnum.oracle || dbType== DBTypeEnum.dm){
                // Never null: getAutoField returns "" when nothing is found, and "" matches no
                // non-empty field name.
                String autoField=this.getAutoField(conn, dbType, tableName);
                for (FieldVo temp: list
                ) {
                    if(autoField.equalsIgnoreCase(temp.getFieldName())){
                        temp.setIsAutoInc(true);
                    }
                }
            }
            // Rows for sqlite and postgresql start with isAutoInc false; only the first primary
            // key column in list order is tested, and the loop stops there whether or not the
            // table qualifies, so at most one column is flagged.
            if(dbType==DBTypeEnum.sqlite || dbType== DBTypeEnum.postgresql){
                for (FieldVo temp : list
                ) {
                    if (temp.getIsPrimaryKey()) {
                        if(this.isAutoIncrTable(conn, dbType, tableName)){
                            temp.setIsAutoInc(true);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            log.error("getColumns failure", e);
        } finally {
            // Connection, statement and result set are released in finally, also after a logged
            // failure.
            DruidHelper.close(conn);
            DruidHelper.closePstmt(pStemt);
            DruidHelper.closeRs(rset);
        }
        return list;
    }

    /**
     * 字段配置信息
     * @param rset
     * @param dbType
     * @return
     * @throws Exception
     */
    private FieldVo getFieldVo(ResultSet rset, DBTypeEnum dbType) throws Exception {
        FieldVo fieldVo = new FieldVo();
        String fieldType=""; //原始字段类型
        switch (dbType) {
            case mysql:
            case sqlserver:
            case kingbase:
            case oracle:
            case db2:
            case dm:
                fieldType= rset.getString("Type").toLowerCase();
                fieldVo.setFieldName(rset.getString("Field"));
                // Every query in this group emits "PRI" in its Key column for primary key columns.
                fieldVo.setIsPrimaryKey("PRI".equalsIgnoreCase(rset.getString("Key")));//是否是主键
                fieldVo.setFieldType(DbTypeUtils.getValTypeEnum(dbType, rset.getString("Type")));
                fieldVo.setFieldExplain(rset.getString("Comment"));//字段描述
                // Extra is "auto_increment" for mysql, sqlserver identity and db2 identity
                // columns; the oracle, dm and kingbase queries always return '' here.
                fieldVo.setIsAutoInc("auto_increment".equalsIgnoreCase(rset.getString("Extra")));//是否自增
                // Null holds "NO" for NOT NULL columns, which become required.
                fieldVo.setRequired("NO".equalsIgnoreCase(rset.getString("Null")));//是否必填 NO:必填 YES:为空
                fieldVo.setDefaultValue(DbTypeUtils.getDefaultValue(dbType, rset.getString("Default")));
                // Non-mysql queries supply a fieldLen column, parsed with fallback 0; mysql has no
                // such column, so the length is taken from the bracket in the Type text through
                // getBracketVal, also with default 0.
                if(dbType!=DBTypeEnum.mysql) {
                    fieldVo.setFieldLength(ValueUtils.tryParse(rset.getString("fieldLen"), 0));
                }else{
                    fieldVo.setFieldLength(StringUtils.getBracketVal(rset.getString("Type"), 0));
                }
                // After getDefaultValue, a kingbase default starting with "nextval(" marks a
                // sequence-backed column: it is flagged auto-increment and its default is cleared
                // to "".
                if(dbType==DBTypeEnum.kingbase){
                    String defaultVal=fieldVo.getDefaultValue();
                    if(StringUtils.isNotEmpty(defaultVal) && defaultVal.indexOf("nextval(")==0){
                        fieldVo.setIsAutoInc(true);
                        fieldVo.setDefaultValue("");
                    }
                }
                break;
            case sqlite:
                fieldVo.setFieldName(rset.getString("name"));
                fieldVo.setIsPrimaryKey(!("0".equals(rset.getString("pk"))));//是否是主键
                fieldVo.setIsAutoInc(false);
                fieldVo.setFieldType(DbTypeUtils.getValTypeEnum(dbType, rset.getString("type")));
                fieldVo.setFieldExplain("");
                fieldType= rset.getString("type").toLowerCase();
                // notnull is "1" for NOT NULL columns.
                fieldVo.setRequired("1".equals(rset.getString("notnull")));
                fieldVo.setDefaultValue(DbTypeUtils.getDefaultValue(dbType, rset.getString("dflt_value")));
                fieldVo.setFieldLength(StringUtils.getBracketVal(rset.getString("type"), 0));
                break;
            case postgresql:
                fieldVo.setFieldName(rset.getString("name"));
                fieldVo.setIsPrimaryKey("PRI".equalsIgnoreCase(rset.getString("key")));//是否是主键
                fieldVo.setIsAutoInc(false);
                fieldVo.setFieldType(DbTypeUtils.getValTypeEnum(dbType, rset.getString("type")));
                fieldVo.setFieldExplain(rset.getString("comment"));//字段描述
                fieldType= rset.getString("type").toLowerCase();
                // attnotnull is a boolean column, compared here with its text form "t".
                fieldVo.setRequired("t".equals(rset.getString("attnotnull")));
                fieldVo.setDefaultValue(DbTypeUtils.getDefaultValue(dbType, rset.getString("column_default")));
                fieldVo.setFieldLength(StringUtils.getBracketVal(rset.getString("type"), 0));
                break;
            // Unlisted types leave the FieldVo unset apart from the steps below.
            default:
                break;
        }
        // Names are lowercased for every dialect, so "USER_ID" from oracle becomes "user_id", and
        // a missing comment falls back to that name.
        if(StringUtils.isNotEmpty(fieldVo.getFieldName())){
            fieldVo.setFieldName(fieldVo.getFieldName().toLowerCase());
        }
        if(StringUtils.isEmpty(fieldVo.getFieldExplain())) {
            fieldVo.setFieldExplain(fieldVo.getFieldName());
        }
        return fieldVo;
    }

    /**
     * 所有表信息查询sql
     * @return
     * @throws Exception
     */
    private String getTablesSql() throws Exception{
        // Opens a connection only to read the database type, catalog and schema; it is closed in
        // finally before the SQL text reaches the caller.
        Connection conn = null;
        try {
            conn = DruidHelper.getConnection();
            DBTypeEnum dbType = DruidHelper.getDbType(conn);
            //获取jdbc连接中的schemaName置名称
            String db_name=conn.getCatalog();
            // Stays "" for mysql, sqlserver, oracle and sqlite, which do not use a schema below.
            String db_schema = "";
            switch (dbType) {
                case kingbase:
                case dm:
                case postgresql:
                    db_schema = conn.getSchema();
                    break;
                case db2:
                    String jdbc_url = DruidHelper.getJdbcUrl(conn, false);
                    // db2 takes the schema from the JDBC URL text after "currentSchema=" up to the
                    // next ';', e.g. "...:currentSchema=APP;x=1" gives "APP"; index must be past
                    // position 0.
                    int index=jdbc_url.indexOf("currentSchema=");
                    if(index>0) {
                        db_schema = jdbc_url.substring(index + "currentSchema=".length()).split(";")[0];
                    }
                    break;
                default:
            }

            switch (dbType) {
                case mysql:
                    // mysql lists tables of the catalog, which is the connected database name.
                    return String.format("select table_name as tableName,table_comment as 'explain' from information_schema.tables where table_schema='%s'", db_name);
                case sqlserver:
                    return "SELECT DISTINCT CONVERT(nvarchar(50),ISNULL(d.name, '')) as tableName, CONVERT(nvarchar(200),ISNULL(f.value, '')) as explain \n" +
                            "\t\tFROM syscolumns a\n" +
                            "    LEFT JOIN systypes b ON a.xusertype= b.xusertype\n" +
                            "    INNER JOIN sysobjects d ON a.id= d.id \n" +
                            "    AND d.xtype= 'U' \n" +
                            "    AND d.name<> 'dtproperties'\n" +
                            "    LEFT JOIN syscomments e ON a.cdefault= e.id\n" +
                            "    LEFT JOIN sys.extended_properties g ON a.id= g.major_id \n" +
                            "    AND a.colid= g.minor_id\n" +
                            "    LEFT JOIN sys.extended_properties f ON d.id= f.major_id \n" +
                            "    AND f.minor_id= 0";
                case kingbase:
                case postgresql:
                    // kingbase and postgresql fall back to the "public" schema when the connection
                    // reports none.
                    if(StringUtils.isEmpty(db_schema)){
                        db_schema = "public";
                    }
                    String sql="SELECT table_name as \"tableName\",cast(obj_description(b1.oid,'pg_class') as varchar) as \"explain\" \n" +
                            "FROM information_schema.tables a1,pg_class b1 where a1.table_name=b1.relname and a1.table_type='BASE TABLE' \n" +
                            "and a1.table_schema='%s' and b1.relkind = 'r' order by a1.table_name";
                    return String.format(sql, db_schema);
                case oracle:
                    return "select a.table_name as \"tableName\", b.COMMENTS as \"explain\" from user_tables a, USER_TAB_COMMENTS b WHERE a.TABLE_NAME = b.TABLE_NAME ORDER BY a.TABLE_NAME";
                case db2:
                    // db2 also falls back to "public", uppercased to "PUBLIC" in the query.
                    if(StringUtils.isEmpty(db_schema)){
                        db_schema = "public";
                    }
                    return String.format("select TABNAME AS \"tableName\",REMARKS AS \"explain\" from syscat.tables WHERE OWNERTYPE ='U' AND TABSCHEMA ='%s' order by TABNAME", db_schema.toUpperCase());
                case dm:
                    // Without a schema, dm lists the current user's tables like oracle; with one,
                    // it also joins all_tables to keep only tables owned by that schema.
                    if(StringUtils.isEmpty(db_schema)){
                        return "select a.table_name as \"tableName\", b.COMMENTS as \"explain\" from user_tables a, USER_TAB_COMMENTS b WHERE a.TABLE_NAME = b.TABLE_NAME ORDER BY a.TABLE_NAME";
                    }
                    sql="select a.table_name as \"tableName\", b.COMMENTS as \"explain\" from user_tables a, USER_TAB_COMMENTS b,all_tables c\n" +
                    "WHERE a.TABLE_NAME = b.TABLE_NAME AND a.TABLE_NAME = c.TABLE_NAME AND c.OWNER='%s' ORDER BY a.TABLE_NAME";
                    return String.format(sql, db_schema.toUpperCase());
                case sqlite:
                    return "SELECT name as tableName,'' as 'explain' FROM sqlite_master where type='table' order by name";
            }
        } catch (SQLException e) {
            // SQL errors propagate unchanged; the finally block still closes the connection.
            throw e;
        } finally {
            DruidHelper.close(conn);
        }
        // Reached only for a database type that none of the cases above handles.
        throw new RuntimeException("获取数据库所有表的sql语句尚未配置！");
    }

    /**
     * 字段详细信息sql
     * @param dbType       数据库类型
     * @param tableName    表名称
     * @return
     */
    private String getFieldsSql(DBTypeEnum dbType, String tableName) {
        // Returns one query per dialect whose output column names match what getFieldVo reads for
        // that dialect.
        switch (dbType) {
            case mysql:
                // The table name is concatenated into the text, so this query has no placeholder
                // for bindAll.
                return "show full columns from " + tableName;
            case sqlserver:
                return "SELECT Field =convert(varchar(100), a.name),\n" +
                        "    'Key'      = convert(varchar(20), case when exists(SELECT 1 FROM sysobjects where xtype='PK' and parent_obj=a.id and name in (\n" +
                        "              SELECT name FROM sysindexes WHERE indid in( SELECT indid FROM sysindexkeys WHERE id = a.id AND colid=a.colid))) then 'PRI' else '' end),\n" +
                        "\t\t'Null' = convert(varchar(20), case when a.isnullable=1 then 'YES'else 'NO' end),\n" +
                        "    Type       = convert(varchar(30), b.name),\n" +
                        "\t\tfieldLen = convert(varchar(10), COLUMNPROPERTY(a.id,a.name,'PRECISION')),\n" +
                        "\t\t'Default'=convert(varchar(200), isnull(e.text,'')),\n" +
                        "\t\tExtra=convert(varchar(20), case when COLUMNPROPERTY( a.id,a.name,'IsIdentity')=1 then 'auto_increment'else '' end),\n" +
                        "    Comment   = convert(varchar(400), isnull(g.[value],''))\n" +
                        "FROM syscolumns a left join systypes b on a.xusertype=b.xusertype\n" +
                        "inner join sysobjects d on a.id=d.id  and d.xtype='U' and  d.name<>'dtproperties'\n" +
                        "left join syscomments e on a.cdefault=e.id\n" +
                        "left join sys.extended_properties g on a.id=G.major_id and a.colid=g.minor_id  \n" +
                        "where d.name=? order by  a.id,a.colorder";
            case kingbase:
                // Same shape as the oracle and dm query except that the constraint name is
                // compared through upper().
                return "SELECT a.column_name as \"Field\", b.comments as \"Comment\",  a.data_type as \"Type\",\n" +
                        "a.data_length as \"fieldLen\", a.data_default as \"Default\", '' as \"Extra\",\n" +
                        "CASE a.nullable WHEN 'N' THEN 'NO' ELSE 'YES' END \"Null\", \n" +
                        "CASE uc.constraint_type WHEN 'P' THEN 'PRI' ELSE '' END \"Key\" \n" +
                        "FROM user_col_comments b,user_tab_columns a\n" +
                        "\tLEFT JOIN user_cons_columns ucc ON ucc.table_name = a.table_name \n" +
                        "\tAND ucc.column_name = a.column_name\n" +
                        "\tLEFT JOIN user_constraints uc ON uc.constraint_name =upper(ucc.constraint_name)  \n" +
                        "\tAND uc.constraint_type = 'P'  WHERE\n" +
                        "a.table_name = ? and a.column_name = b.column_name and b.table_name = ?";
            case oracle:
            case dm:
                return "SELECT a.column_name as \"Field\", b.comments as \"Comment\",  a.data_type as \"Type\",\n" +
                "a.data_length as \"fieldLen\", a.data_default as \"Default\", '' as \"Extra\",\n" +
                "CASE a.nullable WHEN 'N' THEN 'NO' ELSE 'YES' END \"Null\", \n" +
                "CASE uc.constraint_type WHEN 'P' THEN 'PRI' ELSE '' END \"Key\" \n" +
                "FROM user_col_comments b,user_tab_columns a\n" +
                        "\tLEFT JOIN user_cons_columns ucc ON ucc.table_name = a.table_name \n" +
                        "\tAND ucc.column_name = a.column_name\n" +
                        "\tLEFT JOIN user_constraints uc ON uc.constraint_name = ucc.constraint_name \n" +
                        "\tAND uc.constraint_type = 'P'  WHERE\n" +
                        "\ta.table_name = ? and a.column_name = b.column_name and b.table_name = ?";
            case db2:
                return " select b.name AS \"Field\",b.coltype AS \"Type\",b.REMARKS AS \"Comment\",\n" +
                        " CASE b.NULLS WHEN 'N' THEN 'NO' ELSE 'YES' END \"Null\", \n" +
                        " b.LongLength as \"fieldLen\", b.DEFAULT \"Default\", \n" +
                        "  CASE b.IDENTITY WHEN 'Y' THEN 'auto_increment' ELSE '' END \"Extra\",\n" +
                        " CASE WHEN b.KEYSEQ IS NOT NULL THEN 'PRI' ELSE '' END \"Key\"\n" +
                        "from sysibm.systables a,sysibm.syscolumns b\n" +
                        "where a.name=b.tbname  and a.name=?";
            case sqlite:
                return "select * from pragma_table_info(?)";
            case postgresql:
                // The three placeholders all receive the table name: c1 marks primary key columns
                // as 'PRI', c2 supplies defaults, and attnum > 0 keeps only user columns in column
                // order.
                return "SELECT a.attname as name, col_description(a.attrelid,a.attnum) as comment,format_type(a.atttypid,a.atttypmod) as type,\n" +
                "c1.key,a.attnotnull,c2.column_default,c2.is_identity FROM pg_class as b,pg_attribute as a left join (\n" +
                " SELECT c.column_name as field,'PRI' as key FROM information_schema.table_constraints tc \n" +
                "JOIN information_schema.constraint_column_usage AS ccu USING (constraint_schema, constraint_name) \n" +
                "JOIN information_schema.columns AS c ON c.table_schema = tc.constraint_schema AND tc.table_name = c.table_name AND ccu.column_name = c.column_name\n" +
                "where constraint_type = 'PRIMARY KEY' and tc.table_name = ?) as c1 on a.attname=c1.field\n" +
                "left join information_schema.columns c2 on a.attname=c2.column_name and c2.table_name=?\n" +
                " where b.relname = ? and a.attrelid = b.oid and a.attnum>0 order by a.attnum";
            default:
        }
        // Unsupported types end here; getColumns catches this, logs it and returns an empty list.
        throw new RuntimeException("表结构的sql语句尚未配置！");
    }

    /**
     * oracle和dm的自增键查询
     * @param conn          数据库连接
     * @param dbType        数据库类型
     * @param tableName     表名称
     * @return
     */
    private String getAutoField(Connection conn, DBTypeEnum dbType, String tableName) {
        // Returns the auto-increment column name for oracle or dm, or "" when none is found, for
        // other types, or on error; it uses the caller's connection and leaves it open.
        String sql = null;
        switch (dbType) {
            case oracle:
                sql = "select TRIGGER_BODY from all_triggers where triggering_event='INSERT' and table_name=?";
                break;
            case dm:
                sql = "select a.name NAME from SYS.SYSCOLUMNS a,all_tables b,sys.sysobjects c where a.INFO2 & 0x01 = 0x01 \n" +
                        "   and a.id=c.id and c.name= b.table_name and b.table_name = ?";
                break;
        }
        if (StringUtils.isEmpty(sql)) return "";
        PreparedStatement pStemt = null;
        ResultSet rset = null;
        try {
            pStemt = conn.prepareStatement(sql);
            // The table name is bound in upper case for both queries.
            pStemt.setString(1, tableName.toUpperCase());
            rset = pStemt.executeQuery();
            while (rset.next()) {
                if(dbType==DBTypeEnum.oracle){
                    String body = rset.getString("TRIGGER_BODY");
                    if (StringUtils.isNotEmpty(body)) {
                        int indexStart = body.indexOf(":new.");
                        int indexEnd = body.indexOf("from dual");
                        // For oracle, the first trigger with both markers past position 0 wins,
                        // and the name is the trimmed text between them: "select s.nextval into
                        // :new.id from dual" gives "id".
                        if (indexStart > 0 && indexEnd > 0) {
                            return body.substring(indexStart + ":new.".length(), indexEnd).trim();
                        }
                    }
                }else{
                    // For dm, the first non-empty NAME from the matched columns is returned.
                    String name = rset.getString("NAME");
                    if (StringUtils.isNotEmpty(name)) {
                        return name;
                    }
                }
            }
        } catch (Exception e) {
            log.error("autoField failure", e);
        } finally {
            DruidHelper.closePstmt(pStemt);
            DruidHelper.closeRs(rset);
        }
        return "";
    }

    /**
     * 是否是自增键主表
     * @param conn          数据库连接
     * @param dbType        数据库类型
     * @param tableName     表名称
     * @return
     */
    private boolean isAutoIncrTable(Connection conn, DBTypeEnum dbType, String tableName) {
        // sqlite counts sqlite_sequence rows named after the table; postgresql counts sequences
        // whose name starts with the lowercased table name, so "orders" matches "orders_id_seq".
        String sql = "";
        if(dbType==DBTypeEnum.sqlite){
            sql = "select count(1) from sqlite_sequence where name=?";
        }
        if(dbType==DBTypeEnum.postgresql){
            sql = "select count(1) from information_schema.sequences where sequence_name like ?";
        }
        if (StringUtils.isEmpty(sql)) return false;
        PreparedStatement pStemt = null;
        ResultSet rset = null;
        try {
            conn = DruidHelper.getConnection();
            pStemt = conn.prepareStatement(sql);
            if (dbType == DBTypeEnum.postgresql) {
                pStemt.setString(1, tableName.toLowerCase() + "%");
            } else {
                pStemt.setString(1, tableName.toLowerCase());
            }
            rset = pStemt.executeQuery();
            if (rset.next()) {
                // The count is parsed with fallback 0, so any row count above zero means the table
                // is auto-incrementing.
                return ValueUtils.tryParse(rset.getString(1), 0) > 0;
            }
            return false;
        } catch (Exception e) {
            // Any error is logged and reported as false, leaving the column not auto-incrementing.
            log.error("isAutoIncrTable failure", e);
            return false;
        } finally {
            DruidHelper.closePstmt(pStemt);
            DruidHelper.closeRs(rset);
        }
    }

    /**
     * 表名是否存在于当前数据库
     */
    private boolean isTableName(Connection conn, String tableName) throws SQLException {
        // An empty name is treated as not found without querying; otherwise every table of the
        // current catalog is scanned with a case-insensitive name compare, and the result set is
        // closed by try-with-resources.
        if (StringUtils.isEmpty(tableName)) return false;
        try (ResultSet rs = conn.getMetaData().getTables(conn.getCatalog(), null, null, null)) {
            while (rs.next()) {
                if (tableName.equalsIgnoreCase(rs.getString("TABLE_NAME"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 为语句中的每个参数绑定同一个值
     */
    private static void bindAll(PreparedStatement ps, String sql, String value) throws SQLException {
        // JDBC parameters are numbered from 1; each '?' character in the text takes the next
        // index, so a query with three gets indexes 1, 2 and 3.
        int index = 1;
        for (int i = 0; i < sql.length(); i++) {
            if (sql.charAt(i) == '?') {
                ps.setString(index++, value);
            }
        }
    }
}
