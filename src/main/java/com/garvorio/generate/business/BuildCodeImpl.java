/*
 * Supplies the per-table generation steps that LocalBuildCode calls, in order, for each selected
 * table: the server layer, then the data access code, then the web layer, then other files. Each
 * step builds a fresh list, in which every entry pairs a FileTypeEnum with the text that
 * BuildFileContent renders from the same BuildConfig and BuildTable. The order of entries in a
 * list is the order in which the caller saves and reports them. Only the last step returns null
 * instead of a list, and the caller treats that as nothing to save.
 */
package com.garvorio.generate.business;

import com.garvorio.generate.build.BuildCodeAbstract;
import com.garvorio.generate.build.BuildFileContent;
import com.garvorio.generate.enums.FileTypeEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildFile;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.utils.BuildFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务代码自动生成
 *
 */
public class BuildCodeImpl extends BuildCodeAbstract {
    /**
     * Builds the server layer files for one table: the enum files first, then one file each for
     * mapper, mapper provider, the five model kinds, service, service implementation,
     * business-object mapper and business-object service.
     */
    @Override
    public List<BuildFile> buildServer(BuildConfig buildConfig, BuildTable buildTable) {
        List<BuildFile> buildFiles = new ArrayList<>();
        // BuildFileContent returns the enum files as a finished list, possibly several, so they
        // are appended with addAll rather than wrapped by BuildFileUtils.buildFile.
        buildFiles.addAll(BuildFileContent.buildEntityEnum(buildConfig, buildTable));  //生成数据字典枚举文件
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MAPPER, BuildFileContent.buildMapper(buildConfig, buildTable)));  //生成mapper
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.SQLPROVIDER, BuildFileContent.buildSqlProvider(buildConfig, buildTable)));  //生成mapperProvider
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MODEL_FORM, BuildFileContent.buildEntityForm(buildConfig, buildTable)));  //生成entityForm
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MODEL_PARAM, BuildFileContent.buildEntityParam(buildConfig, buildTable)));  //生成entityParam
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MODEL_PO, BuildFileContent.buildEntityPo(buildConfig, buildTable)));  //生成entityPo
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MODEL_REQ, BuildFileContent.buildEntityReq(buildConfig, buildTable)));  //生成entityReq
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.MODEL_RESP, BuildFileContent.buildEntityResp(buildConfig, buildTable)));  //生成entityResp
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.SERVICE, BuildFileContent.buildService(buildConfig, buildTable)));  //生成service
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.SERVICEIMPL, BuildFileContent.buildServiceImpl(buildConfig, buildTable)));  //生成serviceImpl
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.BO_MAPPER, BuildFileContent.buildBoMapper(buildConfig, buildTable)));  //生成boMapper
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.BO_SERVICE, BuildFileContent.buildBoService(buildConfig, buildTable)));  //生成boService
        return buildFiles;
    }

    /**
     * Builds three data access files for the table, tagged BUSINESS_MY, BUSINESS_PS and
     * BUSINESS_BLL.
     */
    @Override
    public List<BuildFile> buildCode(BuildConfig buildConfig, BuildTable buildTable) {
        List<BuildFile> buildFiles = new ArrayList<>();
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.BUSINESS_MY, BuildFileContent.buildCodeMy(buildConfig, buildTable)));
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.BUSINESS_PS, BuildFileContent.buildCodePs(buildConfig, buildTable)));
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.BUSINESS_BLL, BuildFileContent.buildCodeBLL(buildConfig, buildTable)));
        return buildFiles;
    }

    /**
     * Builds the web layer files: the controller, the view controller, and the list and form
     * pages.
     */
    @Override
    public List<BuildFile> buildWeb(BuildConfig buildConfig, BuildTable buildTable) {
        List<BuildFile> buildFiles = new ArrayList<>();
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.CONTROLLER, BuildFileContent.buildController(buildConfig, buildTable)));
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.VIEW_CONTROLLER, BuildFileContent.buildViewController(buildConfig, buildTable)));
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.VIEW_LIST, BuildFileContent.buildViewList(buildConfig, buildTable)));
        buildFiles.add(BuildFileUtils.buildFile(FileTypeEnum.VIEW_FORM, BuildFileContent.buildViewForm(buildConfig, buildTable)));
        return buildFiles;
    }

    /**
     * Returns null rather than an empty list; LocalBuildCode.saveBuildFile skips a null list, so
     * this step writes nothing.
     */
    @Override
    public List<BuildFile> buildOtherFile(BuildConfig buildConfig, BuildTable buildTable) {
        return null;
    }
}
