/*
 * Builds fragments of Java source text for generated model, mapper and export classes from a table
 * description (a BuildTable and its list of BuildField). Most methods walk the table's fields and
 * filter them by key-generation type, field tag or model suffix. They append annotation and
 * field-declaration lines to a StringBuffer and return it as a string, or return "" when the table
 * or its field list is null. The longest path is modelPropertyList: for each field it stacks
 * format, ApiModelProperty, JSON, Excel and Column annotations, and for dictionary fields it calls
 * modelTextProperty, which combines getModelExcel and getModelDict. All members are static and
 * keep no state, so position counters are local to each call.
 */
package com.garvorio.generate.utils;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.IdType;
import com.garvorio.enums.field.SpecialVal;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.model.DictItem;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * java代码构建工具类
 *
 */
public class BuildJavaUtils {

    public static String modelPropertyList(BuildConfig config, BuildTable buildTable, String suffix) {
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        int index = 1;
        boolean isLeaf = false;//是否有is_leaf字段
        // This pre-scan is needed because the tree properties added after the main loop depend on
        // whether any field is named is_leaf, wherever it sits in the list.
        for (BuildField field : buildTable.fields) {
            if ("is_leaf".equals(field.getFieldName())) {
                isLeaf = true;
            }
        }
        for (BuildField field : buildTable.fields) {
            // Skipped fields take no position number, so the remaining positions stay consecutive.
            if ("Resp".equals(suffix) && field.fieldTag == FieldTag.LEAF && !"is_leaf".equals(field.getFieldName())) {
                continue; //响应Resp只保留名为is_leaf的叶子节点字段
            }
            String javaType = field.getFieldType().getVal();
            String required = field.getRequired().toString();
            FieldTypeEnum fieldType = field.getFieldType();
            String fieldExplain = field.getFieldExplain();
            // Date, Time and Timestamp fields get both a binding pattern and a JSON pattern, and
            // the format is appended to the explanation so it shows in the API description. The
            // leading newline separates these annotations from the previous declaration.
            if (fieldType == FieldTypeEnum.Date) {
                fieldExplain = fieldExplain + "(格式：2000-01-01)";
                javaString.append("\n\t@DateTimeFormat(pattern = \"yyyy-MM-dd\")\n");
                javaString.append("\t@JsonFormat(pattern = \"yyyy-MM-dd\")");
            } else if (fieldType == FieldTypeEnum.Time) {
                fieldExplain = fieldExplain + "(格式：00:00:00)";
                javaString.append("\n\t@DateTimeFormat(pattern = \"HH:mm:ss\")\n");
                javaString.append("\t@JsonFormat(pattern = \"HH:mm:ss\")");
            } else if (fieldType == FieldTypeEnum.Timestamp) {
                fieldExplain = fieldExplain + "(格式：2000-01-01 00:00:00)";
                javaString.append("\n\t@DateTimeFormat(pattern = \"yyyy-MM-dd HH:mm:ss\")\n");
                javaString.append("\t@JsonFormat(pattern = \"yyyy-MM-dd HH:mm:ss\")");
            }
            // Resp models leave out the required attribute. Every other suffix writes the field's
            // required flag as true or false.
            if (!"Resp".equals(suffix)) {
                javaString.append(String.format("\n\t@ApiModelProperty(value = \"%s\", required = %s, position = %d)\n", fieldExplain, required, index++));
            } else {
                javaString.append(String.format("\n\t@ApiModelProperty(value = \"%s\", position = %d)\n", fieldExplain, index++));
            }
            // Only Long fields with a generation type other than NONE are written as JSON strings,
            // and never in Resp models.
            if (field.idGenType != IdType.NONE && "Long".equals(javaType) && !"Resp".equals(suffix)) { //Long主键序列化为字符串
                javaString.append("\t@JsonSerialize(using = ToStringSerializer.class)\n");
            }
            // Dictionary fields get no @Excel on the raw value. Their Excel column is emitted on
            // the companion Text property built by modelTextProperty.
            boolean isDict = isModelDict(field);
            if (!isDict) {
                javaString.append(getModelExcel(field)); //非字典字段加@Excel注解
            }
            // Only the "Po" suffix gets database column mapping.
            if ("Po".equals(suffix)) {
                javaString.append(getModelColumn(field));
            }
            javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + ";\n");
            if (isDict) {
                // index has already been advanced past this field's own position, so index - 1
                // gives the Text property the same position as its source field.
                javaString.append(modelTextProperty(config, field, index - 1)); //字典字段追加文本属性
            }
        }
        // Tree properties are added only for Resp models of tables with a parent-id field.
        // children is typed by the same model: modelName "Dept" gives ArrayList<DeptResp>. isLeaf
        // is skipped when a real is_leaf column already exists.
        if (buildTable.pidField != null && "Resp".equals(suffix)) { //添加树形结构属性
            if (!isLeaf) { //没有叶子节点字段时添加
                javaString.append(String.format("\n\t@ApiModelProperty(value = \"是否叶子结点\", position = %d)", index++));
                javaString.append("\n\tprivate Boolean isLeaf;\n");
            }
            javaString.append(String.format("\n\t@ApiModelProperty(value = \"子结点集合\", position = %d)", index++));
            javaString.append(String.format("\n\tArrayList<%s%s> children;\n", buildTable.modelName, suffix));
        }

