/*
 * Checks that MsgUtils.setLocale changes which language the parameterized message "hello" is read
 * in.
 */
package com.garvorio.utils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.i18n.LocaleContextHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 国际化消息
 */
@SpringBootTest
class MsgUtilsTest {

    @AfterEach
    void reset() {
        // setLocale changes the locale context, so it is reset here to keep the locale from
        // leaking into later tests.
        LocaleContextHolder.resetLocaleContext();
    }

    /**
     * 同一带参数的消息按所设地区取中文、英文
     */
    @Test
    void messageWithArgumentInTwoLocales() {
        // setLocale returns a name for the chosen locale, here "English".
        assertEquals("English", MsgUtils.setLocale("en_US"));
        assertEquals("Hello, Tom", MsgUtils.message("hello", "Tom"));
        MsgUtils.setLocale("zh_CN");
        assertEquals("你好，Tom", MsgUtils.message("hello", "Tom"));
    }
}
