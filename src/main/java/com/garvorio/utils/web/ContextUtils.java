/*
 * Keeps the Spring ApplicationContext in a static field once Spring calls the
 * ApplicationContextAware callback. Code without injection can then look up beans by type, with
 * null as the fallback.
 */
package com.garvorio.utils.web;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Spring上下文帮助类，静态保存ApplicationContext
 *
 */
@Component
public class ContextUtils implements ApplicationContextAware {

    /**
     * The field is static and shared by all callers. It stays null until Spring creates this
     * component, and it is replaced if another context creates one.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        ContextUtils.context = applicationContext;
    }

    /**
     * 根据类型获取Bean，无Spring上下文或者无此Bean时返回null
     *
     * @param clazz Bean类型
     */
    public static <T> T getBean(Class<T> clazz) {
        // Lookups made before the context is set return null instead of failing.
        if (context == null) {
            return null;
        }
        try {
            return context.getBean(clazz);
        } catch (BeansException e) {
            return null;
        }
    }
}