        return javaString.toString();
    }

    /**
     * 判断是否字典字段
     */
    public static boolean isModelDict(BuildField field) {
        // Either a non-empty dictionary key or at least one inline dictionary item is enough to
        // make a field a dictionary field.
        if (StringUtils.isNotEmpty(field.getDictKey())) {
            return true;
        }
        List<DictItem> dictKeys = field.getDictItems();
        if (dictKeys != null && dictKeys.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 模型字段@Excel注解
     */
    public static String getModelExcel(BuildField field) {
        StringBuffer javaString = new StringBuffer();
        // Any field with a key-generation type other than NONE yields "", so key columns never get
        // an Excel annotation. Both key branches return the same result.
        if (field.idGenType == IdType.AUTO) { //主键，自增1
            return "";
        } else if (field.idGenType != IdType.NONE) {//主键，自定义
            return "";
        } else {
            // The annotation is left open so that pattern and cellType options can be appended
            // before the closing parenthesis.
            javaString.append(String.format("\t@Excel(name = \"%s\", text = \"%s\"", field.getFieldCamelName(), field.getFieldExplain()));
        }
        FieldTypeEnum fieldType = field.getFieldType();
        if (fieldType == FieldTypeEnum.Date) {
            javaString.append(", pattern = \"yyyy-MM-dd\"");
        } else if (fieldType == FieldTypeEnum.Time) {
            javaString.append(", pattern = \"HH:mm:ss\"");
        } else if (fieldType == FieldTypeEnum.Timestamp) {
            javaString.append(", pattern = \"yyyy-MM-dd HH:mm:ss\"");
        }
        String javaType = field.getFieldType().getVal();
        List<DictItem> dictKeys = field.getDictItems();
        // NUMERIC cells are used only for Integer, Long or Double fields that have no dictionary
        // items, no dictionary key and no PID tag. So a Long PID field keeps text cells. When
        // modelTextProperty calls this for a dictionary field, the dictionary checks keep the Text
        // column as text.
        if ((dictKeys == null || dictKeys.size() == 0) && ("Integer".equals(javaType) || "Long".equals(javaType) || "Double".equals(javaType))
                && field.getFieldTag() != FieldTag.PID && StringUtils.isEmpty(field.getDictKey())) {//树Id字段必须为文本字符，不能修改为数值类型
            javaString.append(", cellType = ColumnType.NUMERIC");
        }
        javaString.append(")\n");
        return javaString.toString();
    }

    /**
     * 模型字典字段读取Text的@DictText注解
     * 
     * @Excel(name = "sfqy", text = "是否启用")
     * @DictText(valName = "sfqy", dictEnum = IsStartEnum.class)
     * private String sfqyText;
     */
    public static String getModelDict(BuildConfig config, BuildField field) {
        StringBuffer javaString = new StringBuffer();
        // valName ties the Text property back to its source field by camel name.
        javaString.append(String.format("\t@DictText(valName = \"%s\"", field.getFieldCamelName()));
        List<DictItem> dictKeys = field.getDictItems();
        if (dictKeys != null && dictKeys.size() > 0) {
            // Inline items resolve first to the common enum class name from BuildEnumUtils. If
            // that is empty, the name is built from the upper-camel field name plus "Enum".
            String dictEnum = BuildEnumUtils.getCommonEnumCalssName(field); //优先使用通用枚举类
            if (StringUtils.isNotEmpty(dictEnum)) {
                javaString.append(String.format(", dictEnum = %s.class", dictEnum));
            } else {
                dictEnum = StringUtils.transferToCamel(field.getFieldName(), true); //首字母大写
                javaString.append(String.format(", dictEnum = %sEnum.class", dictEnum));
            }
        }
        // dictKey is appended independently, so a field with both inline items and a key gets both
        // dictEnum and dictKey.
        if (StringUtils.isNotEmpty(field.getDictKey())) {
            javaString.append(String.format(", dictKey = \"%s\"", field.getDictKey()));
        }
        javaString.append(")\n");
        return javaString.toString();
    }

    /**
     * 模型字段@Column注解
     */
    public static String getModelColumn(BuildField field) {
        StringBuffer javaString = new StringBuffer();
        // The column name is the raw database field name, not the camel name used for the Java
        // property.
        javaString.append(String.format("\t@Column(name = \"%s\"", field.getFieldName()));
        // Key fields get an idType taken from their generation type's name and never a required
        // flag. required = true is written only for non-key required fields.
        if (field.idGenType != IdType.NONE) {
            javaString.append(String.format(", idType = IdType.%s", field.idGenType.toString()));
        } else if (field.getRequired()) {
            javaString.append(", required = true");
        }
        // Only one default is emitted, chosen by the first matching tag in this chain, and
        // tag-based defaults take precedence over the field's own defaultValue. MTIME and MUID
        // write modDefVal; the other tags and plain defaults write addDefVal.
        if (FieldTag.MTIME == field.getFieldTag()) {
            javaString.append(String.format(", modDefVal = \"%s\"", SpecialVal.NOW.getVal()));
        } else if (FieldTag.MUID == field.getFieldTag()) {
            javaString.append(String.format(", modDefVal = \"%s\"", SpecialVal.USERID.getVal()));
        } else if (FieldTag.CUID == field.getFieldTag()) {
            javaString.append(String.format(", addDefVal = \"%s\"", SpecialVal.USERID.getVal()));
        } else if (FieldTag.OID == field.getFieldTag()) {
            javaString.append(String.format(", addDefVal = \"%s\"", SpecialVal.ORGID.getVal()));
        } else if (FieldTag.DID == field.getFieldTag()) {
            javaString.append(String.format(", addDefVal = \"%s\"", SpecialVal.DEPTID.getVal()));
        } else if (FieldTag.ORDER == field.getFieldTag()) {
            javaString.append(String.format(", addDefVal = \"%s\"", SpecialVal.MAX.getVal())); //序号默认值为最大
        } else if (StringUtils.isNotEmpty(field.defaultValue)) {
            javaString.append(String.format(", addDefVal = \"%s\"", field.defaultValue));
        }
        // The fieldTag attribute is written for any tag that is set and is not NOT_SET.
        if (field.getFieldTag() != null && field.getFieldTag() != FieldTag.NOT_SET && field.getFieldTag() != FieldTag.NOT_SET) {
            javaString.append(String.format(", fieldTag = FieldTag.%s", field.getFieldTag().name()));
        }
        javaString.append(")\n");
        return javaString.toString();
    }

    /**
     * 字典字段的文本属性，如：
     * @Excel(name = "xbm", text = "性别")
     * @DictText(valName = "xbm", dictEnum = SexEnum.class)
     * private String xbmText;
     */
    public static String modelTextProperty(BuildConfig config, BuildField buildField, int index) {
        // Builds the String companion of a dictionary field. It has an ApiModelProperty whose
        // explanation carries the "_文本" suffix, the Excel annotation from getModelExcel, the
        // DictText annotation from getModelDict, and a field named camel name plus "Text". The
        // caller supplies the position.
        if (buildField == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        javaString.append(String.format("\n\t@ApiModelProperty(value = \"%s_文本\", position = %d)\n", buildField.getFieldExplain(), index++));
        javaString.append(getModelExcel(buildField));
        javaString.append(getModelDict(config, buildField));
        javaString.append("\tprivate String " + buildField.getFieldCamelName() + "Text;\n");
        return javaString.toString();
    }

    public static String getEnumTexts(List<DictItem> dictItems) {
        // A null list gives "". Otherwise the labels are joined in order with the Chinese
        // enumeration comma.
        if (dictItems == null) return "";
        List<String> lables = new ArrayList<>();
        for (DictItem item : dictItems) {
            lables.add(item.label);
        }
        return StringUtils.joinAsList(lables, "、");
    }

    /**
     * title: modelReqPropertys
     * description: Req模型属性
     * @param config: BuildConfig
     * @param buildTable: BuildTable
     * @return java.lang.String
     */
    public static String modelReqPropertys(BuildConfig config, BuildTable buildTable) {
        // Emits request-model fields with validation annotations. Only form fields and
        // ORDER-tagged fields are included, and positions count only those fields.
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        int index = 1;
        for (BuildField field : buildTable.fields) {
            // The empty branch means keep the field; every other field is skipped.
            if (field.isFormField || field.fieldTag == FieldTag.ORDER) { //表单字段及排序字段
            } else {
                continue;
            }
            String javaType = field.getFieldType().getVal();
            String required = field.getRequired().toString();
            // Key fields are always documented as optional. Their not-null check below is limited
            // to the Update validation group.
            if (field.idGenType != IdType.NONE) { //主键不标记为必填
                required = "false";
            }
            javaString.append(String.format("\t@ApiModelProperty(value = \"%s\", required = %s, position = %d)\n", field.getFieldExplain(), required, index++));

            // Required String fields get NotBlank and other types get NotNull. Required non-String
            // key fields also get Range with min 1, in the Update group only.
            if (field.getRequired()) { //必填字段
                boolean isId = field.idGenType != IdType.NONE;
                String groupStr = isId ? ", groups = {Update.class}" : "";
                if ("String".equals(javaType)) {
                    javaString.append(String.format("\t@NotBlank(message = \"%s不能为空\"%s)\n", field.getFieldExplain(), groupStr));
                } else {
                    javaString.append(String.format("\t@NotNull(message = \"%s不能为空\"%s)\n", field.getFieldExplain(), groupStr));
                }
                //主键
                if (isId && !"String".equals(javaType)) {
                    javaString.append("\t@Range(min = 1, message = \"主键值必须大于0\", groups = {Update.class})\n");
                }
            }
            //限制长度
            if ("String".equals(javaType) && field.fieldLength.intValue() > 0) {
                // A length limit is added only to String fields whose fieldLength is positive; the
                // same value fills both the max and the message.
                javaString.append(String.format("\t@Length(max = %d, message = \"%s最大长度%d个字符\")\n", field.fieldLength, field.getFieldExplain(), field.fieldLength));
            }
            //字典枚举类约束
            List<DictItem> fieldKeys = field.getDictItems();
            if (fieldKeys != null && fieldKeys.size() > 0) {
                // The per-field enum name is the default, and a non-empty common enum class name
                // replaces it.
                String validEnum = StringUtils.transferToCamel(field.getFieldName(), true) + "Enum"; //数据字典（IsStartEnum）
                String commonEnumCalssName = BuildEnumUtils.getCommonEnumCalssName(field); //优先使用通用枚举类
                if (StringUtils.isNotEmpty(commonEnumCalssName)) {
                    validEnum = commonEnumCalssName;
                }
                String texts = getEnumTexts(fieldKeys);
                // The joined label length decides the message. Labels 是 and 否 join to "是、否", which
                // is 3 characters, so the message lists them. Text of 5 or more characters falls
                // back to the generic "列表中选项" wording.
                if (texts.length() < 5) { //选项文本较短时直接列出
                    javaString.append(String.format("\t@ValidEnum(target = %s.class, message = \"%s必须为%s\")\n", validEnum, field.getFieldExplain(), texts));
                } else {
                    javaString.append(String.format("\t@ValidEnum(target = %s.class, message = \"%s必须为列表中选项\")\n", validEnum, field.getFieldExplain()));
                }
            }
            //基于注解，检查是否已存在
            if (field.isUnique) {
                // The uniqueness check is keyed by the raw column name, not the camel name.
                javaString.append(String.format("\t@ValidUnique(field = \"%s\", message = \"该%s已经存在\")\n", field.getFieldName(), field.getFieldExplain()));
            }

            // Each property ends with a blank line, so consecutive properties are separated.
            javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + ";\n\n");
        }
        return javaString.toString();
    }

    /**
     * title: modelParamPropertys
     * description: Param模型属性
     * @param buildTable: BuildTable
     * @return java.lang.String
     */
    public static String modelParamPropertys(BuildTable buildTable) {
        // Emits plain query-parameter fields with no validation. It skips key fields and any field
        // whose tag is in the housekeeping list below.
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        int index = 1;
        for (BuildField field : buildTable.fields) {
            if (field.idGenType != IdType.NONE) { //主键或UID
                continue;
            }
            // getFieldTag must be non-null here, because switching on a null enum throws
            // NullPointerException. The continue in the matched cases moves the for loop to the
            // next field; unlisted tags fall through to emission.
            switch (field.getFieldTag()) {
                case PK:
                case PARENT_ID:
                case PID:
                case ORDER:
                case CUID:
                case MTIME:
                case MUID:
                case MID:
                case OID:
                case DID:
                case AUID:
                case ADID:
                case ISDEL:
                case DEL:
                    continue;
            }
            String javaType = field.getFieldType().getVal();
            javaString.append(String.format("\t@ApiModelProperty(value = \"%s\", position = %d)\n", field.getFieldExplain(), index++));
            javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + ";\n\n");
        }
        return javaString.toString();
    }

    /**
     * title: modelFormPropertys
     * description: Form模型属性
     * @param buildTable: BuildTable
     * @return java.lang.String
     */
    public static String modelFormPropertys(BuildTable buildTable) {
        // Uses the same skip rules as modelParamPropertys. In addition, NUMBER, DATE, TIME and
        // DATETIME input types become a pair of Start/End range properties.
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        int index = 1;
        for (BuildField field : buildTable.fields) {
            if (field.idGenType != IdType.NONE) { //主键或UID
                continue;
            }
            switch (field.getFieldTag()) {
                case PK:
                case PARENT_ID:
                case PID:
                case ORDER:
                case CUID:
                case MTIME:
                case MUID:
                case MID:
                case OID:
                case DID:
                case AUID:
                case ADID:
                case ISDEL:
                case DEL:
                    continue;
            }
            boolean isRange = false;
            // xType must also be non-null for this switch. Any input type not listed leaves
            // isRange false.
            switch (field.xType) {
                case NUMBER:
                case DATE:
                case TIME: //时间也需要区间比较
                case DATETIME:
                    isRange = true;
                    break;
            }
            String javaType = field.getFieldType().getVal();
            // Range is turned off for fields with dictionary items, or whose camel name contains
            // "Id" after the first character. schoolId has indexOf 6, so it becomes a single
            // property. A name beginning with "Id" returns 0 and is not caught.
            if ((field.getDictItems() != null && field.getDictItems().size() > 0) || field.getFieldCamelName().indexOf("Id") > 0) { //数值字段，可能为枚举类型或ID
                isRange = false; //不要范围控制
            }
            if (!isRange) {
                javaString.append(String.format("\t@ApiModelProperty(value = \"%s\", position = %d)\n", field.getFieldExplain(), index++));
                javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + ";\n\n");
            } else {
                // Non-temporal ranges keep the Java type and are labelled 最小/最大. Date, Time and
                // Timestamp ranges are typed String and labelled 开始/结束. For example, a Timestamp
                // createTime with DATETIME input yields String createTimeStart and createTimeEnd,
                // using two positions.
                if (field.getFieldType() != FieldTypeEnum.Timestamp && field.getFieldType() != FieldTypeEnum.Date
                        && field.getFieldType() != FieldTypeEnum.Time) {
                    javaString.append(String.format("\t@ApiModelProperty(value = \"%s(最小)\", position = %d)\n", field.getFieldExplain(), index++));
                    javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + "Start;\n\n");
                    javaString.append(String.format("\t@ApiModelProperty(value = \"%s(最大)\", position = %d)\n", field.getFieldExplain(), index++));
                    javaString.append("\tprivate " + javaType + " " + field.getFieldCamelName() + "End;\n\n");
                } else {
                    javaString.append(String.format("\t@ApiModelProperty(value = \"%s(开始)\", position = %d)\n", field.getFieldExplain(), index++));
                    javaString.append("\tprivate String " + field.getFieldCamelName() + "Start;\n\n");
                    javaString.append(String.format("\t@ApiModelProperty(value = \"%s(结束)\", position = %d)\n", field.getFieldExplain(), index++));
                    javaString.append("\tprivate String " + field.getFieldCamelName() + "End;\n\n");
                }
            }
        }
        return javaString.toString();
    }

    /**
     * 表主键列表
     */
    public static String tablePrimaryKeys(BuildTable buildTable) {
        // Builds the primaryKey attribute from the quoted column names of key fields. Keys id and
        // code give `, primaryKey = {"id", "code"}`; with no key fields it returns "".
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        for (BuildField field : buildTable.fields) {
            boolean isId = field.idGenType != IdType.NONE;
            if (!isId) { //只取主键字段
                continue;
            }
            // A non-empty buffer marks that an earlier key was written, so the separator goes only
            // between names.
            if (StringUtils.isNotEmpty(javaString.toString())) {
                javaString.append(", ");
            }
            javaString.append(String.format("\"%s\"", field.getFieldName()));
        }
        if (StringUtils.isNotEmpty(javaString.toString())) { //有主键列
            return String.format(", primaryKey = {%s}", javaString.toString());
        }

        return javaString.toString();
    }

    /**
     * 通用导出字段
     */
    public static String exportFields(BuildTable buildTable) {
        // Writes one fieldMap.put line, mapping camel name to explanation, for each non-key field
        // in field order.
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        for (BuildField field : buildTable.fields) {
            boolean isId = field.idGenType != IdType.NONE;
            if (isId) { //跳过主键字段
                continue;
            }
            javaString.append(String.format("\t\tfieldMap.put(\"%s\", \"%s\");\n", field.getFieldCamelName(), field.getFieldExplain()));
        }
        return javaString.toString();
    }

    /**
     * 通用模板字段
     */
    public static String templateFields(BuildTable buildTable) {
        // Maps each non-key field to a spreadsheet column from PoiUtils.getColumn(column++). The
        // code that receives these lines must declare a column counter, and columns follow field
        // order.
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        for (BuildField field : buildTable.fields) {
            boolean isId = field.idGenType != IdType.NONE;
            if (isId) { //跳过主键字段
                continue;
            }
            javaString.append(String.format("\t\tfieldMap.put(\"%s\", PoiUtils.getColumn(column++));\n", field.getFieldCamelName()));
        }
        return javaString.toString();
    }

    /**
     * 通用模板字段(a1(表别名))
     */
    public static String aliasFields(BuildTable buildTable) {
        // Maps each non-key field's camel name to the table alias "a1".
        if (buildTable == null || buildTable.fields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        for (BuildField field : buildTable.fields) {
            boolean isId = field.idGenType != IdType.NONE;
            if (isId) { //跳过主键字段
                continue;
            }
            javaString.append(String.format("\t\tfieldMap.put(\"%s\", \"a1\");\n", field.getFieldCamelName()));
        }
        return javaString.toString();
    }


    /**
     *  @Results({
     * 		@Result(property = "schoolId", column = "school_id")
     *  })
     * 
     * @param buildFields 字段列表
     * @param suffix 模型后缀
     */
    public static String mapperResultList(List<BuildField> buildFields, String suffix) {
        // Entries are joined with ",\n", and the separator is written only when the running count
        // is below the list size, so 3 fields give two commas. For "Bo", every LEAF-tagged field
        // maps to property isLeaf while keeping its real column name.
        if (buildFields == null) {
            return "";
        }
        StringBuffer javaString = new StringBuffer();
        int index = 0;
        for (BuildField field : buildFields) {
            String fieldCamelName = field.getFieldCamelName();
            if ("Bo".equals(suffix) && field.fieldTag == FieldTag.LEAF) { //Bo的叶子节点字段映射到isLeaf
                fieldCamelName = "isLeaf";
            }
            index++;
            javaString.append(String.format("\t\t@Result(property = \"%s\", column = \"%s\")", fieldCamelName, field.getFieldName()));
            if (index < buildFields.size()) {
                javaString.append(",\n");
            }
        }
        return javaString.toString();
    }

    /*
        方法描述: 获取基于类的唯一性校验代码
        传入参数: BuildTable buildTable
        返回的信息: ValidUtils.unique调用语句
    */
    public static String getValidUnique(BuildTable buildTable) {
        // Makes one ValidUtils.unique call per unique field, on a variable named varModelName plus
        // "Req". For example, "user" and "userName" give ValidUtils.unique(userReq, "userName").
        // The calls are joined by newlines with a trailing "\n\t\t" to indent the next generated
        // statement; with no unique fields it returns "".
        List<String> valids = new ArrayList<>();
        for (BuildField field : buildTable.fields) {
            if (field.isUnique) {//基于类
                valids.add(String.format("ValidUtils.unique(%sReq, \"%s\"); //%s唯一性校验", 
                        buildTable.varModelName, field.fieldCamelName, field.fieldExplain));
            }
        }
        if (valids.size() == 0) {
            return ""; //没有内容
        }
        return StringUtils.joinAsList(valids, "\n") + "\n\t\t";
    }

}
