/*
 * Reads the tables of the database named by BuildConfig.dbKey and, for each one that passes the
 * include and exclude lists, turns its columns into a BuildTable and hands that to BuildCodeImpl
 * to generate and save source files. buildCode first fills in the remaining config values: the
 * database name, the DB class name and a save path specific to that database. It then writes them
 * back onto the same BuildConfig, which the generators and BuildFileUtils read later. For each
 * table it derives the fields, layout, flagged fields and naming from the column list before any
 * generation step runs. saveBuildFile writes each produced file and prints a line for each one
 * with content.
 */
package com.garvorio.generate.business;

import com.garvorio.enums.DBTypeEnum;
import com.garvorio.enums.field.FieldTag;
import com.garvorio.exception.AppException;
import com.garvorio.generate.build.BuildCodeAbstract;
import com.garvorio.generate.enums.FormEditEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildField;
import com.garvorio.generate.model.BuildFile;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.generate.utils.BuildFieldUtils;
import com.garvorio.generate.utils.BuildFileUtils;
import com.garvorio.jdbc.DBFunction;
import com.garvorio.jdbc.dbhelper.DBHelper;
import com.garvorio.model.db.FieldVo;
import com.garvorio.model.db.TableVo;
import com.garvorio.utils.lang.DateUtils;
import com.garvorio.utils.lang.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 根据数据库业务代码自动生成
 *
 */
