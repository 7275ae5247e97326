/*
 * Loads classes by name and scans a package, including its subpackages, across every classpath
 * root that holds it, whether a directory or a jar. Directory trees are walked by addDirClasses,
 * and jar entries are filtered directly. Both routes hand each class name to addClass, which loads
 * it through getModelClass without initializing it. Every lookup uses the same loader choice,
 * which prefers the thread context loader.
 */
package com.garvorio.utils.reflect;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 类加载与包扫描帮助类
 */
public class ClassUtils {

    /**
     * 按类全名获取类，找不到时返回null
     *
     * @param className 类全名
     */
    public static Class getModelClass(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            // Passing false for initialization loads the class without running its static
            // initializers, so scanning does not trigger them.
            return Class.forName(className, false, getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /**
     * 扫描包（含子包）下的所有类，支持目录与jar包
     *
     * @param packageName 包名，如 com.garvorio.enums
     */
    public static Set<Class<?>> getPackageClass(String packageName) {
        Set<Class<?>> classes = new LinkedHashSet<>();
        // Resource paths use slashes, so com.garvorio.enums becomes com/garvorio/enums.
        String packagePath = packageName.replace('.', '/');
        try {
            // getResources returns every classpath root that contains this path, so a package
            // split across directories and jars is scanned in each of them.
            Enumeration<URL> urls = getClassLoader().getResources(packagePath);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // Paths in file URLs are percent-encoded, for example spaces as %20, so they
                    // are decoded before File opens the directory.
                    String dir = URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8);
                    addDirClasses(new File(dir), packageName, classes);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // The trailing slash keeps a sibling such as com/garvorio/enumsX out of
                        // the scan, while subpackage entries still match the prefix.
                        if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
                            // Dropping the 6-character ".class" suffix and turning slashes into
                            // dots gives the class name, so com/garvorio/A.class becomes
                            // com.garvorio.A. Nested classes such as A$B are included too.
                            addClass(name.substring(0, name.length() - 6).replace('/', '.'), classes);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Any I/O failure aborts the whole scan instead of returning a partial set.
            throw new IllegalStateException("扫描包失败：" + packageName, e);
        }
        // The LinkedHashSet keeps the order in which classes were found and drops duplicates when
        // the same class appears under two roots.
        return classes;
    }

    /**
     * 递归加入目录下的类
     */
    private static void addDirClasses(File dir, String packageName, Set<Class<?>> classes) {
        // listFiles returns null for a path that is not a directory or cannot be read, and such
        // paths are skipped silently.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Each subdirectory name extends the package name for the classes inside it.
                addDirClasses(file, packageName + "." + file.getName(), classes);
            } else if (file.getName().endsWith(".class")) {
                String name = file.getName();
                addClass(packageName + "." + name.substring(0, name.length() - 6), classes);
            }
        }
    }

    /**
     * 加载类（不初始化），跳过 package-info/module-info 与无法加载的类
     */
    private static void addClass(String className, Set<Class<?>> classes) {
        // package-info and module-info are descriptors rather than ordinary types, so they are
        // left out of the result.
        if (className.endsWith("package-info") || className.endsWith("module-info")) {
            return;
        }
        // A class that fails to load comes back as null and is left out, rather than failing the
        // scan.
        Class<?> cls = getModelClass(className);
        if (cls != null) {
            classes.add(cls);
        }
    }

    private static ClassLoader getClassLoader() {
        // The context loader is used first, falling back to this class's own loader when none is
        // set.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ClassUtils.class.getClassLoader();
    }
}
