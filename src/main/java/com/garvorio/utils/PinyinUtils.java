/*
 * Builds a string of lowercase pinyin initials from Chinese text using pinyin4j, appending exactly
 * one output character for each input char. As a result, the output length always equals the input
 * length.
 */
package com.garvorio.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音帮助类
 */
public class PinyinUtils {

    /**
     * 获取汉字的拼音首字母（小写），非汉字字符原样保留，如 "启用A" 得到 "qyA"；null 返回空字符串
     *
     * @param chinese 中文字符串
     */
    public static String getFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins = null;
            // Only Han-script characters go to pinyin4j. Digits, Latin letters and punctuation
            // skip the lookup and are copied as they are.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            // For a character with several readings, the first reading pinyin4j returns decides
            // the initial. A null or empty result, including a failed lookup, keeps the original
            // char.
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0].charAt(0) : c);
        }
        return sb.toString();
    }
}
