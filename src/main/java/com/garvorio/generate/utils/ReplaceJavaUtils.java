/*
 * Fills `${...}` placeholders in code-generator template text from a BuildConfig, a BuildTable or
 * a single BuildField, and returns the rewritten string. Every method returns the content
 * unchanged when it is empty; otherwise it applies plain `String.replace` calls in sequence. Some
 * replacements insert text that still contains placeholders, such as `${varModelName}`,
 * `${DBClass}`, `${tableName}` or `${pidCamelNameFirstUpper}`. Those only resolve if a method that
 * handles them runs later on the same string, so callers must keep producers ahead of the methods
 * that fill what they insert.
 */
package com.garvorio.generate.utils;

import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.IdType;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.utils.lang.DateUtils;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplaceJavaUtils {
    /**
     * 替换Code通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String commonJson(BuildConfig buildConfig, BuildTable buildTable, String content) {
        // An empty template is returned as is; only non-empty content gets the tree-leaf snippets.
        if (!StringUtils.isEmpty(content)) {
            // The reload calls are emitted only when the table has both a parent and a leaf field;
            // otherwise the three placeholders are removed. The inserted insert-snippet still
            // holds `${varModelName}` and `${pidCamelNameFirstUpper}`, which this method does not
            // fill, so the result must still pass through `common` and `commonBusinessBLLDLL`.
            if (buildTable.pidField != null && buildTable.leafField != null) {
                content = content.replace("${sortReloadTreeLeaf}", "if (list.size() > 0) reloadTreeLeaf(null);");
                content = content.replace("${insertReloadTreeLeaf}", "\n\t\t\t\treloadTreeLeaf(${varModelName}Po.get${pidCamelNameFirstUpper}());");
                content = content.replace("${modifyReloadTreeLeaf}", "\n\t\t\t\treloadTreeLeaf(ValueUtils.toLong(primaryVal));");
            } else {
                content = content.replace("${sortReloadTreeLeaf}", "");
                content = content.replace("${insertReloadTreeLeaf}", "");
                content = content.replace("${modifyReloadTreeLeaf}", "");
            }
        }
        return content;
    }

    /**
     * 替换Code通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String common(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            // Every literal occurrence of the default package prefix is swapped for the configured
            // groupId, wherever it appears in the text (imports, package lines, strings). The swap
            // is skipped when the two are equal.
            if (!"com.garvorio".equals(buildConfig.groupId)) {
                content = content.replace("com.garvorio", buildConfig.groupId);
            }
            content = content.replace("${DBKeyName}", buildConfig.dbKey.dataSource());
            content = content.replace("${author}", buildConfig.authorName);
            // `${create_time}` gets the current date, formatted as yyyy-MM-dd, at the moment of
            // generation.
            content = content.replace("${create_time}", DateUtils.getDate("yyyy-MM-dd"));
            content = content.replace("${tableExplain}", buildTable.tableExplain);
            content = content.replace("${modelName}", buildTable.modelName);
            content = content.replace("${varModelName}", buildTable.varModelName);
            content = content.replace("${tableName}", buildTable.tableName);
            content = content.replace("${DBClass}", buildConfig.DBClass);
            // With a primary key, its column and camel names are filled in. Without one,
            // `${primaryKey}` defaults to "id" and `${primaryCamelName}` is left untouched for a
            // later step or in the output.
            if (buildTable.primaryKey != null) {
                content = content.replace("${primaryKey}", buildTable.primaryKey.getFieldName());
                content = content.replace("${primaryCamelName}", buildTable.primaryKey.getFieldCamelName());
                // Only a String-typed key adds the extra `FieldTypeEnum` argument. The
                // unconditional clear after this block removes the placeholder for numeric keys
                // and for tables without a key, so that clear must stay after this branch.
                if (buildTable.primaryKey.fieldType == FieldTypeEnum.String) {
                    content = content.replace("${primaryFieldTypeEnum}", ", FieldTypeEnum.String");
                }
            } else {
                content = content.replace("${primaryKey}", "id");
            }
            content = content.replace("${primaryFieldTypeEnum}", "");
            if (buildTable.pidField != null) {
                content = content.replace("${pidField}", buildTable.pidField.getFieldName());
                content = content.replace("${pidFieldCamelName}", buildTable.pidField.getFieldCamelName());
                // When the key column is not named id (case-insensitively), the tree query aliases
                // it. For example, key "user_id" produces the expression `showColumns + ",user_id
                // as id"`. A key named "ID" or a missing key keeps plain showColumns.
                if (buildTable.primaryKey == null || "id".equalsIgnoreCase(buildTable.primaryKey.getFieldName())) {
                    content = content.replace("${treeShowColumns}", "showColumns");
                } else {
                    String showColumns = String.format("showColumns + \",%s as id\"", buildTable.primaryKey.getFieldName());
                    content = content.replace("${treeShowColumns}", showColumns);
                }
                // Tree tables (with a parent field) sort ascending; all other tables get "desc"
                // for the same placeholder.
                content = content.replace("${softFieldDesc}", "asc");
            } else {
                content = content.replace("${pidField}", "pid");
                content = content.replace("${pidFieldCamelName}", "pid");
                content = content.replace("${treeShowColumns}", "showColumns");
                content = content.replace("${softFieldDesc}", "desc");
            }
            if (buildTable.foreignKey != null) {
                content = content.replace("${foreignKey}", buildTable.foreignKey.getFieldName());
            } else {
                content = content.replace("${foreignKey}", "");
            }
            if (buildTable.deleteField != null) {
                // The leaf query gets an extra not-deleted filter on alias b1. For example, a
                // delete field "is_del" yields " and b1.is_del=0". Without a delete field, both
                // placeholders become empty.
                content = content.replace("${leafDeleteWhere}", String.format(" and b1.%s=0", buildTable.deleteField.getFieldName()));
                content = content.replace("${deleteField}", buildTable.deleteField.getFieldName());
            } else {
                content = content.replace("${deleteField}", "");
                content = content.replace("${leafDeleteWhere}", "");
            }

            // The sort key falls back to the primary key column. If the table has neither,
            // `${softFieldKey}` stays in the text.
            if (buildTable.softField != null) {
                content = content.replace("${softFieldKey}", buildTable.softField.getFieldName());
            } else if (buildTable.primaryKey != null) {
                content = content.replace("${softFieldKey}", buildTable.primaryKey.getFieldName());
            }
            // `${leafKey}` is replaced only when a leaf field exists; otherwise it remains.
            if (buildTable.leafField != null) {
                content = content.replace("${leafKey}", buildTable.leafField.getFieldName());
            }
            // titleField is dereferenced without a check, so the table model must carry a non-null
            // title field by the time this runs.
            content = content.replace("${titleField}", buildTable.titleField.getFieldName());
            content = content.replace("${titleFieldCamelName}", buildTable.titleField.getFieldCamelName());
            // Gathers the column name of each field whose idGenType is anything but NONE, in field
            // order, and inserts them through `StringUtils.joinAsList`.
            List<String> primaryKeys = new ArrayList<>();
            for (BuildField field : buildTable.fields) {
                if (field.idGenType != IdType.NONE) {
                    primaryKeys.add(field.getFieldName());
                }
            }
            content = content.replace("${primaryKeys}", StringUtils.joinAsList(primaryKeys));
        }
        return content;
    }

    /**
     * 替换Code通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String commonServiceImpl(BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            // Fills the variable model name and the sort-field camel name, defaulting to
            // "sortOrder" when there is no sort field.
            content = content.replace("${varModelName}", buildTable.varModelName);
            if (buildTable.softField != null) {
                content = content.replace("${softFieldCamelName}", buildTable.softField.getFieldCamelName());
            } else {
                content = content.replace("${softFieldCamelName}", "sortOrder");
            }
            if (buildTable.pidField != null) {
                // Here the parameter key is the parent field's camel name, whereas
                // `commonBusinessBLLDLL` builds the same placeholder from the raw column name.
                // Which one a template ends up with depends on which method reaches
                // `${pidFieldParameter}` first.
                String pidFieldParameter = String.format("if(sort.getPid() != null) params.put(\"%s\", sort.getPid());", buildTable.pidField.getFieldCamelName());
                content = content.replace("${pidFieldParameter}", pidFieldParameter);
            } else {
                content = content.replace("${pidFieldParameter}", "");
            }
        }
        return content;
    }

    /**
     * 替换Code通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String commonBusinessBLLDLL(BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            // Builds a Java string expression for the default filter. With delete field "is_del"
            // and org field "org_id", the result is `"a1.is_del=0 and a1.org_id=" +
            // BLL_LoginUser.getOrgId()`. With only the delete field, it is `"a1.is_del=0"`. With
            // neither, it is `""`, an empty Java string literal.
            String defaultWhere = "";
            if (buildTable.deleteField != null) {
                defaultWhere = String.format("a1.%s=0", buildTable.deleteField.getFieldName());
            }
            if (buildTable.orgField != null) {
                if (StringUtils.isNotEmpty(defaultWhere)) {
                    defaultWhere += " and ";
                }
                defaultWhere += String.format("a1.%s=", buildTable.orgField.getFieldName());
            }
            // orgField is tested again so the login-user org id is concatenated only when the
            // condition text ends with "=".
            if (buildTable.orgField != null) {
                defaultWhere = String.format("\"%s\" + BLL_LoginUser.getOrgId()", defaultWhere);
            } else {
                defaultWhere = String.format("\"%s\"", defaultWhere);
            }
            content = content.replace("${defaultWhere}", defaultWhere);
            if (buildTable.softField != null) {
                content = content.replace("${softFieldName}", buildTable.softField.getFieldName());
            } else {
                // The default sort column "sort_order" matches the camel default "sortOrder" used
                // in `commonServiceImpl`.
                content = content.replace("${softFieldName}", "sort_order");
            }
            if (buildTable.pidField != null) {
                String pidFieldParameter = String.format("if(sort.getPid() != null) params.put(\"%s\", sort.getPid());", buildTable.pidField.getFieldName());
                content = content.replace("${pidFieldParameter}", pidFieldParameter);
                // This resolves the `${pidCamelNameFirstUpper}` that `commonJson` inserts. It is
                // derived from the parent column name, camel-cased with an upper-case first
                // letter.
                content = content.replace("${pidCamelNameFirstUpper}", StringUtils.transferToCamel(buildTable.pidField.getFieldName(), true));
                String treeTextQuery = "if (findHelper.isLazyLoad == false && findHelper.getParameters().length > 0) {\n";
                // The tree-parent snippet carries `${DBKeyName}`, `${modelName}`, `${tableName}`,
                // `${primaryCamelName}` and `${pidFieldCamelName}`, all of which `common` fills.
                // The result therefore still needs a `common` pass afterwards.
                treeTextQuery += "\t\t\tfindHelper.addTreeParents(list, DBKey.${DBKeyName}, ${modelName}Resp.class, \"${tableName}\", \"${primaryCamelName}\", \"${pidFieldCamelName}\");\n";
                treeTextQuery += "\t\t}";
                content = content.replace("${TreeTextQuery}", treeTextQuery);
                // Tree tables get an extra ", 0" argument where the template marks the root parent
                // value; other tables get nothing.
                content = content.replace("${rootPidVal}", ", 0");
            } else {
                content = content.replace("${pidFieldParameter}", "");
                content = content.replace("${TreeTextQuery}", "");
                content = content.replace("${rootPidVal}", "");
            }
            // The auto-increment form stores the generated key via `record.set...`. It inserts
            // `${primaryMethodName}` and `${primaryShortDataType}`, which are filled further down
            // in this method, so this replacement must come before those. `${DBClass}` and
            // `${tableName}` are left for `common`.
            if (BuildFieldUtils.isPrimaryKeyAutoInc(buildTable.fields)) {
                content = content.replace("${insertStatement}", "record.set${primaryMethodName}(${DBClass}.insertTable(params, \"${tableName}\", ${primaryShortDataType}));");
            } else {
                content = content.replace("${insertStatement}", "${DBClass}.insertTable(params, \"${tableName}\");");
            }
            // These defaults (String, "Id") apply when the table has no primary key.
            String dataType = "String";
            String primaryMethodName = "Id";
            if (buildTable.primaryKey != null) {
                dataType = buildTable.primaryKey.getFieldType().getVal();
                primaryMethodName = StringUtils.transferToCamel(buildTable.primaryKey.getFieldName(), true);
                content = content.replace("${primaryMethodName}", primaryMethodName);
            } else {
                content = content.replace("${primaryMethodName}", primaryMethodName);
            }
            // Auto-increment keys typed Long or Integer keep their type and test success as
            // `primaryVal > 0`, with zero literals "0L" or "0". Any other auto-increment type
            // falls back to String: the setter line is commented out with "//", the zero literal
            // is `""` and success is always true.
            if (BuildFieldUtils.isPrimaryKeyAutoInc(buildTable.fields)) {
                if ("Long".equals(dataType)) {
                    content = content.replace("${setPrimaryMethodName}", "");
                    content = content.replace("${primaryShortDataType}", "0L");
                    content = content.replace("${insertSuccess}", "primaryVal > 0");
                } else if ("Integer".equals(dataType)) {
                    content = content.replace("${setPrimaryMethodName}", "");
                    content = content.replace("${primaryShortDataType}", "0");
                    content = content.replace("${insertSuccess}", "primaryVal > 0");
                } else {
                    content = content.replace("${setPrimaryMethodName}", "//");
                    content = content.replace("${primaryShortDataType}", "\"\"");
                    content = content.replace("${insertSuccess}", "true");
                    dataType = "String";
                }
            } else {
                // For keys that are not auto-increment, the zero literal still follows the key
                // type. However, dataType is forced to String at the end, so `${primaryDataType}`
                // becomes String even for a Long key.
                if ("Long".equals(dataType)) {
                    content = content.replace("${primaryShortDataType}", "0L");
                } else if ("Integer".equals(dataType)) {
                    content = content.replace("${primaryShortDataType}", "0");
                } else {
                    content = content.replace("${primaryShortDataType}", "\"\"");
                }
                content = content.replace("${setPrimaryMethodName}", "//");
                content = content.replace("${insertSuccess}", "true");
                dataType = "String";
            }
            content = content.replace("${primaryDataType}", dataType);
            // One generated field list serves both the export and the import placeholders;
            // `${excel.templateFields}` is built separately.
            String exportFields = BuildJavaUtils.exportFields(buildTable);
            content = content.replace("${excel.exportFields}", exportFields);
            content = content.replace("${excel.inportFields}", exportFields);
            String templateFields = BuildJavaUtils.templateFields(buildTable);
            content = content.replace("${excel.templateFields}", templateFields);
        }
        return content;
    }

    /**
     * 替换Controller通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String commonController(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            content = content.replace("${tableExplain}", buildTable.tableExplain);
            content = content.replace("${varModelName}", buildTable.varModelName);
            content = content.replace("${requestUrl}", buildTable.requestUrl);
            // The uniqueness-check code comes from `BuildJavaUtils.getValidUnique` for this table.
            content = content.replace("${ValidUtils.unique}", BuildJavaUtils.getValidUnique(buildTable));
            String dataType = "String";
            String primaryMethodName = "Id";
            if (buildTable.primaryKey != null) {
                dataType = buildTable.primaryKey.getFieldType().getVal();
                primaryMethodName = StringUtils.transferToCamel(buildTable.primaryKey.getFieldName(), true);
                content = content.replace("${primaryMethodName}", primaryMethodName);
            } else {
                content = content.replace("${primaryMethodName}", primaryMethodName);
            }
            // Unlike `commonBusinessBLLDLL`, dataType here is the key's real type, so a Long key
            // stays Long in the controller.
            content = content.replace("${primaryDataType}", dataType);
            String detailParameter = "";
            String primaryCamelName = buildTable.primaryKey != null ? buildTable.primaryKey.getFieldCamelName() : "id";
            // String keys get `@NotBlank` and a bare parameter. Other types get `@NotNull`,
            // `@Range(min = 1)` and `@RequestParam`. For example, a Long key "id" yields
            // `@RequestParam Long id` preceded by those two annotations, each on its own
            // tab-indented line.
            if ("String".equals(dataType)) {
                detailParameter += "\n\t\t\t@NotBlank(message = \"主键不能为空\")";
                detailParameter += String.format(" String %s", primaryCamelName);
            } else {
                detailParameter += "\n\t\t\t@NotNull(message = \"主键不能为空\")";
                detailParameter += "\n\t\t\t@Range(min = 1, message = \"主键必须大于0\")";
                detailParameter += String.format("\n\t\t\t@RequestParam %s %s", dataType, primaryCamelName);
            }
            content = content.replace("${detailParameter}", detailParameter);
            // This uses the same condition-building rules as `commonBusinessBLLDLL`; the two
            // copies must stay in step, or the controller and business layers will filter
            // differently.
            String defaultWhere = "";
            if (buildTable.deleteField != null) {
                defaultWhere = String.format("a1.%s=0", buildTable.deleteField.getFieldName());
            }
            if (buildTable.orgField != null) {
                if (StringUtils.isNotEmpty(defaultWhere)) {
                    defaultWhere += " and ";
                }
                defaultWhere += String.format("a1.%s=", buildTable.orgField.getFieldName());
            }
            if (buildTable.orgField != null) {
                defaultWhere = String.format("\"%s\" + BLL_LoginUser.getOrgId()", defaultWhere);
            } else {
                defaultWhere = String.format("\"%s\"", defaultWhere);
            }
            content = content.replace("${defaultWhere}", defaultWhere);
            // The permission prefix is the lower-cased table name with underscores turned into
            // colons. For example, "SYS_USER" becomes "sys:user", giving
            // `@RequiresPermissions("sys:user:page")`.
            String prefix = buildTable.tableName.toLowerCase().replaceAll("_", ":");
            if (buildConfig.isBuildAuth) {
                String permissions = "\n\t@RequiresPermissions(\"%s:%s\")";
                content = content.replace("${controller.RequiresPermissions.page}", String.format(permissions, prefix, "page"));
                content = content.replace("${controller.RequiresPermissions.tree}", String.format(permissions, prefix, "tree"));
                content = content.replace("${controller.RequiresPermissions.list}", String.format(permissions, prefix, "list"));
                content = content.replace("${controller.RequiresPermissions.sort}", String.format(permissions, prefix, "sort"));
                content = content.replace("${controller.RequiresPermissions.add}", String.format(permissions, prefix, "add"));
                content = content.replace("${controller.RequiresPermissions.mod}", String.format(permissions, prefix, "mod"));
                // The delete permission uses the action code "del", while the matching log
                // annotation uses `ActionEnum.delete`.
                content = content.replace("${controller.RequiresPermissions.delete}", String.format(permissions, prefix, "del"));
                content = content.replace("${controller.RequiresPermissions.export}", String.format(permissions, prefix, "export"));
                content = content.replace("${controller.RequiresPermissions.inport}", String.format(permissions, prefix, "inport"));
            } else {
                // With authorization generation off, every permission placeholder is blanked so no
                // annotation or stray marker remains.
                content = content.replace("${controller.RequiresPermissions.page}", "");
                content = content.replace("${controller.RequiresPermissions.tree}", "");
                content = content.replace("${controller.RequiresPermissions.list}", "");
                content = content.replace("${controller.RequiresPermissions.sort}", "");
                content = content.replace("${controller.RequiresPermissions.add}", "");
                content = content.replace("${controller.RequiresPermissions.mod}", "");
                content = content.replace("${controller.RequiresPermissions.delete}", "");
                content = content.replace("${controller.RequiresPermissions.export}", "");
                content = content.replace("${controller.RequiresPermissions.inport}", "");
            }
            if (buildConfig.isBuildLog) {
                // Each log annotation names an `ActionEnum` constant matching the placeholder
                // suffix plus a fixed message. Generated controllers therefore need those
                // constants to exist.
                String syslog = "\n\t@HandleLog(action = ActionEnum.%s, logMsg = \"%s\")";
                content = content.replace("${controller.SysLog.page}", String.format(syslog, "page", "分页查询"));
                content = content.replace("${controller.SysLog.tree}", String.format(syslog, "tree", "树查询"));
                content = content.replace("${controller.SysLog.list}", String.format(syslog, "list", "列表查询"));
                content = content.replace("${controller.SysLog.sort}", String.format(syslog, "sort", "拖动排序"));
                content = content.replace("${controller.SysLog.add}", String.format(syslog, "add", "新增"));
                content = content.replace("${controller.SysLog.mod}", String.format(syslog, "mod", "修改"));
                content = content.replace("${controller.SysLog.delete}", String.format(syslog, "delete", "批量删除"));
                content = content.replace("${controller.SysLog.export}", String.format(syslog, "export", "导出Excel"));
                content = content.replace("${controller.SysLog.inport}", String.format(syslog, "inport", "导入Excel"));
            } else {
                // With logging off, every log placeholder is removed.
                content = content.replace("${controller.SysLog.page}", "");
                content = content.replace("${controller.SysLog.tree}", "");
                content = content.replace("${controller.SysLog.list}", "");
                content = content.replace("${controller.SysLog.sort}", "");
                content = content.replace("${controller.SysLog.add}", "");
                content = content.replace("${controller.SysLog.mod}", "");
                content = content.replace("${controller.SysLog.delete}", "");
                content = content.replace("${controller.SysLog.export}", "");
                content = content.replace("${controller.SysLog.inport}", "");
            }
        }
        return content;
    }

    /**
     * 替换Controller通用Java参数
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String commonControllerView(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            // Fills only the four naming placeholders the view controller template uses; the table
            // letter comes straight from the table model.
            content = content.replace("${tableExplain}", buildTable.tableExplain);
            content = content.replace("${modelName}", buildTable.modelName);
            content = content.replace("${varModelName}", buildTable.varModelName);
            content = content.replace("${tableLetter}", buildTable.tableLetter);
        }
        return content;
    }

    /**
     * 替换枚举通用Java参数
     *
     * @param model   枚举字段对象
     * @param content 模板内容
     * @return 返回内容
     */
    public static String commonEnum(BuildField model, String content) {
        if (!StringUtils.isEmpty(content)) {
            content = content.replace("${fieldExplain}", model.getFieldExplain());
            // The enum class name is the column name camel-cased with an upper-case first letter.
            // `${varFieldName}` is the raw column name upper-cased, so "user_status" becomes
            // "USER_STATUS".
            content = content.replace("${fieldName}", StringUtils.transferToCamel(model.getFieldName(), true));
            content = content.replace("${varFieldName}", model.getFieldName().toUpperCase());
            content = content.replace("${model.dataType}", model.getFieldType().getVal());
        }
        return content;
    }

    /**
     * 替换Mapper.xml中主键自增语句
     *
     * @param buildTable 数据表模型
     * @param content    模板内容
     * @return 返回内容
     */
    public static String primaryKeyAutoInc(BuildTable buildTable, String content) {
        if (!StringUtils.isEmpty(content)) {
            // The generated-keys fragment is whatever `BuildFieldUtils.primaryKeyAutoInc` derives
            // from the field list, inserted into the mapper XML unchanged.
            String primaryKeyAutoInc = BuildFieldUtils.primaryKeyAutoInc(buildTable.fields);
            content = content.replace("${useGeneratedKeys}", primaryKeyAutoInc);
        }
        return content;
    }

    /**
     * 替换作者信息
     *
     * @param content 模板内容
     * @return 返回内容
     */
    public static String author(String content, String author_name) {
        if (!StringUtils.isEmpty(content)) {
            // This repeats the author and date substitution from `common`, for templates that get
            // no other processing; the date pattern is again yyyy-MM-dd.
            content = content.replace("${author}", author_name);
            content = content.replace("${create_time}", DateUtils.getDate("yyyy-MM-dd"));
        }
        return content;
    }
}
