/*
 * Resolves message codes against the application's MessageSource in the current thread's locale,
 * and sets that locale from a language_COUNTRY string. setLocale writes to LocaleContextHolder,
 * which is bound to the calling thread. So message returns text in the new language only when it
 * is called later on that same thread.
 */
package com.garvorio.utils;

import com.garvorio.utils.web.SpringUtils;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * 国际化消息帮助类
 *
 */
public class MsgUtils {

    /**
     * 国际化消息
     *
     * @param message 需要国际化的消息内容
     * @param args    占位参数
     */
    public static String message(String message, Object... args) {
        // The MessageSource is fetched through SpringUtils on each call. The first argument is the
        // message code, and Spring's getMessage throws NoSuchMessageException when no message
        // exists for it in the locale.
        MessageSource messageSource = SpringUtils.getBean(MessageSource.class);
        Locale locale = LocaleContextHolder.getLocale();
        return messageSource.getMessage(message, args, locale);
    }

    /**
     * 设置地区
     *
     * @param locale 地区
     */
    public static String setLocale(String locale) {
        // Only exact, case-sensitive language_COUNTRY strings match; for example "en_US" selects
        // Locale.US, while "en-US" or "EN_US" fall through to the default. The returned label
        // names the language in that language for Chinese, English and Japanese, and in Chinese
        // for the others.
        if ("zh_CN".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.CHINA);
            return "简体中文";
        } else if ("zh_TW".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.TAIWAN);
            return "中文繁体";
        } else if ("en_US".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.US);
            return "English";
        } else if ("ja_JP".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.JAPAN);
            return "日本語";
        } else if ("fr_FR".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.FRANCE);
            return "法语";
        } else if ("de_DE".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.GERMANY);
            return "德语";
        } else if ("it_IT".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.ITALY);
            return "意大利语";
        } else if ("ko_KR".equals(locale)) {
            LocaleContextHolder.setLocale(Locale.KOREA);
            return "韩语";
        } else if ("es_ES".equals(locale)) {
            // Locales without a JDK constant are built from their language and country codes.
            LocaleContextHolder.setLocale(new Locale("es", "ES"));
            return "西班牙语";
        } else if ("nl_NL".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("nl", "NL"));
            return "荷兰语";
        } else if ("ru_RU".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("ru", "RU"));
            return "俄语";
        } else if ("pt_PT".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("pt", "PT"));
            return "葡萄牙语";
        } else if ("sv_SE".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("sv", "SE"));
            return "瑞典语";
        } else if ("pl_PL".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("pl", "PL"));
            return "波兰语";
        } else if ("tr_TR".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("tr", "TR"));
            return "土耳其语";
        } else if ("ar_EG".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("ar", "EG"));
            return "阿拉伯语";
        } else if ("hi_IN".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("hi", "IN"));
            return "印地语";
        } else if ("th_TH".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("th", "TH"));
            return "泰语";
        } else if ("id_ID".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("id", "ID"));
            return "印尼语";
        } else if ("vi_VN".equals(locale)) {
            LocaleContextHolder.setLocale(new Locale("vi", "VN"));
            return "越南语";
        } else {
            // Any unmatched value, including null, falls back to simplified Chinese, so every call
            // replaces the previous locale.
            LocaleContextHolder.setLocale(Locale.CHINA);
            return "简体中文";
        }
    }
}