public class LocalBuildCode {
    /**
     * 生成代码
     */
    public static void buildCode(BuildConfig buildConfig) throws Exception {
        // A missing database key, template path or save path ends the run silently: nothing is
        // generated and no error is raised.
        if (buildConfig.dbKey == null) {
            return;
        }
        if (StringUtils.isEmpty(buildConfig.templatePath)) {
            return;
        }
        if (StringUtils.isEmpty(buildConfig.saveFilePath)) {
            return;
        }
        // When no database name is configured, it is looked up from the connection. DB2 is queried
        // for its current schema, and other databases report their name through DBHelper.
        if (StringUtils.isEmpty(buildConfig.dbName)) {
            DBTypeEnum dbType = new DBHelper(buildConfig.dbKey).getDbType();
            if (dbType == DBTypeEnum.db2){
                buildConfig.dbName = new DBHelper(buildConfig.dbKey).executeScalar("select current schema from sysibm.dual").toLowerCase().trim();
            } else {
                buildConfig.dbName = new DBHelper(buildConfig.dbKey).getDataBaseName().trim();
            }
            // If the lookup also gives an empty name, a fixed fallback name is used, so the save
            // path built below always has a directory segment.
            if (StringUtils.isEmpty(buildConfig.dbName)){
                buildConfig.dbName = "dbx_master_layui";
            }
        }
        // Builds the class name as "DB" followed by StringUtils.cap applied to the key's string
        // form.
        buildConfig.DBClass = String.format("DB%s", StringUtils.cap(buildConfig.dbKey.toString()));
        // Joins the save path with backslashes as base, database name and the string returned by
        // DateUtils.getDate(), so output from different databases goes into separate folders. This
        // overwrites saveFilePath, so calling buildCode twice on the same config would nest the
        // path again.
        buildConfig.saveFilePath = String.format("%s\\%s\\%s", buildConfig.saveFilePath, buildConfig.dbName, DateUtils.getDate());
        List<TableVo> list = DBFunction.getTableNames(buildConfig.dbKey);
        List<String> tableNames = null;
        // Both table lists are lowercased and split on commas without trimming, so entries must be
        // listed without surrounding spaces to match the lowercased table names.
        if (StringUtils.isNotEmpty(buildConfig.buildTables)){
            tableNames = Arrays.asList(buildConfig.buildTables.toLowerCase().split(","));
        }
        List<String> excludeTableNames = null;
        if (StringUtils.isNotEmpty(buildConfig.excludeTables)){
            excludeTableNames = Arrays.asList(buildConfig.excludeTables.toLowerCase().split(","));
        }
        BuildCodeAbstract buildCode = null;
        // Any version above zero selects BuildCodeImpl. A version of zero or below leaves
        // buildCode null, and the run fails before any table is processed.
        if (buildConfig.version > 0){
            buildCode = new BuildCodeImpl();
        }
        if (buildCode == null){
            throw new AppException("产品版本号出错！");
        }
        for (TableVo tableVo : list) {
            // Lowercasing here matches the lowercased include and exclude lists.
            String tableName = tableVo.getTableName().toLowerCase();
            if (StringUtils.isEmpty(tableName)){
                continue;
            }
            // A null include list means every table is included. The exclude list is checked
            // afterwards, so a table named in both lists is skipped.
            if (tableNames != null && !tableNames.contains(tableName)){
                continue;
            }
            if (excludeTableNames != null && excludeTableNames.contains(tableName)){
                continue;
            }
            BuildTable buildTable = new BuildTable();
            buildTable.tableName = tableName;
            buildTable.formEditEnum = buildConfig.formEditEnum;
            //1.获取表字段
            List<FieldVo> fieldVos = DBFunction.getColumns(buildConfig.dbKey.dataSource(), tableName);
            buildTable.fields = BuildFieldUtils.getFieldModels(buildTable, fieldVos);
            //页面列数
            int inputCount = 0;
            // Counts the columns marked as form inputs. That count picks the number of form
            // columns below.
            for (BuildField field : buildTable.fields) {
                if (field.isFormField){
                    inputCount++;
                }
            }
            // Window editing uses 1 column below 8 inputs and 2 columns from 8. Any other mode
            // uses 2 columns below 12 and 3 from 12. For example, 10 inputs give 2 columns either
            // way, while 12 inputs give 2 columns with WIN and 3 columns otherwise.
            if (buildConfig.formEditEnum == FormEditEnum.WIN){
                buildTable.layoutColumns = inputCount < 8 ? 1 : 2;
            } else {
                buildTable.layoutColumns = inputCount < 12 ? 2 : 3;
            }

            // These lookups read buildTable.fields, so they must run after the fields are set
            // above.
            buildTable.primaryKeyCount = BuildFieldUtils.getPrimaryKeyCount(buildTable.fields);
            buildTable.primaryKey = BuildFieldUtils.getPrimaryKey(buildTable.fields);
            buildTable.softField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.ORDER);  //排序字段
            buildTable.pidField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.PID);  //父节点字段
            buildTable.orgField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.OID);  //组织字段
            buildTable.deleteField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.DEL);  //删除标志
            buildTable.titleField = BuildFieldUtils.getTitleField(buildTable.fields);  //标题字段
            buildTable.createTimeField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.CTIME);
            buildTable.leafField = BuildFieldUtils.getFieldByFlag(buildTable.fields, FieldTag.LEAF);
            buildTable.tableExplain = tableVo.getExplain();
            buildTable.modelName = StringUtils.transferToCamel(tableName, true);
            buildTable.varModelName = StringUtils.transferToCamel(tableName, false);
            // The table letter is the whole model name in lower case, not a single letter.
            buildTable.tableLetter = buildTable.modelName.toLowerCase();
            // A trailing "表" ("table") is removed from the table comment, so "用户表" becomes "用户".
            if (StringUtils.isNotEmpty(buildTable.tableExplain) && buildTable.tableExplain.endsWith("表")){
                buildTable.tableExplain = buildTable.tableExplain.substring(0, buildTable.tableExplain.length() - 1);
            }
            // Underscores become path separators, so table "sys_user" gets request URL "sys/user".
            buildTable.requestUrl = buildTable.tableName.toLowerCase().replaceAll("_", "/");
            //2.生成server层
            saveBuildFile(buildConfig, buildTable, buildCode.buildServer(buildConfig, buildTable));
            //3.生成code
            saveBuildFile(buildConfig, buildTable, buildCode.buildCode(buildConfig, buildTable));
            //4.生成web层
            saveBuildFile(buildConfig, buildTable, buildCode.buildWeb(buildConfig, buildTable));
            //5.生成其他文件
            saveBuildFile(buildConfig, buildTable, buildCode.buildOtherFile(buildConfig, buildTable));
        }
    }

    /**
     * Saves every file in the list through BuildFileUtils, and prints the model name and file type
     * value only for files whose content is not empty. A null list, as returned by buildOtherFile,
     * is ignored.
     */
    private static void saveBuildFile(BuildConfig buildConfig, BuildTable buildTable, List<BuildFile> buildFiles) {
        if (buildFiles == null){
            return;
        }
        for (BuildFile buildFile : buildFiles) {
            BuildFileUtils.saveBuildFile(buildConfig, buildTable, buildFile);
            if (buildTable != null && StringUtils.isNotEmpty(buildFile.fileContent)){
                System.out.println(String.format("%s：%s已经生成", buildTable.modelName, buildFile.fileType.getVal()));
            }
        }
    }
}
