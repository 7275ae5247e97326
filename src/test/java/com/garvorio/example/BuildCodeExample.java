/*
 * Creates the demo_notice table in the master database if it is not there, then fills a
 * BuildConfig and passes it to LocalBuildCode to generate code for that one table into the folder
 * named by the first argument. The table is created first so that it exists when buildCode runs.
 */
package com.garvorio.example;

import com.garvorio.enums.DBKey;
import com.garvorio.generate.business.LocalBuildCode;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.jdbc.dbhelper.DBHelper;

import java.io.File;

/**
 * 示例：为 master 库中的示例表 demo_notice 生成代码
 * 参数：args[0] 保存文件夹
 */
public class BuildCodeExample {

    public static void main(String[] args) throws Exception {
        //1.确保示例表存在：主键、名称、带字典的状态、创建时间
        DBHelper dbHelper = new DBHelper(DBKey.master);
        // The check lets the example run again, because a second create of an existing table would
        // fail.
        if (!dbHelper.isExistTableName("demo_notice")) {
            dbHelper.executeNonQuery("create table demo_notice ("
                    + "id bigint primary key auto_increment comment '主键',"
                    + "title varchar(100) not null comment '标题',"
                    + "status int comment '状态[1:启用;2:停用]',"
                    + "create_time datetime comment '创建时间'"
                    + ") comment '公告表'");
        }
        //2.配置并生成：模板取源码目录，不在时取类路径
        BuildConfig config = new BuildConfig();
        File templates = new File("src/main/resources/templates");
        // Relative paths resolve against the working directory, so when run from outside the
        // project root the templates come from the classpath.
        if (!templates.isDirectory()) {
            templates = new File(BuildCodeExample.class.getResource("/templates").toURI());
        }
        config.templatePath = templates.getAbsolutePath();
        // The folder argument is required; with no argument this throws
        // ArrayIndexOutOfBoundsException before any code is generated.
        config.saveFilePath = args[0];
        config.version = 1;
        config.buildTables = "demo_notice";
        LocalBuildCode.buildCode(config);
    }
}
