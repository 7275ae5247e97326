/*
 * Checks the rules the code generator takes from column metadata. BuildFieldUtils turns FieldVo
 * columns into BuildField models and reads a dictionary or a tag from the bracketed part of each
 * comment. BuildEnumUtils, BuildInputUtils and ReplaceJavaUtils then turn those models into enum
 * items, layui snippets and controller text. JUnit makes a new instance for each test, so table
 * and fields are rebuilt every time and the controller test's changes to table never reach the
 * other tests.
 */
package com.garvorio.generate;

import com.garvorio.enums.field.FieldTag;
import com.garvorio.enums.field.FieldTypeEnum;
import com.garvorio.enums.field.IdType;
import com.garvorio.generate.enums.XTypeEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.utils.BuildEnumUtils;
import com.garvorio.generate.utils.BuildFieldUtils;
import com.garvorio.generate.utils.BuildFileUtils;
import com.garvorio.generate.utils.BuildInputUtils;
import com.garvorio.generate.utils.ReplaceJavaUtils;
import com.garvorio.model.db.FieldVo;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 代码生成依赖的规则：字段注释中的字典与标记、字典枚举项、layui 片段、模板读取
 */
class BuildRulesTest {

    private final BuildTable table = new BuildTable();

    /**
     * Tests pick fields by index, from 0 (id) to 5 (create_time), so the order matters. The
     * comments use each bracket form: [title] and [unique] as tags, [1:启用;2:停用] as inline
     * dictionary items, and [dictKey:SYS_DEPT] as a named dictionary.
     */
    private final List<BuildField> fields = BuildFieldUtils.getFieldModels(table, Arrays.asList(
            column("id", FieldTypeEnum.Long, "主键", true),
            column("goods_name", FieldTypeEnum.String, "名称[title]", false),
            column("code", FieldTypeEnum.String, "编码[unique]", false),
            column("status", FieldTypeEnum.Integer, "状态[1:启用;2:停用]", false),
            column("dept", FieldTypeEnum.Long, "部门[dictKey:SYS_DEPT]", false),
            column("create_time", FieldTypeEnum.Timestamp, "创建时间", false)));

    /**
     * Builds a column as the database layer reports it. The primary-key flag is also used as the
     * auto-increment flag, and that is what gives id IdType.AUTO.
     */
    private static FieldVo column(String name, FieldTypeEnum type, String comment, boolean primaryKey) {
        FieldVo fieldVo = new FieldVo();
        fieldVo.setFieldName(name);
        fieldVo.setFieldType(type);
        fieldVo.setFieldExplain(comment);
        fieldVo.setIsPrimaryKey(primaryKey);
        fieldVo.setIsAutoInc(primaryKey);
        return fieldVo;
    }

    @Test
    void commentGivesDictionaryAndTags() {
        // The bracket is removed from the explanation. An inline dictionary gets a key made of
        // ENUM_ plus the upper-cased column name, so status gives ENUM_STATUS, and item 1 holds
        // value 2 with label 停用.
        BuildField status = fields.get(3);
        assertEquals("状态", status.fieldExplain);
        assertEquals("ENUM_STATUS", status.dictKey);
        assertEquals(2, status.dictItems.size());
        assertEquals("2", status.dictItems.get(1).value);
        assertEquals("停用", status.dictItems.get(1).label);
        // Inline items make a single-choice combo and a dictKey reference makes a single tree. The
        // auto-increment key is hidden.
        assertEquals(XTypeEnum.SINGLECOMB, status.xType);
        assertEquals(IdType.AUTO, fields.get(0).idGenType);
        assertEquals(XTypeEnum.HIDDEN, fields.get(0).xType);
        assertEquals(FieldTag.TITLE, fields.get(1).fieldTag);
        assertEquals("名称", fields.get(1).fieldExplain);
        assertTrue(fields.get(2).isUnique);
        assertEquals("SYS_DEPT", fields.get(4).dictKey);
        assertEquals(XTypeEnum.SINGLETREE, fields.get(4).xType);
        // create_time has no bracket, yet it is tagged CTIME and kept off the form.
        assertEquals(FieldTag.CTIME, fields.get(5).fieldTag);
        assertFalse(fields.get(5).isFormField);
    }

    @Test
    void dictionaryGivesEnumItems() {
        // Items are indented with a tab and joined by a comma and a newline, with no trailing
        // comma. The first item gets constant ENABLE and the second TY, each with its value and
        // label.
        assertEquals("\tENABLE(1, \"启用\"),\n\tTY(2, \"停用\")", BuildEnumUtils.fieldEnums(fields.get(3)));
    }

    @Test
    void fieldGivesLayuiSnippets() {
        // A dictionary field shows its statusText property in the table column, not the raw code.
        assertEquals("{field: 'statusText', title: '状态'},", BuildInputUtils.getTableCol(fields.get(3)));
        assertTrue(BuildInputUtils.getFormInput(table, fields.get(3)).contains("<option value=\"2\">停用</option>"));
        // A timestamp searches by a range: it gets two inputs named after the camel-case property
        // with the suffixes Start and End. The key id gets no search input, so the result is null.
        String search = BuildInputUtils.getSearchInput(fields.get(5));
        assertTrue(search.contains("name=\"createTimeStart\"") && search.contains("name=\"createTimeEnd\""));
        assertNull(BuildInputUtils.getSearchInput(fields.get(0)));
    }

    /**
     * 没有主键的表：控制器的详情参数按 id 生成
     */
    @Test
    void controllerWithoutPrimaryKey() {
        // Only the table values the template uses are set. ${detailParameter} is expected to
        // become a String parameter named id with a @NotBlank check.
        table.tableName = "gen_log";
        table.tableExplain = "日志";
        table.varModelName = "genLog";
        table.requestUrl = "gen/log";
        table.fields = fields;
        String content = ReplaceJavaUtils.commonController(new BuildConfig(), table, "detail(${detailParameter})");
        assertEquals("detail(\n\t\t\t@NotBlank(message = \"主键不能为空\") String id)", content);
    }

    @Test
    void templateNameWithBackslashIsRead() {
        // The template name uses a backslash separator and the file is expected to be read anyway,
        // from a path relative to the working directory.
        String content = BuildFileUtils.getFileContent("src/main/resources/templates", "mapper\\serverMapper.html");
        assertTrue(content.contains("public interface ${modelName}Mapper"));
    }
}
