/*
 * Builds dynamic SQL WHERE fragments and their named bind parameters from DBParameter conditions.
 * getListWhereParams and getFormWhereParams turn request conditions or a form object into
 * DBParameter lists, matching each entry to a configured DBField for alias, column, value type and
 * optional templates. getSqlWhere then renders each condition through getDefineWhere, which
 * appends the values it binds to a shared output list. Finally it replaces the contents of the
 * caller's list with those bind values, so placeholder names in the SQL and parameter keys stay in
 * step.
 */
package com.garvorio.jdbc.utils;

import com.garvorio.enums.design.Operator;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.model.db.DBField;
import com.garvorio.model.db.DBParameter;
import com.garvorio.request.query.WhereReq;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.codec.EncodeUtils;
import com.garvorio.utils.lang.DateUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.lang.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义的sql查询，使用该方法来构建动态WHERE
 */
public class WhereUtils {
	/**
	 * Each map entry becomes a DBParameter built from key and value only, with no operator; a null
	 * map yields an empty array, and order follows the map's key iteration.
	 */
	public static DBParameter[] getArrayParams(Map<String, Object> params) {
		List<DBParameter> list = new ArrayList<DBParameter>();
		if (params != null) {
			for (String key : params.keySet()) {
				list.add(new DBParameter(key, params.get(key)));
			}
		}
		DBParameter[] parameters = new DBParameter[list.size()];
		return list.toArray(parameters);
	}

	/**
	 * A null list yields a zero-length array rather than null.
	 */
	public static DBParameter[] getArrayParams(List<DBParameter> list) {
		if (list != null) {
			DBParameter[] parameters = new DBParameter[list.size()];
			return list.toArray(parameters);
		}
		return new DBParameter[0];
	}

	/**
	 * Unlike the array overload above, every entry here is given Operator.EQ.
	 */
	public static List<DBParameter> getListParams(Map<String, Object> params) {
		List<DBParameter> list = new ArrayList<DBParameter>();
		if (params != null) {
			for (String key : params.keySet()) {
				list.add(new DBParameter(key, Operator.EQ, params.get(key)));
			}
		}
		return list;
	}

	/**
	 * Copies the array elements into a new list; null or empty input gives an empty list.
	 */
	public static List<DBParameter> getListParams(DBParameter[] params) {
		List<DBParameter> list = new ArrayList<DBParameter>();
		if (params != null && params.length > 0) {
			for (DBParameter dbParameter : params) {
				list.add(dbParameter);
			}
		}
		return list;
	}

