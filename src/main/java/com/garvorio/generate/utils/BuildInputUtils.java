/*
 * Renders layui HTML snippets for generated pages from a BuildField: a search-bar item, a list
 * column definition and an edit-form item. Each public method picks markup by the field's
 * XTypeEnum, treating a null type as NOT_SET. The control is then wrapped in the SEARCH_ITEM or
 * FORM_ITEM template, labelled with fieldExplain or, failing that, the camel-case field name. The
 * private helpers do the shared work: input and select build controls, and xTypeAttr adds
 * data-xtype for widgets the page script renders. A null return means the field gets no markup
 * there.
 */
package com.garvorio.generate.utils;

import com.garvorio.generate.enums.XTypeEnum;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.model.DictItem;
import com.garvorio.utils.lang.StringUtils;

/**
 * layui前端输入组件构建工具类
 */
public class BuildInputUtils {

    /**
     * 查询框外层：标签 + 输入框
     */
    private static final String SEARCH_ITEM = "<div class=\"layui-inline\">\n"
            + "\t<label class=\"layui-form-label\">%s</label>\n"
            + "\t<div class=\"layui-input-inline\">\n"
            + "\t\t%s\n"
            + "\t</div>\n"
            + "</div>";

    /**
     * 表单项外层：列宽样式 + 标签 + 输入框
     */
    private static final String FORM_ITEM = "<div class=\"layui-form-item layui-col-xss%d\">\n"
            + "\t<label class=\"layui-form-label\">%s</label>\n"
            + "\t<div class=\"layui-input-block\">\n"
            + "\t\t%s\n"
            + "\t</div>\n"
            + "</div>";

    /**
     * 查询表单输入框 ${searchForm}，返回空表示不生成
     * 数值、日期字段生成区间查询：xxxStart、xxxEnd（与BuildJavaUtils.modelFormPropertys一致）
     */
    public static String getSearchInput(BuildField field) {
        String name = field.fieldCamelName;
        String input;
        switch (getXType(field)) {
            // Hidden, upload, editor and unset fields return null, so no search item is generated
            // for them.
            case HIDDEN:
            case UPLOAD:
            case EDITOR:
            case NOT_SET:
                return null;
            // Every choice type, including multi-selects, the single checkbox and checkbox groups,
            // is searched through one single-value select with no required check.
            case SINGLECOMB:
            case MULTICOMB:
            case SINGLETREE:
            case MULTITREE:
            case CHECK:
            case CHECKGROUP:
            case RADIOGROUP:
                input = select(field, false, "");
                break;
            case NUMBER:
            case DATE:
            case TIME:
            case DATETIME:
                // Only NUMBER becomes an HTML number input; date and time types stay text inputs
                // and pick up data-xtype inside input for the page script.
                String type = field.xType == XTypeEnum.NUMBER ? "number" : "text";
                // Fields with dictionary items, or with Id after the first character of the name,
                // get one exact-match box. For example, deptId has Id at index 4, so it is not a
                // range field, while createTime is searched as a range.
                if (!isRange(field)) {
                    input = input(field, type, name, getPlaceholder(field), "");
                    break;
                }
                // The range markup closes the first input-inline div, adds a dash separator and
                // opens a second div, so SEARCH_ITEM's own closing tag ends the second box. The
                // parameters come out as, e.g., createTimeStart and createTimeEnd.
                input = input(field, type, name + "Start", "开始", "") + "\n\t</div>\n"
                        + "\t<div class=\"layui-form-mid\">-</div>\n"
                        + "\t<div class=\"layui-input-inline\">\n"
                        + "\t\t" + input(field, type, name + "End", "结束", "");
                break;
            // Any other type gets a plain text input with the placeholder.
            default:
                input = input(field, "text", name, getPlaceholder(field), "");
                break;
        }
        return String.format(SEARCH_ITEM, getLabel(field), input);
    }

    /**
     * 列表列定义 ${cols}：{field: 'userName', title: '用户名'}，字典字段显示Text属性
     */
    public static String getTableCol(BuildField field) {
        // These are the same exclusions as the search form; every other type gets a column, since
        // the switch has no default.
        switch (getXType(field)) {
            case HIDDEN:
            case UPLOAD:
            case EDITOR:
            case NOT_SET:
                return null;
        }
        String name = field.fieldCamelName;
        if (BuildJavaUtils.isModelDict(field)) {
            // 字典字段：实体Resp中追加了 xxxText 文本属性
            name = name + "Text";
        }
        // Single quotes in the label are escaped because the text sits inside a single-quoted
        // script string, e.g. It's becomes It\'s.
        return String.format("{field: '%s', title: '%s'},", name, getLabel(field).replace("'", "\\'"));
    }

