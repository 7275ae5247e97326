/*
 * Static builders that turn one table's metadata into generated source text. Each builder loads a
 * template from buildConfig.templatePath by a relative path. It runs the template through shared
 * placeholder replacers: ReplaceJavaUtils for server code and BuildHtmlUtils for pages. It then
 * swaps in fragments built by BuildJavaUtils or BuildEnumUtils. Where a builder has two templates,
 * a non-null pidField picks the tree one. Controller and page builders return an empty string
 * unless the table has exactly one primary key. Only the enum builder returns BuildFile objects;
 * the others return the finished text.
 */
package com.garvorio.generate.build;

import com.garvorio.generate.enums.FileTypeEnum;
import com.garvorio.generate.enums.FormEditEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildFile;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.utils.BuildEnumUtils;
import com.garvorio.generate.utils.BuildFileUtils;
import com.garvorio.generate.utils.BuildHtmlUtils;
import com.garvorio.generate.utils.BuildJavaUtils;
import com.garvorio.generate.utils.ReplaceJavaUtils;
import com.garvorio.utils.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码文件生成
 */
public class BuildFileContent {

    /**
     * 后端/model - 枚举类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 枚举类文件
     */
    public static List<BuildFile> buildEntityEnum(BuildConfig buildConfig, BuildTable buildTable){
        // One entry is added for each field that needs its own enum, so an empty field list gives
        // an empty result.
        List<BuildFile> buildFiles = new ArrayList<>();
        for(BuildField model: buildTable.fields){
            String commonEnumCalssName = BuildEnumUtils.getCommonEnumCalssName(model); //通用枚举类名
            // A field skips here when getCommonEnumCalssName returns a non-empty name, so only
            // fields without one get a file.
            if (StringUtils.isNotEmpty(commonEnumCalssName))
                continue;
            // A field with no dictionary items has nothing to enumerate and is skipped.
            if (model.getDictItems().size() <= 0)
                continue;
            // The template is read again on each pass so every field starts from unreplaced
            // placeholders. Reusing the previous result would carry over the earlier field's
            // values, since its placeholders would already be gone.
            String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "serverEnum.html");
            // Table-wide placeholders are replaced first, then the field-level ones from
            // commonEnum, then the enum body.
            templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
            templateFile = ReplaceJavaUtils.commonEnum(model, templateFile);
            String fieldEnums = BuildEnumUtils.fieldEnums(model);
            // String.replace swaps every occurrence of the placeholder, not just the first.
            templateFile = templateFile.replace("${model.fieldEnums}", fieldEnums);
            // The file name comes from the field name converted by transferToCamel with its flag
            // set to true, not from the table name.
            String fieldName = StringUtils.transferToCamel(model.getFieldName(), true);
            buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.ENUM, templateFile, fieldName));
        }
        return buildFiles;
    }

    /**
     * 后端/Mapper - mapper.xml
     * @param buildConfig 配置
     * @param buildTable 表
     * @return mapper.xml
     */
    public static String buildMapper(BuildConfig buildConfig, BuildTable buildTable){
        // The relative path contains a literal backslash, mapper\serverMapper.html, and is passed
        // as is to getFileContent.
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "mapper\\serverMapper.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // After the common replacements, primaryKeyAutoInc processes the text. The result list
        // built next uses the suffix Po, whereas buildBoMapper passes Bo.
        templateFile = ReplaceJavaUtils.primaryKeyAutoInc(buildTable, templateFile);
        String mapperResultList = BuildJavaUtils.mapperResultList(buildTable.fields, "Po");
        return templateFile.replace("${model.mapperResultList}", mapperResultList);
    }

    /**
     * 后端/Mapper - mapper.java
     * @param buildConfig 配置
     * @param buildTable 表
     * @return Mapper类
     */
    public static String buildSqlProvider(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "mapper\\serverSqlProvider.html");
        // Only the table-wide replacements are applied; nothing field-specific is substituted.
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 后端/model - Form类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实体类
     */
    public static String buildEntityForm(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "model\\serverModelForm.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // Form properties come from modelFormPropertys, while buildEntityParam uses
        // modelParamPropertys, yet both fill the same ${model.paramPropertys} placeholder.
        String paramPropertys = BuildJavaUtils.modelFormPropertys(buildTable);
        templateFile = templateFile.replace("${model.paramPropertys}", paramPropertys);
        // Each model builder finishes by filling ${tablePrimaryKeys} from the same
        // tablePrimaryKeys call.
        String tablePrimaryKeys = BuildJavaUtils.tablePrimaryKeys(buildTable);
        return templateFile.replace("${tablePrimaryKeys}", tablePrimaryKeys);
    }

    /**
     * 后端/model - Param类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实体类
     */
    public static String buildEntityParam(BuildConfig buildConfig, BuildTable buildTable){
        // The steps match buildEntityForm, with a different template and property generator.
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "model\\serverModelParam.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        String paramPropertys = BuildJavaUtils.modelParamPropertys(buildTable);
        templateFile = templateFile.replace("${model.paramPropertys}", paramPropertys);
        String tablePrimaryKeys = BuildJavaUtils.tablePrimaryKeys(buildTable);
        return templateFile.replace("${tablePrimaryKeys}", tablePrimaryKeys);
    }

    /**
     * 后端/model - PO类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实体类
     */
    public static String buildEntityPo(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "model\\serverModelPo.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // The Po and Resp builders share modelPropertyList and differ only in the suffix argument
        // and the template.
        String propertyList = BuildJavaUtils.modelPropertyList(buildConfig, buildTable, "Po");
        templateFile = templateFile.replace("${model.propertyList}", propertyList);
        String tablePrimaryKeys = BuildJavaUtils.tablePrimaryKeys(buildTable);
        return templateFile.replace("${tablePrimaryKeys}", tablePrimaryKeys);
    }

    /**
     * 后端/model - Req类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实体类
     */
    public static String buildEntityReq(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "model\\serverModelReq.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // Unlike the form and param generators, the request property generator also receives
        // buildConfig.
        String paramPropertys = BuildJavaUtils.modelReqPropertys(buildConfig, buildTable);
        templateFile = templateFile.replace("${model.paramPropertys}", paramPropertys);
        String tablePrimaryKeys = BuildJavaUtils.tablePrimaryKeys(buildTable);
        return templateFile.replace("${tablePrimaryKeys}", tablePrimaryKeys);
    }

    /**
     * 后端/model - Resp类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实体类
     */
    public static String buildEntityResp(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "model\\serverModelResp.html");
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // The suffix is Resp here, versus Po in buildEntityPo.
        String propertyList = BuildJavaUtils.modelPropertyList(buildConfig, buildTable, "Resp");
        templateFile = templateFile.replace("${model.propertyList}", propertyList);
        String tablePrimaryKeys = BuildJavaUtils.tablePrimaryKeys(buildTable);
        return templateFile.replace("${tablePrimaryKeys}", tablePrimaryKeys);
    }

    /**
     * 后端/service - service接口类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return Service接口
     */
    public static String buildService(BuildConfig buildConfig, BuildTable buildTable){
        // The service interface needs only the table-wide replacements.
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "service\\serverService.html");
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 后端/service - service实现类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return Service实现类
     */
    public static String buildServiceImpl(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "service\\serverServiceImpl.html");
        // Each step works on the string returned by the previous one: commonJson, then common, and
        // commonServiceImpl last.
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        return ReplaceJavaUtils.commonServiceImpl(buildTable, templateFile);
    }

    /**
     * 业务层/mapper - mybatis文件
     * @param buildConfig 配置
     * @param buildTable 表
     * @return mybatis文件
     */
    public static String buildBoMapper(BuildConfig buildConfig, BuildTable buildTable) {
        String templateFile;
        // A non-null pidField selects treeBoMapper.html; otherwise listBoMapper.html is used.
        if(buildTable.pidField != null)
            templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "servicebo\\treeBoMapper.html");
        else
            templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "servicebo\\listBoMapper.html");
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        templateFile = ReplaceJavaUtils.primaryKeyAutoInc(buildTable, templateFile);
        // The result list uses the Bo suffix here, whereas buildMapper uses Po.
        String mapperResultList = BuildJavaUtils.mapperResultList(buildTable.fields, "Bo");
        return templateFile.replace("${model.mapperResultList}", mapperResultList);
    }

    /**
     * 业务层/service - service接口类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return Service接口
     */
    public static String buildBoService(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile;
        if(buildTable.pidField != null)
            templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "servicebo\\treeBoService.html");
        else
            templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "servicebo\\listBoService.html");
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        // Here commonBusinessBLLDLL runs before common, whereas in buildServiceImpl the extra step
        // comes after common.
        templateFile = ReplaceJavaUtils.commonBusinessBLLDLL(buildTable, templateFile);
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 业务层/code - 自定义类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 自定义类
     */
    public static String buildCodeMy(BuildConfig buildConfig, BuildTable buildTable){
        // The custom class template gets only the commonJson and common replacements.
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "codeMy.html");
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 业务层/code - ps类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return ps类
     */
    public static String buildCodePs(BuildConfig buildConfig, BuildTable buildTable){
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "codePs.html");
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        // This is the same replacement chain as buildBoService: commonJson, then
        // commonBusinessBLLDLL, then common.
        templateFile = ReplaceJavaUtils.commonBusinessBLLDLL(buildTable, templateFile);
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 业务层/code - 实现类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 实现类
     */
    public static String buildCodeBLL(BuildConfig buildConfig, BuildTable buildTable){
        // codeBLLTree.html is used when pidField is set, and codeBLL.html otherwise.
        String html = buildTable.pidField != null ? "codeBLLTree.html" : "codeBLL.html";
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, html);
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        templateFile = ReplaceJavaUtils.commonBusinessBLLDLL(buildTable, templateFile);
        return ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
    }

    /**
     * 后端/Controller - Controller类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return Controller类
     */
    public static String buildController(BuildConfig buildConfig, BuildTable buildTable){
        // Tables with zero or several primary keys produce no controller and get an empty string.
        // For example, a composite key of two columns gives primaryKeyCount 2 and returns "".
        if(buildTable.primaryKeyCount != 1)
            return "";
        String html = buildTable.pidField != null ? "controllerTree.html" : "controllerList.html";
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, html);
        templateFile = ReplaceJavaUtils.commonJson(buildConfig, buildTable, templateFile);
        templateFile = ReplaceJavaUtils.common(buildConfig, buildTable, templateFile);
        // commonController runs last on the already-replaced text and needs both the config and
        // the table.
        return ReplaceJavaUtils.commonController(buildConfig, buildTable, templateFile);
    }

    /**
     * 后端/Controller - ViewController类
     * @param buildConfig 配置
     * @param buildTable 表
     * @return ViewController类
     */
    public static String buildViewController(BuildConfig buildConfig, BuildTable buildTable){
        if(buildTable.primaryKeyCount != 1)
            return "";
        // The view controller skips common and commonJson; commonControllerView alone processes
        // the template.
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, "controllerView.html");
        return ReplaceJavaUtils.commonControllerView(buildConfig, buildTable, templateFile);
    }


    /**
     * 前端/list - xxxList.html
     * @param buildConfig 配置
     * @param buildTable 表
     * @return xxxList.html
     */
    public static String buildViewList(BuildConfig buildConfig, BuildTable buildTable){
        if(buildTable.primaryKeyCount != 1)
            return "";
        // Worked example: with pidField set and formEditEnum WIN, the path is
        // view\tree\modalList.html. With no pidField and any other edit mode, it is
        // view\list\tabList.html.
        String viewType = buildTable.pidField != null ? "tree" : "list";
        //前端窗口模式
        String windowMode = buildConfig.formEditEnum == FormEditEnum.WIN ? "modal" : "tab";
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, String.format("view\\%s\\%sList.html", viewType, windowMode));
        // Page templates use BuildHtmlUtils instead of ReplaceJavaUtils, and common runs before
        // viewList fills the list-specific parts.
        templateFile = BuildHtmlUtils.common(buildConfig, buildTable, templateFile);
        return BuildHtmlUtils.viewList(buildConfig, buildTable, templateFile);
    }

    /**
     * 前端/form - form.html
     * @param buildConfig 配置
     * @param buildTable 表
     * @return form.html
     */
    public static String buildViewForm(BuildConfig buildConfig, BuildTable buildTable) {
        if(buildTable.primaryKeyCount != 1)
            return "";
        // viewType and windowMode are chosen the same way as in buildViewList, so for the same
        // inputs the list and form pages come from the same folder and mode.
        String viewType = buildTable.pidField != null ? "tree" : "list";
        String windowMode = buildConfig.formEditEnum == FormEditEnum.WIN ? "modal" : "tab";
        String templateFile = BuildFileUtils.getFileContent(buildConfig.templatePath, String.format("view\\%s\\%sForm.html", viewType, windowMode));
        templateFile = BuildHtmlUtils.common(buildConfig, buildTable, templateFile);
        // viewForm fills the form-specific parts after the shared HTML replacements.
        return BuildHtmlUtils.viewForm(buildConfig, buildTable, templateFile);
    }
}