	/**
	 * 判断是否是in或者between，例如：PLAN_ID in
	 */
	public static boolean isFieldTypeWhere(String where) {
		// The match is a plain case-sensitive substring test anywhere in the text, so "PLAN_ID in"
		// is true but "PLAN_ID IN" is false.
		if (StringUtils.isNotEmpty(where) && (where.indexOf(" in") != -1 || where.indexOf(" between") != -1)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of the first condition whose field matches ignoring case, or null when
	 * none does; wheres and field must not be null.
	 */
	public static Object getWhereValue(List<WhereReq> wheres, String field) {
		Object value = null;
		for (WhereReq where : wheres) {
			if (field.equalsIgnoreCase(where.getField())) {
				value = where.getValue();
				break;
			}
		}
		return value;
	}

	// 获取最近几天的where条件
	public static String getDateDiffWhere(String field, int differ_days) {
		// The count is incremented before being negated, so with differ_days 7 the start comes
		// from dayAddNum(-8) at 23:59:59 and the end from dayAddNum(1) at 00:00:00, both compared
		// strictly.
		differ_days++;
		String start_date = DateUtils.formatDate(DateUtils.dayAddNum(0 - differ_days), "yyyy-MM-dd 23:59:59");
		String end_date = DateUtils.formatDate(DateUtils.dayAddNum(1), "yyyy-MM-dd 00:00:00");
		// Dates are written into the SQL text as quoted literals here, not as bound parameters.
		String where = StringUtils.format("({0}>'{1}'", field, start_date);
		where += StringUtils.format(" and {0}<'{1}')", field, end_date);
		return where;
	}

	/**
	 * linkType defaults to "and"; each non-empty fragment is prefixed with a space and the
	 * connector, e.g. " and a = k1 and b like k2", while empty fragments are skipped.
	 */
	public static String getSqlWhere(List<DBParameter> list, String linkType) {
		if (list != null && list.size() > 0) {
			if (StringUtils.isEmpty(linkType)) {
				linkType = "and";
			}
			List<DBParameter> params = new ArrayList<>();
			StringBuilder sb = new StringBuilder();
			for (DBParameter dbParameter : list) {
				String where = WhereUtils.getDefineWhere(dbParameter, params);
				if (StringUtils.isNotEmpty(where)) {
					sb.append(String.format(" %s %s", linkType, where));
				}
			}
			// The caller's list is cleared and refilled with the bind values, in the same order as
			// the placeholders appear; a null or empty list is left untouched and "" is returned.
			list.clear();
			for (DBParameter dbParameter : params) {
				list.add(dbParameter);
			}
			return sb.toString();
		}
		return "";
	}

	/**
	 * 获取自定义的where条件，例如：id in(2,5) ， sql查询的where条件
	 */
	public static String getDefineWhere(DBParameter para, List<DBParameter> whereParams) {
		// aliasName is the column expression written into SQL; paramKey is the placeholder that
		// appears in the fragment and as the bound parameter's key.
		String aliasName = para.getFieldName(true);
		String paramKey = para.getPrefixKey();

		// Missing or unknown operator codes fall back to EQ.
		Operator oper = EnumUtils.getEnumByCode(para.getOperator(), Operator.class, Operator.EQ);
		String where = "";
		String operator = oper.getVal();
		// A configured opWhere is a template already holding paramKey; it is used as is, except
		// that for in/not in paramKey is replaced by the generated placeholder list. Operators not
		// listed below leave the result empty, and toWhere is not applied on this path.
		if (StringUtils.isNotEmpty(para.getOpWhere())) {
			switch (operator) {
				case "=":
				case "!=":
				case ">":
				case ">=":
				case "<":
				case "<=":
					where = para.getOpWhere();
					whereParams.add(new DBParameter(paramKey, para.getOrgVal()));
					break;
				case "in":
				case "not in":
					String inValue = getInParams(paramKey, para.getValue(), para.getValType(), whereParams);
					if (StringUtils.isNotEmpty(inValue)) {
						// 每个值使用独立的占位参数
						where = para.getOpWhere().replace(paramKey, inValue);
					}
					break;
				case "like":
				case "left_like":
				case "right_like":
					where = para.getOpWhere();
					if (operator.equals("like")) {
						whereParams.add(new DBParameter(paramKey, "%" + para.getValue() + "%"));
					}
					// like left
					if (operator.equals("left_like")) {
						whereParams.add(new DBParameter(paramKey, para.getValue() + "%"));
					}
					// like right
					if (operator.equals("right_like")) {
						whereParams.add(new DBParameter(paramKey, "%" + para.getValue()));
					}
					break;
				case "between":
					// The template path needs both range ends and binds them as paramKey+"Start"
					// and paramKey+"End"; with either end missing no condition is produced.
					String[] values = getBetWeenValue(para.getValue());
					String val_1 = values.length > 0 ? values[0] : "";
					String val_2 = values.length > 1 ? values[1] : "";
					if (!StringUtils.isEmpty(val_1) && !StringUtils.isEmpty(val_2)) {
						where = para.getOpWhere();
						whereParams.add(new DBParameter(paramKey + "Start", ValueUtils.getTypeVal(val_1, para.getValType())));
						whereParams.add(new DBParameter(paramKey + "End", ValueUtils.getTypeVal(val_2, para.getValType())));
					}
					break;
			}
			return where;
		}
		// Without a template the fragment is generated from aliasName, the operator and paramKey.
		switch (operator) {
			case "=":
			case "!=":
			case ">":
			case ">=":
			case "<":
			case "<=":
				where = String.format("%s %s %s", aliasName, operator, paramKey);
				whereParams.add(new DBParameter(paramKey, para.getOrgVal()));
				break;
			case "in":
			case "not in":
				// With paramKey k and value "2,5" this gives "k_in0,k_in1" and the fragment "alias
				// in(k_in0,k_in1)"; an empty value drops the condition.
				String inValue = getInParams(paramKey, para.getValue(), para.getValType(), whereParams);
				if (StringUtils.isNotEmpty(inValue)) {
					// 每个值使用独立的占位参数
					where = String.format("%s %s(%s)", aliasName, operator, inValue);
				}
				break;
			case "like":
			case "left_like":
			case "right_like":
				where = String.format("%s like %s", aliasName, paramKey);
				if (operator.equals("like")) {
					whereParams.add(new DBParameter(paramKey, "%" + para.getValue() + "%"));
				}
				// like left
				if (operator.equals("left_like")) {
					whereParams.add(new DBParameter(paramKey, para.getValue() + "%"));
				}
				// like right
				if (operator.equals("right_like")) {
					whereParams.add(new DBParameter(paramKey, "%" + para.getValue()));
				}
				break;
			case "between":
				// Empty tokens are kept, so "10,20" gives between k_1 and k_2, "10," gives >= k,
				// ",20" gives <= k, and no value on either side gives no condition.
				String[] values = getBetWeenValue(para.getValue());
				String val_1 = values.length > 0 ? values[0] : "";
				String val_2 = values.length > 1 ? values[1] : "";
				if (!StringUtils.isEmpty(val_1) && !StringUtils.isEmpty(val_2)) {
					where = String.format("%s between %s_1 and %s_2", aliasName, paramKey, paramKey);
					whereParams.add(new DBParameter(paramKey + "_1", ValueUtils.getTypeVal(val_1, para.getValType())));
					whereParams.add(new DBParameter(paramKey + "_2", ValueUtils.getTypeVal(val_2, para.getValType())));
				} else if (!StringUtils.isEmpty(val_1)) {
					where = String.format("%s >= %s", aliasName, paramKey);
					whereParams.add(new DBParameter(paramKey, ValueUtils.getTypeVal(val_1, para.getValType())));
				} else if (!StringUtils.isEmpty(val_2)) {
					where = String.format("%s <= %s", aliasName, paramKey);
					whereParams.add(new DBParameter(paramKey, ValueUtils.getTypeVal(val_2, para.getValType())));
				}
				break;
			// Null checks bind no parameter.
			case "is_null":
				where = String.format("%s is null", aliasName);
				break;
			case "is_not_null":
				where = String.format("%s is not null", aliasName);
				break;
			case "late":
				// This changes the caller's parameter. A non-numeric value counts as 0, and unlike
				// getDateDiffWhere there is no increment: with 3 the start comes from
				// dayAddNum(-3) at 23:59:59 and the end from dayAddNum(1) at 00:00:00, both bound
				// as Timestamp.
				para.setValType(FieldTypeEnum.Integer);
				int differ_days = ValueUtils.tryParse(para.getOrgVal(), 0);
				String start_date = DateUtils.formatDate(DateUtils.dayAddNum(0 - differ_days), "yyyy-MM-dd 23:59:59");
				String end_date = DateUtils.formatDate(DateUtils.dayAddNum(1), "yyyy-MM-dd 00:00:00");
				where = String.format("(%s > %s_start and %s < %s_end)", aliasName, paramKey, aliasName, paramKey);
				whereParams.add(new DBParameter(paramKey + "_start", ValueUtils.getTypeVal(start_date, FieldTypeEnum.Timestamp)));
				whereParams.add(new DBParameter(paramKey + "_end", ValueUtils.getTypeVal(end_date, FieldTypeEnum.Timestamp)));
				break;
		}
		// 替换字段部分 -- 特殊处理情况
		if (StringUtils.isNotEmpty(para.getToWhere()) && StringUtils.isNotEmpty(where)) {
			where = para.getToWhere().replace(paramKey, where);
		}
		// An empty string tells getSqlWhere to skip this condition.
		return where;
	}

	public static String[] getBetWeenValue(String value, String... separatorChars) {
		// The value is passed through sqlFilter before splitting; the separator defaults to ",".
		value = EncodeUtils.sqlFilter(value);
		return StringUtils.splitPreserveAllTokens(value, (separatorChars.length > 0) ? separatorChars[0] : ",");
	}

	// 为In集合的每个值生成占位参数，返回逗号分隔的占位名
	private static String getInParams(String paramKey, String value, FieldTypeEnum valType, List<DBParameter> whereParams) {
		// Returning "" makes the caller emit no condition.
		if (StringUtils.isEmpty(value)) {
			return "";
		}
		String[] items = StringUtils.split(value, ",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			// String items keep their surrounding spaces as part of the value; other types are
			// trimmed before conversion with getTypeVal.
			String item = FieldTypeEnum.String == valType ? items[i] : items[i].trim();
			String key = paramKey + "_in" + i;
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(key);
			whereParams.add(new DBParameter(key, ValueUtils.getTypeVal(item, valType)));
		}
		return sb.toString();
	}

	// 格式化In集合的值
	public static String getInValue(String value, FieldTypeEnum valType) {
		// Inlines the list as SQL text: for String type "a,b" becomes "'a','b'", other types are
		// returned after filtering.
		if (StringUtils.isEmpty(value)) {
			return "";
		}

		value = EncodeUtils.sqlFilter(value);
		if (FieldTypeEnum.String == valType) {
			return "'" + StringUtils.replace(value, ",", "','") + "'";
		}
		return value;
	}

	// 根据查询条件生成SQL WHERE参数列表
	public static List<DBParameter> getListWhereParams(List<DBField> fields, List<WhereReq> wheres) {
		List<DBParameter> params = new ArrayList<>();
		// A null condition list yields an empty list.
		if (wheres == null) {
			return params;
		}
		for (WhereReq where : wheres) {
			String fieldName = where.getField();
			DBField field = DbFieldUtils.getDBField(fields, fieldName);
			if (field == null) {
				continue;
			}
			// 优先使用列上配置的查询方式
			Operator operator = EnumUtils.getEnumByCode(field.operator, Operator.class, null);
			// An operator configured on the column takes priority over the one sent with the
			// condition.
			if (operator == null) {
				// 未配置时使用查询条件的查询方式
				operator = EnumUtils.getEnumByCode(where.getOperator(), Operator.class, Operator.EQ);
			}
			// 除了空值查询，其他查询方式都要填值，没传值时不查询这个字段
			if (Operator.NULL != operator && Operator.NOTNULL != operator && StringUtils.isEmpty(where.getValue())) {
				// Conditions with no value are skipped, except null and not-null checks, which
				// need none.
				continue;
			}
			// The parameter is keyed by the column's camelName, not the field name from the
			// request.
			DBParameter parameter = new DBParameter(field.camelName, operator, where.getValue());
			parameter.setAlias(field.alias);
			parameter.setColumn(field.column);
			parameter.setValType(DbTypeUtils.getValTypeEnum(field.valType));
			parameter.setToWhere(field.toWhere);
			parameter.setOpWhere(field.opWhere);
			params.add(parameter);
		}
		return params;
	}

	// 根据查询表单的值生成SQL WHERE参数列表
	public static <T> List<DBParameter> getFormWhereParams(List<DBField> fields, T formWhere) {
		List<DBParameter> params = new ArrayList<>();
		if (formWhere == null) {
			return params;
		}
		List<DBField> fieldParams = DbFieldUtils.getFormValues(formWhere);
		for (DBField paraField : fieldParams) {
			String paramName = paraField.camelName;
			// 范围查询的Start、End参数对应到原字段
			DBField field = DbFieldUtils.getDBField(fields, paramName);
			if (field == null) {
				// Range inputs map back to their column, e.g. "createTimeStart" to "createTime"
				// and "createTimeEnd" to "createTime".
				if (paramName.endsWith("Start")) {
					field = DbFieldUtils.getDBField(fields, paramName.substring(0, paramName.length() - 5));
				}
				if (paramName.endsWith("End")) {
					field = DbFieldUtils.getDBField(fields, paramName.substring(0, paramName.length() - 3));
				}
			}
			if (field == null) {
				continue;
			}
			String camelName = field.camelName;
			String camelNameStart = field.camelName + "Start";
			String camelNameEnd = field.camelName + "End";

			// 类型的处理
			Operator operator = null;
			// An exact name match means EQ, or for String columns the configured operator with
			// LIKE as fallback; the Start suffix means GE and End means LE.
			if (camelName.equalsIgnoreCase(paramName)) {
				operator = Operator.EQ;
				// 给字符串默认增加模糊查询 , 如果配置了查询方式，使用配置的查询方式
				if ("String".equals(field.valType)) {
					operator = EnumUtils.getEnumByCode(field.operator, Operator.class, Operator.LIKE);
				}
			} else if (camelNameStart.equalsIgnoreCase(paramName)) {
				operator = Operator.GE;
			} else if (camelNameEnd.equalsIgnoreCase(paramName)) {
				operator = Operator.LE;
			}
			// Names that fit none of the three forms are skipped.
			if (operator == null) {
				continue;
			}

			// Keeping paramName, suffix included, gives Start and End conditions distinct
			// placeholder keys.
			DBParameter parameter = new DBParameter(paramName, operator, paraField.value);
			parameter.setAlias(field.alias);
			parameter.setColumn(field.column);
			parameter.setValType(DbTypeUtils.getValTypeEnum(field.valType));
			parameter.setToWhere(field.toWhere);
			parameter.setOpWhere(field.opWhere);
			params.add(parameter);
		}
		return params;
	}
}
