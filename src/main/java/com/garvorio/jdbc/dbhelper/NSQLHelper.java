/*
 * Turns SQL written with @name placeholders into JDBC ? placeholders and binds values by name. The
 * constructor scans the text once, recording parameter names in order of appearance. setParameters
 * then matches DBParameter key names to those positions. Names are lowercased on both sides, so
 * matching ignores case.
 */
package com.garvorio.jdbc.dbhelper;

import com.garvorio.model.db.DBParameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 命名参数sql：把 @参数名 转为jdbc的 ? 并按参数名赋值，参数名不区分大小写
 */
public class NSQLHelper {

    private final String sql;
    /**
     * sql中依次出现的参数名，小写
     */
    private final List<String> names = new ArrayList<>();

    private NSQLHelper(String namedSql) {
        StringBuilder sb = new StringBuilder();
        char quote = 0;
        int i = 0;
        while (i < namedSql.length()) {
            char c = namedSql.charAt(i);
            if (quote != 0) {
                // The literal ends at the next identical quote. A doubled quote as in 'it''s'
                // closes and reopens, which keeps the scanner inside the literal.
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '@' && i + 1 < namedSql.length() && isNameChar(namedSql.charAt(i + 1))) {
                int end = i + 1;
                while (end < namedSql.length() && isNameChar(namedSql.charAt(end))) {
                    end++;
                }
                // Example: "id = @Id or pid = @id" gives "id = ? or pid = ?" with names [id, id].
                names.add(namedSql.substring(i + 1, end).toLowerCase());
                sb.append('?');
                // continue skips the shared append below, so the name characters are not copied
                // into the SQL.
                i = end;
                continue;
            }
            sb.append(c);
            i++;
        }
        this.sql = sb.toString();
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * 解析命名参数sql
     * @param sql       带 @参数名 的sql
     */
    public static NSQLHelper get(String sql) {
        return new NSQLHelper(sql);
    }

    /**
     * jdbc的sql
     */
    public String getSql() {
        return sql;
    }

    /**
     * 按参数名给预处理语句赋值，同名参数可出现多次，无对应参数时为null
     * @param sql       原sql
     * @param ps        预处理语句
     * @param params    参数
     * @throws SQLException
     */
    public void setParameters(String sql, PreparedStatement ps, DBParameter... params) throws SQLException {
        // A later parameter with the same name, ignoring case, overwrites an earlier one;
        // getKeyName strips a leading @, so id and @id match alike.
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            for (DBParameter param : params) {
                values.put(param.getKeyName().toLowerCase(), param.getOrgVal());
            }
        }
        for (int i = 0; i < names.size(); i++) {
            // A name with no matching parameter binds null; parameters whose names never appear in
            // the SQL are ignored.
            Object value = values.get(names.get(i));
            // A plain java.util.Date becomes a Timestamp with the same milliseconds, so the time
            // of day is kept; JDBC date, time and timestamp types pass through as they are.
            if (value instanceof java.util.Date && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Time)
                    && !(value instanceof Timestamp)) {
                value = new Timestamp(((java.util.Date) value).getTime());
            }
            // JDBC parameter indexes are 1-based, hence i + 1.
            ps.setObject(i + 1, value);
        }
    }
}
