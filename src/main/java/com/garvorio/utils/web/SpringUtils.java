package com.garvorio.utils.web;

/**
 * Spring Bean获取帮助类，上下文由ContextUtils保存
 *
 */
public class SpringUtils {

    /**
     * 根据类型获取Bean，无Spring上下文或者无此Bean时返回null
     *
     * @param clazz Bean类型
     */
    public static <T> T getBean(Class<T> clazz) {
        // Returns null until ContextUtils has received the context.
        return ContextUtils.getBean(clazz);
    }
}
