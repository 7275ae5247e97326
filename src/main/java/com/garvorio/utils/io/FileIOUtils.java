/*
 * Reads whole text files decoded as UTF-8, either from a disk path or from the classpath. A null
 * path, a missing file or a read error yields an empty string, so callers cannot tell a missing
 * file from an empty one.
 */
package com.garvorio.utils.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * 文件读取帮助类
 */
public class FileIOUtils {

    /**
     * 读取磁盘文件内容（UTF-8），文件不存在或读取失败时返回空字符串
     *
     * @param filePath 文件路径
     */
    public static String readFile(String filePath) {
        if (filePath == null) {
            return "";
        }
        Path path = Paths.get(filePath);
        // Directories and missing paths are rejected up front, so only a regular file that fails
        // to read reaches the catch below.
        if (!Files.isRegularFile(path)) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 读取类路径资源内容（UTF-8），如 "/table/master/SysUser.json"，不存在时返回空字符串
     *
     * @param path 资源路径
     */
    public static String readFileContent(String path) {
        if (path == null) {
            return "";
        }
        // Class loader resource names have no leading slash, so "/table/x.json" is looked up as
        // "table/x.json".
        String name = path.startsWith("/") ? path.substring(1) : path;
        // The thread context loader is preferred, and the class's own loader is the fallback when
        // no context loader is set.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = FileIOUtils.class.getClassLoader();
        }
        // try-with-resources closes the stream on every path, including when the read throws.
        try (InputStream in = loader.getResourceAsStream(name)) {
            if (in == null) {
                return "";
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
