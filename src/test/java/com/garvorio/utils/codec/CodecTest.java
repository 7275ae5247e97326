/*
 * Checks JsoupUtils.clean, which strips scripts and unsafe attributes from HTML, and DefineUtils
 * encrypt/decrypt, which round-trip text with a key.
 */
package com.garvorio.utils.codec;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/**
 * HTML清理与自定义加解密
 */
class CodecTest {

    /**
     * 去掉脚本与事件、javascript链接，保留安全标签、图片与样式
     */
    @Test
    void cleanKeepsSafeMarkupOnly() {
        String html = "<p onclick=\"go()\" style=\"color:red\">Hi <b>you</b><script>alert(1)</script>"
                + "<a href=\"javascript:alert(1)\">x</a><img src=\"http://a.cn/1.png\" onerror=\"go()\"></p>";
        // onclick, onerror, the script element and the javascript href are removed. The link keeps
        // its text and gains rel="nofollow", and style and the http image source remain.
        assertEquals("<p style=\"color:red\">Hi <b>you</b><a rel=\"nofollow\">x</a><img src=\"http://a.cn/1.png\"></p>",
                JsoupUtils.clean(html));
    }

    /**
     * 加密后可用同一密钥解密还原，特殊字符不变；密钥为空时原样返回
     */
    @Test
    void decryptRestoresEncryptedText() {
        String text = "Zoo-9_az 中文@2024";
        String secret = DefineUtils.encrypt(text, "k3Y");
        assertNotEquals(text, secret);
        // Masking ASCII letters and digits shows that only those characters change and that the
        // length stays the same. Other characters such as '-', '_', spaces, '@' and Chinese text
        // stay in place.
        assertEquals(text.replaceAll("[0-9A-Za-z]", "#"), secret.replaceAll("[0-9A-Za-z]", "#"));
        assertEquals(text, DefineUtils.decrypt(secret, "k3Y"));
        // An empty key returns the input unchanged in both directions.
        assertEquals(text, DefineUtils.encrypt(text, ""));
        assertEquals(text, DefineUtils.decrypt(text, ""));
    }
}
