/*
 * Converts database column descriptions into the field models a code generator works from, and
 * answers questions about finished lists of those models. getFieldModels drives the conversion.
 * For each named column it copies the properties and sets the key type and usage tag. It then
 * parses a bracketed rule or value list out of the column comment into dictionary items or a
 * dictionary key, picks the form widget with getFieldXType, and finally sets the search, list and
 * form flags, which read that widget type. The remaining methods find the primary key, a field by
 * tag or a title field, and derive a table prefix and alias from the table name.
 */
package com.garvorio.generate.utils;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.IdType;
import com.garvorio.enums.field.SpecialVal;
import com.garvorio.generate.enums.XTypeEnum;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.model.DictItem;
import com.garvorio.model.db.FieldVo;
import com.garvorio.utils.EnumUtils;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class BuildFieldUtils {

    /**
     * 获取表是否主键自增
     */
    public static boolean isPrimaryKeyAutoInc(List<BuildField> models) {
        // A null list counts as having no auto-increment key; any single field with AUTO makes the
        // result true.
        if (models == null) {
            return false;
        }
        for (BuildField model : models) {
            if (model.idGenType == IdType.AUTO) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取表的主键数
     */
    public static int getPrimaryKeyCount(List<BuildField> models) {
        if (models == null) {
            return 0;
        }
        int i = 0;
        for (BuildField model : models) {
            // Every field whose key type is not NONE is counted, so a composite key gives more
            // than one.
            if (model.idGenType != IdType.NONE) {
                i++;
            }
        }
        return i;
    }

    /**
     * 获取表的主键，取第一个
     */
    public static BuildField getPrimaryKey(List<BuildField> models) {
        BuildField one = null;
        if (models != null) {
            for (BuildField model : models) {
                if (model.idGenType != IdType.NONE) {
                    one = model;
                    break;
                }
            }
        }
        // With no key field in the list, a default Long id with AUTO generation is returned, so
        // the result is never null.
        if (one == null) {
            one = new BuildField();
            one.idGenType = IdType.AUTO;
            one.fieldName = "id";
            one.setFieldCamelName("id");
            one.setFieldExplain("主键");
            one.setFieldType(FieldTypeEnum.Long);
        }
        return one;
    }

    /**
     * 按枚举获取字段
     */
    public static BuildField getFieldByFlag(List<BuildField> models, FieldTag fieldFlagEnums) {
        if (models == null) {
            return null;
        }
        for (BuildField model : models) {
            // Tags are compared by identity and the first field carrying the tag wins; null means
            // no match or a null list.
            if (fieldFlagEnums == model.getFieldTag()) {
                return model;
            }
        }
        return null;
    }

    /**
     * 获取表格的展示标题字段
     */
    public static BuildField getTitleField(List<BuildField> models) {
        BuildField one = getFieldByFlag(models, FieldTag.TITLE);
        // Falls back to the first String-typed field and then to a default String title of length
        // 100, so the result is never null.
        if (one == null) {
            for (BuildField model : models) {
                if ("String".equals(model.getFieldType().getVal())) {
                    one = model;
                    break;
                }
            }
        }
        if (one == null) {
            one = new BuildField();
            one.fieldName = "title";
            one.setFieldCamelName("title");
            one.setFieldExplain("标题字段");
            one.setFieldType(FieldTypeEnum.String);
            one.setFieldLength(100);
        }
        return one;
    }

    /**
     * 获取字段表单类型
     */
    public static XTypeEnum getFieldXType(BuildField model) {
        // Steps run in order and a later assignment overrides an earlier one; only a value still
        // at INPUT after the tag checks goes on to the type, dictionary and text rules.
        XTypeEnum xType = XTypeEnum.INPUT;
        // 是否是树父ID
        if (model.getFieldTag() == FieldTag.PID) {
            // 一般映射下拉树形组件
            xType = XTypeEnum.SINGLETREE;
        }
        if (model.getFieldTag() == FieldTag.PARENT_ID) {
            // 一般映射下拉树形组件
            xType = XTypeEnum.SINGLETREE;
        }
        // 创建用户,更新时间，更新用户,所属组织，所属单位，是否删除不展示在表单
        if (model.getFieldTag() == FieldTag.CUID
            || model.getFieldTag() == FieldTag.MUID
            || model.getFieldTag() == FieldTag.MTIME
            || model.getFieldTag() == FieldTag.OID
            || model.getFieldTag() == FieldTag.DID
            || model.getFieldTag() == FieldTag.DEL) {
            // Fields with these tags get NOT_SET, which isFormField reads as not belonging in the
            // form.
            xType = XTypeEnum.NOT_SET;
        }
        // 主键
        if (model.getFieldTag() == FieldTag.PK) {
            xType = XTypeEnum.HIDDEN;
        }
        // 当前菜单
        if (model.getFieldTag() == FieldTag.MID) {
            // Besides choosing the widget, this check and the ones below write a special default
            // value into the model, so calling this method changes the field.
            model.setDefaultValue(SpecialVal.MENUID.getVal());
            xType = XTypeEnum.HIDDEN;
        }
        // 创建用户
        if (model.getFieldTag() == FieldTag.CUID) {
            model.setDefaultValue(SpecialVal.USERID.getVal());
        }
        // 更新用户
        if (model.getFieldTag() == FieldTag.MUID) {
            model.setDefaultValue(SpecialVal.USERID.getVal());
        }
        // 所属组织
        if (model.getFieldTag() == FieldTag.OID) {
            model.setDefaultValue(SpecialVal.ORGID.getVal());
        }
        // 所属单位
        if (model.getFieldTag() == FieldTag.DID) {
            model.setDefaultValue(SpecialVal.DEPTID.getVal());
        }
        if (xType == XTypeEnum.INPUT) {
            // 当为数值型
            switch (model.getFieldType()) {
                case Short:
                case Integer:
                case Long:
                case Float:
                case Double:
                    xType = XTypeEnum.NUMBER;
                break;
                case Date:
                case Timestamp:
                    xType = XTypeEnum.DATE;
                break;
                case Time:
                    xType = XTypeEnum.TIME;
                break;
                default:break;
            }
            // A dictionary key overrides the type choice, e.g. an Integer with key SYS_DEPT
            // becomes SINGLETREE and one with ENUM_STATUS becomes SINGLECOMB; keys starting with
            // SYS_TREE or DICT_TREE are trees too.
            if (StringUtils.isNotEmpty(model.getDictKey())) {
                if (model.getDictKey().indexOf("SYS_TREE") == 0 || model.getDictKey().indexOf("DICT_TREE") == 0) {
                    xType = XTypeEnum.SINGLETREE;
                } else {
                    switch (model.getDictKey()) {
                        case "SYS_ORG":
                        case "SYS_DEPT":
                        case "SYS_AREA":
                        case "SYS_MENU":
                            xType = XTypeEnum.SINGLETREE;
                            break;
                        default:
                            xType = XTypeEnum.SINGLECOMB;
                    }
                }
            } else {
                // 如果携带有枚举
                if (model.getDictItems().size() > 0) {
                    xType = XTypeEnum.SINGLECOMB;
                }
            }
            if (xType == XTypeEnum.INPUT) {
                // 当为字段名remark或备注，或长度大于等于300
                if ("remark".equals(model.fieldName) || model.fieldExplain.indexOf("备注") != -1 || model.fieldLength >= 300) {
                    xType = XTypeEnum.TEXTAREA;
                }
                // 文件上传
                if ("[upload]".equals(model.fieldBracketStr)) {
                    xType = XTypeEnum.UPLOAD;
                }
                // 当包含日期两字
                if (model.fieldExplain.indexOf("日期") != -1) {
                    xType = XTypeEnum.DATE;
                }
            }
        }
        return xType;
    }

    /**
     * 获取字段用途标记
     */
    public static FieldTag getFieldTag(FieldVo model) {
        // 获取是否主键：是否自增主键
        if (model.getIsPrimaryKey() || model.getIsAutoInc()) {
            // Primary or auto-increment columns are tagged PK before any name lookup.
            return FieldTag.PK;
        }
        // 获取非主键的标记
        FieldTag tag = EnumUtils.getEnumByCode(model.getFieldName(), FieldTag.class, FieldTag.NOT_SET);
        if (tag == FieldTag.ISDEL) {
            tag = FieldTag.DEL;
        }
        if (tag == FieldTag.PARENT_ID) {
            tag = FieldTag.PID;
        }
        // A [title] marker in the comment overrides the name-based tag, though not PK, which has
        // already returned.
        if (StringUtils.isNotEmpty(model.getFieldExplain()) && tag != null && model.getFieldExplain().indexOf("[title]") != -1) {
            tag = FieldTag.TITLE;
        }
        return tag;
    }

    /**
     * 获取字段用途字典
     */
    public static String getDsDataKey(FieldTag flagTag) {
        String keyVal = null;
        // Returns the system data source for user, department, menu and organisation tags, and
        // null for any other tag.
        if (flagTag == FieldTag.CUID || flagTag == FieldTag.MUID || flagTag == FieldTag.AUID) {
            keyVal = "SYS_USER";
        }
        if (flagTag == FieldTag.DID || flagTag == FieldTag.ADID) {
            keyVal = "SYS_DEPT";
        }
        if (flagTag == FieldTag.MID) {
            keyVal = "SYS_MENU";
        }
        if (flagTag == FieldTag.OID) {
            keyVal = "SYS_ORG";
        }
        return keyVal;
    }

    /**
     * 属性中括号内容转实体
     * [1:是;2:否;3:待定]
     */
    public static List<DictItem> getKeysModels(String bracketStr) {
        // Drops the first and last characters, so the input must be the bracketed text with both
        // brackets and at least two characters long. For example, [1:是;2:否] gives items with
        // values 1 and 2, while [unique] gives an empty list because unique has no colon.
        bracketStr = bracketStr.substring(1, bracketStr.length() - 1);
        List<String> keyValues = StringUtils.splitToList(bracketStr, ";", "");
        List<DictItem> keysModels = new ArrayList<>();
        for (String keyValue : keyValues) {
            if (StringUtils.isEmpty(keyValue)) {
                continue;
            }
            List<String> kv = StringUtils.splitToList(keyValue, ":", "");
            // Entries that do not split into exactly two parts are skipped. The first part becomes
            // the item value and the second its label, which getFieldModels relies on to read
            // dictKey:NAME.
            if (kv.size() == 2) {
                keysModels.add(new DictItem(kv.get(0), kv.get(1)));
            }
        }
        return keysModels;
    }

    /**
     * 是否是查询字段
     */
    public static Boolean isSearchField(BuildField model) {
        // 排除主键
        if (model.idGenType != IdType.NONE) {
            // Any key field is excluded, whatever its tag.
            return false;
        }
        // 是否需要排除在查询的
        switch (model.getFieldTag()) {
            case CUID:
            case MTIME:
            case MUID:
            case OID:
            case DEL:
            case DID:
            case PK:
            case MID:
            case PARENT_ID:
            case PID:
            case ORDER:
            case AUID:
            case ADID:
            case ADATE:
            case LEAF:
            case ISDEL:
                return false;
        }
        // 不是WEB端表单组件排除为查询字段
        switch (model.xType) {
            case HIDDEN:
            case UPLOAD:
            case EDITOR:
            case NOT_SET:
                return false;
        }
        return true;
    }

    /**
     * 是否是列表字段
     */
    public static Boolean isColumnField(BuildField model) {
        // 排除主键
        if (model.idGenType != IdType.NONE) {
            return false;
        }
        // 是否需要排除在列表的
        switch (model.getFieldTag()) {
            case OID:
            case DEL:
            case DID:
            case PK:
            case MID:
            case PARENT_ID:
            case PID:
            case ADID:
            case LEAF:
            case ISDEL:
                return false;
        }
        // 不是WEB端表单组件排除为列表字段
        switch (model.xType) {
            case HIDDEN:
            case UPLOAD:
            case EDITOR:
            case NOT_SET:
                return false;
        }
        return true;
    }

    /**
     * 是否是表单字段
     */
    public static Boolean isFormField(BuildField model) {
        // Starts from the widget type and then lets the tag decide: audit and system tags are
        // forced out and tree parent fields forced in, even when their widget is NOT_SET. A PK
        // field with a HIDDEN widget stays in the form.
        Boolean isForm = model.getXType() != XTypeEnum.NOT_SET;
        // 是否需要排除在表单的
        switch (model.getFieldTag()) {
            case CUID:
            case MTIME:
            case MUID:
            case OID:
            case DEL:
            case DID:
            case LEAF:
            case ISDEL:
            case CTIME:
                isForm = false;
                break;
            case PARENT_ID:
            case PID:
                isForm = true;
                break;
        }
        return isForm;
    }

    /**
     * 转换为字段属性
     */
    public static List<BuildField> getFieldModels(BuildTable table, List<FieldVo> eleModels) {
        List<BuildField> models = new ArrayList<>();
        // A null input gives an empty list, and columns without a name are skipped.
        if (eleModels == null) {
            return models;
        }
        int formSort = 1;
        for (FieldVo eleModel : eleModels) {
            if (StringUtils.isEmpty(eleModel.getFieldName())) {
                continue;
            }
            BuildField model = new BuildField();
            // Copies same-named properties from the column; the key type, camel name and tag are
            // then set explicitly.
            BeanUtils.copyProperties(eleModel, model);
            model.idGenType = IdType.NONE;
            // A primary key is AUTO when it auto-increments and INPUT otherwise; every other
            // column is NONE.
            if (eleModel.getIsPrimaryKey()) {
                model.idGenType = eleModel.getIsAutoInc() ? IdType.AUTO : IdType.INPUT;
            }
            model.fieldCamelName = StringUtils.transferToCamel(eleModel.getFieldName(), false);
            model.fieldTag = BuildFieldUtils.getFieldTag(eleModel);
            // 首先判断备注：是否携带枚举数据
            if (StringUtils.isNotEmpty(eleModel.getFieldExplain())) {
                // Line breaks are removed, and the cleaned comment is also written back into the
                // input column object.
                String fieldComment = eleModel.getFieldExplain().replace("\r\n", "");
                eleModel.setFieldExplain(fieldComment);
                model.fieldExplain = fieldComment;
                // 当为字段规则取值
                String bracketStr = StringUtils.getBracketStr(fieldComment);
                // A bracket in the comment is kept in fieldBracketStr and removed from the
                // description; isUnique is set only when the bracket is exactly [unique].
                if (StringUtils.isNotEmpty(bracketStr)) {
                    model.isUnique = "[unique]".equals(bracketStr);
                    model.fieldBracketStr = bracketStr;
                    model.fieldExplain = fieldComment.replace(bracketStr, "");
                    // 获取下拉框内容
                    List<DictItem> keysModels = getKeysModels(bracketStr);
                    if (keysModels.size() > 0) {
                        DictItem keysModel = keysModels.get(0);
                        // 数据字典
                        if ("dictKey".equals(keysModel.value)) {
                            if (StringUtils.isEmpty(model.dictKey)) {
                                model.dictKey = keysModel.label;
                            }
                        } else {
                            model.dictItems = keysModels;
                            // 当为常用枚举类
                            String comClassName = BuildEnumUtils.getCommonEnumCalssName(model);
                            model.dictKey = BuildEnumUtils.getCommonEnumDictName(comClassName);
                            if (StringUtils.isEmpty(model.dictKey)) {
                                model.dictKey = String.format("ENUM_%s", eleModel.getFieldName().toUpperCase());
                            }
                        }
                    }
                } else {
                    // 当为特殊字段
                    String dsDictKey = getDsDataKey(model.fieldTag);
                    if (dsDictKey != null) {
                        model.dictKey = dsDictKey;
                    }
                    // 取第一个中文冒号前的文字
                    int index = fieldComment.indexOf("：");
                    if (index > 0) {
                        model.fieldExplain = fieldComment.substring(0, index);
                    }
                }
            }
            // 为树父ID字段，需要标注取树数据源
            if (model.fieldTag == FieldTag.PID) {
                // A tree parent field with no data source only prints a warning, and conversion
                // continues.
                if (StringUtils.isEmpty(model.dictKey)) {
                    System.out.println(String.format("%s：%s父结点字段未定义系统数据源", table.tableName, model.fieldName));
                }
            }
            // getFieldXType may also set the field's default value; the placeholder and the three
            // flags below all depend on the xType chosen here.
            model.xType = getFieldXType(model);
            model.placeholder = String.format("请输入%s", model.fieldExplain);
            // 当表单是选择类型
            switch (model.xType) {
                case SINGLECOMB:
                case MULTICOMB:
                case SINGLETREE:
                case MULTITREE:
                    model.placeholder = "===请选择===";
                    break;
                case DATE:
                case TIME:
                case DATETIME:
                    model.placeholder = String.format("请选择%s", model.fieldExplain);
                    break;
            }
            model.isSearchField = isSearchField(model);
            model.isColumnField = isColumnField(model);
            model.isFormField = isFormField(model);
            models.add(model);
        }
        return models;
    }

    /**
     * 获取表前缀 TABLE_PREFIX
     */
    public static String getTablePrefix(String tableName) {
        // sys_user gives sys, while a name with no underscore or with one at the start gives
        // prefix.
        int index = tableName.indexOf("_");
        if (index > 0) {
            return tableName.substring(0, index).toLowerCase();
        }
        return "prefix";
    }

    /**
     * 获取表别名 TableAlias
     */
    public static String getTableAlias(String tableName) {
        int index = tableName.indexOf("_");
        if (index > 0) {
            // Takes what follows the first underscore, camel-converts it and lower-cases the
            // result; names without an underscore are only camel-converted.
            return StringUtils.transferToCamel(tableName.substring(index + 1), false).toLowerCase();
        }
        return StringUtils.transferToCamel(tableName, false);
    }

    /**
     * 是否主键自增
     */
    public static String primaryKeyAutoInc(List<BuildField> models) {
        // Applies the same test as isPrimaryKeyAutoInc but returns the text true or false.
        if (models == null) {
            return "false";
        }
        for (BuildField model : models) {
            if (model.idGenType == IdType.AUTO) {
                return "true";
            }
        }
        return "false";
    }

}
