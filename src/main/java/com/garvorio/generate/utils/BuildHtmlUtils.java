/*
 * Fills placeholder tokens in HTML page templates from a table description. `common` substitutes
 * table-wide tokens such as names, request URL and key fields. `viewList` builds the search inputs
 * and table columns, and `viewForm` builds form inputs, a default-value object and a responsive
 * column setting. Each step replaces its own set of tokens and returns the new text, so a caller
 * can chain them on the same template. Tokens a step does not handle stay in the text unchanged.
 * Empty content is returned as is.
 */
package com.garvorio.generate.utils;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.generate.enums.FormEditEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuildHtmlUtils {

    public static String common(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if(!StringUtils.isEmpty(content)) {
            // `String.replace` replaces every occurrence and throws on a null replacement, so each
            // table value used here must be non-null.
            content = content.replace("${tableExplain}", buildTable.tableExplain);
            content = content.replace("${modelName}", buildTable.modelName);
            content = content.replace("${varModelName}", buildTable.varModelName);
            content = content.replace("${tableName}", buildTable.tableName);
            content = content.replace("${requestUrl}", buildTable.requestUrl);
            content = content.replace("${tableLetter}", buildTable.tableLetter);

            // Tables without a primary key fall back to "id", and tables without a parent field
            // fall back to "pid", so templates always get a usable name.
            if (buildTable.primaryKey != null) {
                content = content.replace("${primaryKey}", buildTable.primaryKey.fieldName);
                content = content.replace("${primaryCamelName}", buildTable.primaryKey.fieldCamelName);
            } else {
                content = content.replace("${primaryKey}", "id");
                content = content.replace("${primaryCamelName}", "id");
            }
            if (buildTable.pidField != null) {
                content = content.replace("${pidField}", buildTable.pidField.getFieldName());
                content = content.replace("${pidFieldCamelName}", buildTable.pidField.getFieldCamelName());
            } else {
                content = content.replace("${pidField}", "pid");
                content = content.replace("${pidFieldCamelName}", "pid");
            }
            // With no title field there is no fallback, so the four `${titleField...}` tokens
            // remain in the output.
            if (buildTable.titleField != null) {
                content = content.replace("${titleField}", buildTable.titleField.getFieldName());
                content = content.replace("${titleFieldCamelName}", buildTable.titleField.getFieldCamelName());
                content = content.replace("${titleFieldExplain}", buildTable.titleField.getFieldExplain());
                content = content.replace("${titleFieldLength}", buildTable.titleField.getFieldLength() + "");
            }
        }
        return content;
    }

    public static String viewList(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if(!StringUtils.isEmpty(content)) {
            StringBuffer searchForm = new StringBuffer();
            StringBuffer tableCols = new StringBuffer();

            // Inputs and columns follow the order of `buildTable.fields`. A field can add both a
            // search input and a column.
            for (BuildField field : buildTable.fields) {
                if (field.isSearchField) {
                    String searchInput = BuildInputUtils.getSearchInput(field);
                    if (StringUtils.isNotEmpty(searchInput)) {
                        // A newline is added only before the second and later entries, so the
                        // block has no leading blank line.
                        if (StringUtils.isNotEmpty(searchForm.toString())) {
                            searchForm.append("\n");
                        }
                        searchForm.append(searchInput);
                    }
                }
                if (field.isColumnField) {
                    // 树形结构的情况下，隐藏标题列
                    if (buildTable.pidField != null && field.fieldTag == FieldTag.TITLE) {
                        continue;
                    }
                    String tableCol = BuildInputUtils.getTableCol(field);
                    if (StringUtils.isNotEmpty(tableCol)) {
                        if (StringUtils.isNotEmpty(tableCols.toString())) {
                            tableCols.append("\n");
                        }
                        tableCols.append(tableCol);
                    }
                }
            }
            // With no matching fields, both tokens become empty strings instead of staying in the
            // page.
            content = content.replace("${searchForm}", searchForm.toString());
            content = content.replace("${cols}", tableCols.toString());
        }
        return content;
    }

    public static String viewForm(BuildConfig buildConfig, BuildTable buildTable, String content) {
        if(!StringUtils.isEmpty(content)) {
            StringBuffer inputForm = new StringBuffer();
            // Collects "name: value" entries that are joined below into the body of a JavaScript
            // object literal used as add-form defaults.
            List<String> defaultVals = new ArrayList<>();

            for (BuildField field : buildTable.fields) {
                if (field.isFormField) {
                    String formInput = BuildInputUtils.getFormInput(buildTable, field);
                    if (StringUtils.isNotEmpty(formInput)) {
                        if (StringUtils.isNotEmpty(inputForm.toString())) {
                            inputForm.append("\n");
                        }
                        inputForm.append(formInput);
                    }

                    if (field.fieldTag == FieldTag.PK) {
                        defaultVals.add(String.format("%s: 0", field.fieldCamelName));
                    } else if (field.fieldTag == FieldTag.PID && buildTable.primaryKey != null) {
                        if(buildConfig.formEditEnum == FormEditEnum.WIN) {
                            defaultVals.add(String.format("%s: record ? record.%s : 0", field.fieldCamelName, buildTable.primaryKey.fieldCamelName));
                        }else {
                            defaultVals.add(String.format("%s: id ? id : 0", field.fieldCamelName));
                        }
                    } else if ("#S_Now".equals(field.defaultValue)) {
                        defaultVals.add(String.format("%s: new Date()", field.fieldCamelName));
                    } else if (StringUtils.isNotEmpty(field.defaultValue) && field.defaultValue.indexOf("#S_") != 0) {
                        // Text types are quoted, date types ignore the literal and use the current
                        // date, and other types are emitted raw. A String default "abc" gives
                        // `name: 'abc'`, and an int default "1" gives `status: 1`.
                        switch (field.fieldType) {
                            case String:
                            case Clob:
                            case Blob:
                                defaultVals.add(String.format("%s: '%s'", field.fieldCamelName, field.defaultValue));
                                break;
                            case Date:
                            case Time:
                            case Timestamp:
                                defaultVals.add(String.format("%s: new Date()", field.fieldCamelName));
                                break;
                            default:
                                defaultVals.add(String.format("%s: %s", field.fieldCamelName, field.defaultValue));
                                break;
                        }
                    }
                }
            }
            content = content.replace("${inputForm}", inputForm.toString());
            // Entries are separated by a comma, a newline and four tabs to match the template's
            // indentation.
            content = content.replace("${addDefaultValue}", StringUtils.joinAsList(defaultVals, ",\n\t\t\t\t"));

            // Three columns use breakpoints at 620 and 1060 with a one-third-width class, and two
            // columns use a single breakpoint at 520 with a half-width class. The WIN and other
            // variants differ only in surrounding whitespace. Any other column count removes the
            // token.
            if (buildTable.layoutColumns == 3) {
                if(buildConfig.formEditEnum == FormEditEnum.WIN) {
                    content = content.replace("${resizeCol}", "\n" +
                            "\t\t\t\tresizeCol: {\n" +
                            "                col1Width: 0,    //窗口宽度大于0，使用1列布局\n" +
                            "                col2Width: 620,  //窗口宽度大于620，使用2列布局\n" +
                            "                col3Width: 1060,  //窗口宽度大于1060，使用3列布局\n" +
                            "                resizeCss: 'layui-col-xss4'  //变动样式\n" +
                            "            }\n" +
                            "\t\t\t");
                }else {
                    content = content.replace("${resizeCol}", "\n" +
                            "\t\t\tresizeCol: {\n" +
                            "                col1Width: 0,    //窗口宽度大于0，使用1列布局\n" +
                            "                col2Width: 620,  //窗口宽度大于620，使用2列布局\n" +
                            "                col3Width: 1060,  //窗口宽度大于1060，使用3列布局\n" +
                            "                resizeCss: 'layui-col-xss4'  //变动样式\n" +
                            "            }");
                }
            } else if (buildTable.layoutColumns == 2) {
                if(buildConfig.formEditEnum == FormEditEnum.WIN) {
                    content = content.replace("${resizeCol}", "\n" +
                            "\t\t\t\tresizeCol: {\n" +
                            "                    col1Width: 0,    //窗口宽度大于0，使用1列布局\n" +
                            "                    col2Width: 520,  //窗口宽度大于520，使用2列布局\n" +
                            "                    resizeCss: 'layui-col-xss6'  //变动样式\n" +
                            "                }\n" +
                            "\t\t\t");
                }else {
                    content = content.replace("${resizeCol}", "\n" +
                            "\t\t\tresizeCol: {\n" +
                            "                    col1Width: 0,    //窗口宽度大于0，使用1列布局\n" +
                            "                    col2Width: 520,  //窗口宽度大于520，使用2列布局\n" +
                            "                    resizeCss: 'layui-col-xss6'  //变动样式\n" +
                            "                }");
                }
            } else {
                content = content.replace("${resizeCol}", "");
            }
        }
        return content;
    }
}
