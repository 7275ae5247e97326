package com.garvorio.generate.build;

import com.garvorio.generate.model.BuildConfig;
import com.garvorio.generate.model.BuildFile;
import com.garvorio.generate.model.BuildTable;

import java.util.List;

/**
 * @Description: 代码生成抽象基类
 */
public abstract class BuildCodeAbstract {

    /**
     * 后台编译
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 文件
     */
    public abstract List<BuildFile> buildServer(BuildConfig buildConfig, BuildTable buildTable);

    /**
     * 代码生成
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 文件
     */
    public abstract List<BuildFile> buildCode(BuildConfig buildConfig, BuildTable buildTable);

    /**
     * 页面生成
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 文件
     */
    public abstract List<BuildFile> buildWeb(BuildConfig buildConfig, BuildTable buildTable);

    /**
     * 其他文件
     * @param buildConfig 配置
     * @param buildTable 表
     * @return 文件
     */
    public abstract List<BuildFile> buildOtherFile(BuildConfig buildConfig, BuildTable buildTable);
}