    /**
     * 编辑表单输入框 ${inputForm}，返回空表示不生成
     */
    public static String getFormInput(BuildTable buildTable, BuildField field) {
        String name = field.fieldCamelName;
        // Only an explicit TRUE adds required validation; a null required counts as optional.
        String verify = Boolean.TRUE.equals(field.required) ? " lay-verify=\"required\"" : "";
        // A null or non-positive column count is treated as 1, giving width 12. For example, 3
        // columns give layui-col-xss4, and 5 gives 12/5 = 2 by integer division.
        int columns = buildTable.layoutColumns == null || buildTable.layoutColumns < 1 ? 1 : buildTable.layoutColumns;
        int colWidth = 12 / columns;
        String input;
        switch (getXType(field)) {
            case NOT_SET:
                return null;
            // Hidden fields skip the label wrapper and come back as a bare hidden input.
            case HIDDEN:
                return String.format("<input type=\"hidden\" name=\"%s\">", name);
            case NUMBER:
                input = input(field, "number", name, getPlaceholder(field), verify);
                break;
            case SINGLECOMB:
            case SINGLETREE:
                input = select(field, false, verify);
                break;
            case MULTICOMB:
            case MULTITREE:
                input = select(field, true, verify);
                break;
            // A single checkbox submits value 1 when ticked and shows the label as its title; it
            // never gets the required check.
            case CHECK:
                input = String.format("<input type=\"checkbox\" name=\"%s\" value=\"1\" title=\"%s\" lay-skin=\"primary\">", name, getLabel(field));
                break;
            case CHECKGROUP:
            case RADIOGROUP:
                // Group types need a non-null dictItems. Each item becomes one input sharing the
                // field name and carrying the verify attribute, and an empty list yields an empty
                // input block.
                String type = field.xType == XTypeEnum.RADIOGROUP ? "radio" : "checkbox";
                StringBuilder items = new StringBuilder();
                for (DictItem item : field.dictItems) {
                    if (items.length() > 0) {
                        items.append("\n\t\t");
                    }
                    items.append(String.format("<input type=\"%s\" name=\"%s\" value=\"%s\" title=\"%s\" lay-skin=\"primary\"%s>", type, name, item.value, item.label, verify));
                }
                input = items.toString();
                break;
            // Text areas and rich editors always take the full 12-column width, whatever the
            // layout columns; of the two, only EDITOR gets data-xtype.
            case TEXTAREA:
            case EDITOR:
                colWidth = 12;
                input = String.format("<textarea name=\"%s\" placeholder=\"%s\" class=\"layui-textarea\"%s%s></textarea>",
                        name, getPlaceholder(field), xTypeAttr(field), verify);
                break;
            // Any other type, such as plain text, date, time or upload, becomes a text input; the
            // date, time and upload types get data-xtype there.
            default:
                input = input(field, "text", name, getPlaceholder(field), verify);
                break;
        }
        return String.format(FORM_ITEM, colWidth, getLabel(field), input);
    }

    /**
     * 文本类输入框，日期、上传等附加 data-xtype 供页面脚本渲染
     */
    private static String input(BuildField field, String type, String name, String placeholder, String verify) {
        // The xtype and verify fragments each already start with a space or are empty, so they can
        // be appended unconditionally.
        return String.format("<input type=\"%s\" name=\"%s\" placeholder=\"%s\" autocomplete=\"off\" class=\"layui-input\"%s%s>",
                type, name, placeholder, xTypeAttr(field), verify);
    }

    /**
     * 下拉框：有字典项目时直接生成选项，否则附加 data-dict 由页面脚本按字典key加载
     */
    private static String select(BuildField field, boolean multiple, String verify) {
        StringBuilder html = new StringBuilder();
        // data-dict is added only when a dictKey exists and no items were parsed, leaving the page
        // script to load the options. Parsed items are written inline instead; dictItems must not
        // be null.
        String dict = StringUtils.isNotEmpty(field.dictKey) && field.dictItems.isEmpty() ? String.format(" data-dict=\"%s\"", field.dictKey) : "";
        html.append(String.format("<select name=\"%s\"%s%s%s%s>", field.fieldCamelName, multiple ? " multiple" : "", dict, xTypeAttr(field), verify));
        // The leading option has an empty value and shows the placeholder, so an unselected
        // dropdown submits an empty string.
        html.append(String.format("\n\t\t\t<option value=\"\">%s</option>", getPlaceholder(field)));
        for (DictItem item : field.dictItems) {
            html.append(String.format("\n\t\t\t<option value=\"%s\">%s</option>", item.value, item.label));
        }
        html.append("\n\t\t</select>");
        return html.toString();
    }

    /**
     * 需要页面脚本渲染的组件类型：日期、时间、下拉树、富文本、上传
     */
    private static String xTypeAttr(BuildField field) {
        // Only script-rendered widgets get the attribute; the other types get an empty string, so
        // callers can concatenate the result without a check.
        switch (getXType(field)) {
            case DATE:
            case TIME:
            case DATETIME:
            case SINGLETREE:
            case MULTITREE:
            case EDITOR:
            case UPLOAD:
                // field.xType cannot be null here, because a null type maps to NOT_SET and falls
                // to the default.
                return String.format(" data-xtype=\"%s\"", field.xType.getVal());
            default:
                return "";
        }
    }

    /**
     * 是否区间查询，与BuildJavaUtils.modelFormPropertys的判断一致
     */
    private static boolean isRange(BuildField field) {
        // indexOf gives -1 when Id is absent and 0 when the name starts with it, and both count as
        // range fields; e.g. idCard is a range field, userId is not.
        return field.dictItems.isEmpty() && field.fieldCamelName.indexOf("Id") <= 0;
    }

    private static XTypeEnum getXType(BuildField field) {
        // Mapping null to NOT_SET keeps the switches from throwing NullPointerException on a null
        // enum.
        return field.xType == null ? XTypeEnum.NOT_SET : field.xType;
    }

    private static String getLabel(BuildField field) {
        return StringUtils.isNotEmpty(field.fieldExplain) ? field.fieldExplain : field.fieldCamelName;
    }

    private static String getPlaceholder(BuildField field) {
        // The default placeholder is the prefix 请输入 followed by the label, so an unexplained field
        // falls back to its camel-case name.
        return StringUtils.isNotEmpty(field.placeholder) ? field.placeholder : "请输入" + getLabel(field);
    }
}
