/*
 * Turns generated source text into files on disk. `buildFile` wraps a file type, its content and
 * an optional name in a `BuildFile`. `saveBuildFile` asks `getBuildFilePath` for the target path
 * and hands that path and the content to `generateFile`. `getBuildFilePath` picks a path template
 * from the file type, filling it from the config's save path, the database key and the table's
 * model name. Paths are written with backslashes and converted to the platform separator just
 * before writing. `getFileContent` reads a file back from a base path and a relative name.
 */
package com.garvorio.generate.utils;

import com.garvorio.generate.enums.FileTypeEnum;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildFile;
import com.garvorio.generate.model.BuildTable;
import com.garvorio.utils.io.FileIOUtils;
import com.garvorio.utils.lang.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件操作工具类
 */
public class BuildFileUtils {

    /**
     * Leaves `fileName` unset, so it suits every type except ENUM, whose path is built from
     * `fileName`.
     */
    public static BuildFile buildFile(FileTypeEnum fileType, String fileContent) {
        BuildFile buildFile = new BuildFile();
        buildFile.fileType = fileType;
        buildFile.fileContent = fileContent;
        return buildFile;
    }

    public static BuildFile buildFile(FileTypeEnum fileType, String fileContent, String fileName) {
        BuildFile buildFile = new BuildFile();
        buildFile.fileType = fileType;
        buildFile.fileContent = fileContent;
        buildFile.fileName = fileName;
        return buildFile;
    }

    /**
     * Nothing is written when the file is null or its content is empty, so a generator can return
     * an empty result to skip a file.
     */
    public static void saveBuildFile(BuildConfig buildConfig, BuildTable buildTable, BuildFile buildFile) {
        if(buildFile == null) return;
        if(StringUtils.isEmpty(buildFile.fileContent)) {
            return;
        }
        // The path is built with backslashes and only then switched to `File.separator`. On Linux,
        // "out\11-server\build\enums\StatusEnum.java" becomes
        // "out/11-server/build/enums/StatusEnum.java". Backslashes already in the save path are
        // converted too.
        generateFile(getBuildFilePath(buildConfig, buildTable, buildFile).replace("\\", File.separator), buildFile.fileContent);
    }

    public static String getFileContent(String path, String fileName) {
        // Only `fileName` has its backslashes converted; `path` is joined as given.
        String filePath = path + File.separator + fileName.replace("\\", File.separator);
        String fileContent = FileIOUtils.readFile(filePath);
        // An empty read is only reported on standard output, and the empty result is still
        // returned to the caller.
        if(StringUtils.isEmpty(fileContent)) {
            System.out.println("获取文件内容出错：" + filePath);
        }
        return fileContent;
    }

    private static void generateFile(String fileDirectory, String content) {
        // `getBuildFilePath` returns "" for a null or unmapped file type, and this check turns
        // that case into a silent skip.
        if(StringUtils.isNotEmpty(fileDirectory)) {
            File file = new File(fileDirectory);
            File fileParent = file.getParentFile();
            // Missing parent folders are created so that deeply nested targets such as
            // mapper\provider can be written on the first run.
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            try {
                // `createNewFile` has no effect when the file already exists. The `FileWriter`
                // below opens without append, so earlier content is replaced.
                file.createNewFile();
                try (FileWriter writer = new FileWriter(fileDirectory)) {
                    writer.write(content);
                    writer.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getBuildFilePath(BuildConfig buildConfig, BuildTable buildTable, BuildFile buildFile) {
        String filePath = "";
        // An empty path makes `generateFile` skip the write.
        if(buildFile.fileType == null) return filePath;

        String saveFilePath = buildConfig.saveFilePath;
        String modelName = buildTable.modelName;
        // `dbKey` must be non-null; its text becomes a package-level folder for the server and
        // core outputs.
        String dbKeyName = buildConfig.dbKey.toString();
        switch (buildFile.fileType) {
            case ENUM:
                filePath = String.format("%s\\11-server\\build\\enums\\%sEnum.java", saveFilePath, buildFile.fileName);
                break;
            case MAPPER:
                filePath = String.format("%s\\11-server\\build\\%s\\mapper\\%sMapper.java", saveFilePath, dbKeyName, modelName);
                break;
            case SQLPROVIDER:
                filePath = String.format("%s\\11-server\\build\\%s\\mapper\\provider\\%sSqlProvider.java", saveFilePath, dbKeyName, modelName);
                break;
            case MODEL_REQ:
                // Model classes go into a per-model subfolder, so `modelName` fills two slots.
                // "User" gives ...\model\User\UserReq.java.
                filePath = String.format("%s\\11-server\\build\\%s\\model\\%s\\%sReq.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case MODEL_RESP:
                filePath = String.format("%s\\11-server\\build\\%s\\model\\%s\\%sResp.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case MODEL_PARAM:
                filePath = String.format("%s\\11-server\\build\\%s\\model\\%s\\%sParam.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case MODEL_FORM:
                filePath = String.format("%s\\11-server\\build\\%s\\model\\%s\\%sForm.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case MODEL_PO:
                filePath = String.format("%s\\11-server\\build\\%s\\model\\%s\\%sPo.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case SERVICE:
                filePath = String.format("%s\\11-server\\build\\%s\\service\\%sService.java", saveFilePath, dbKeyName, modelName);
                break;
            case SERVICEIMPL:
                filePath = String.format("%s\\11-server\\build\\%s\\service\\impl\\%sServiceImpl.java", saveFilePath, dbKeyName, modelName);
                break;
            case BO_MAPPER:
                filePath = String.format("%s\\11-server\\build\\%s\\servicebo\\%s\\%sBoMapper.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case BO_SERVICE:
                filePath = String.format("%s\\11-server\\build\\%s\\servicebo\\%s\\%sBoService.java", saveFilePath, dbKeyName, modelName, modelName);
                break;
            case BUSINESS_BLL:
                // Core outputs use prefixes rather than suffixes, for example BLL_User.java,
                // Ps_User.java and My_User.java.
                filePath = String.format("%s\\12-core\\build\\%s\\bll\\BLL_%s.java", saveFilePath, dbKeyName, modelName);
                break;
            case BUSINESS_PS:
                filePath = String.format("%s\\12-core\\build\\%s\\jdbc\\Ps_%s.java", saveFilePath, dbKeyName, modelName);
                break;
            case BUSINESS_MY:
                filePath = String.format("%s\\12-core\\build\\%s\\mybatis\\My_%s.java", saveFilePath, dbKeyName, modelName);
                break;
            case CONTROLLER:
                // Web outputs are not split by database key, so models with the same name under
                // different keys share a target path.
                filePath = String.format("%s\\30-web\\controller\\%sController.java", saveFilePath, modelName);
                break;
            case VIEW_CONTROLLER:
                filePath = String.format("%s\\30-web\\controller\\view\\%sView.java", saveFilePath, modelName);
                break;
            case VIEW_LIST:
                filePath = String.format("%s\\30-web\\resources\\templates\\%s\\list.html", saveFilePath, modelName.toLowerCase());
                break;
            case VIEW_FORM:
                filePath = String.format("%s\\30-web\\resources\\templates\\%s\\form.html", saveFilePath, modelName.toLowerCase());
                break;
            default:
                break;
        }
        return filePath;
    }
}
