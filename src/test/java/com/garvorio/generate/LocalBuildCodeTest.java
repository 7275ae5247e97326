/*
 * Runs the whole generator against a real MariaDB table. It creates gen_goods in the master
 * database, points BuildConfig at the source template folder and a temporary output folder, and
 * calls LocalBuildCode.buildCode. It then walks the output and checks the file count, that no ${
 * placeholder is left, and that the Po, the status enum and the list page carry the table's name,
 * columns and dictionary.
 */
package com.garvorio.generate;

import com.garvorio.enums.DBKey;
import com.garvorio.generate.business.LocalBuildCode;
import com.garvorio.generate.model.BuildConfig;
import com.garvorio.jdbc.dbhelper.DBHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 代码生成：由 MariaDB 的表生成文件，文件带有该表的名称和字段
 */
class LocalBuildCodeTest {

    @Test
    void buildCodeWritesFilesOfTheTable(@TempDir Path saveDir) throws Exception {
        DBHelper dbHelper = new DBHelper(DBKey.master);
        // Dropping first clears a table left over from an earlier failed run, so the create below
        // does not fail.
        dbHelper.executeNonQuery("drop table if exists gen_goods");
        dbHelper.executeNonQuery("create table gen_goods (goods_id bigint primary key auto_increment comment '主键',"
                + "goods_name varchar(50) not null comment '名称', status int comment '状态[1:启用;2:停用]',"
                + "create_time datetime comment '创建时间') comment '商品表'");
        // The drop sits in finally so the table is removed even when generation throws. The files
        // are already on disk, so they are checked after the drop.
        try {
            BuildConfig config = new BuildConfig();
            // This is a relative path, so the test must run with the project root as its working
            // directory.
            config.templatePath = "src/main/resources/templates";
            config.saveFilePath = saveDir.toString();
            config.version = 1;
            config.buildTables = "gen_goods";
            LocalBuildCode.buildCode(config);
        } finally {
            dbHelper.executeNonQuery("drop table gen_goods");
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(saveDir)) {
            // walk descends into subfolders, so the count below covers every file written anywhere
            // under saveDir.
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        assertEquals(19, files.size());
        for (Path file : files) {
            // A leftover ${ means a template variable was not replaced. The file path is used as
            // the failure message.
            assertFalse(read(file).contains("${"), file.toString());
        }
        String po = read(find(files, "GenGoodsPo.java"));
        assertTrue(po.contains("public class GenGoodsPo"));
        // The key column is goods_id, not id, and the annotation must name it.
        assertTrue(po.contains("@Table(name = \"gen_goods\", dbKey = DBKey.master, primaryKey = {\"goods_id\"})"));
        for (String property : new String[]{"Long goodsId;", "String goodsName;", "Integer status;", "Timestamp createTime;"}) {
            assertTrue(po.contains("private " + property), property);
        }
        String statusEnum = read(find(files, "StatusEnum.java"));
        assertTrue(statusEnum.contains("ENABLE(1, \"启用\")"));
        assertTrue(statusEnum.contains("TY(2, \"停用\")"));
        String list = read(find(files, "list.html"));
        assertTrue(list.contains("url: '/gen/goods/list'"));
        for (String col : new String[]{"goodsName', title: '名称'", "statusText', title: '状态'", "createTime', title: '创建时间'"}) {
            assertTrue(list.contains("{field: '" + col + "}"), col);
        }
    }

    private static Path find(List<Path> files, String name) {
        // Path.endsWith compares whole trailing name elements, so a file named XGenGoodsPo.java
        // does not match GenGoodsPo.java. When nothing matches, the AssertionError names the
        // missing file.
        return files.stream().filter(f -> f.endsWith(name)).findFirst().orElseThrow(() -> new AssertionError(name));
    }

    private static String read(Path file) throws Exception {
        // The file is decoded as UTF-8 so the Chinese labels compare correctly.
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
