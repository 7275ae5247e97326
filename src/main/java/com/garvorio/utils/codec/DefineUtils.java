/*
 * Encrypts and decrypts text with a shift cipher that uses a repeating key. Digits rotate within
 * 0-9 and ASCII letters rotate within their own case. Every other character passes through
 * unchanged. The shift for position i comes from the key character at i modulo the key length,
 * reduced mod 10 or mod 26. Decrypt subtracts the same shift that encrypt adds, so
 * decrypt(encrypt(t, k), k) gives back t.
 */
package com.garvorio.utils.codec;

import com.garvorio.utils.lang.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DefineUtils {

    /**
     * Each map holds every character of its range mapped to itself; the code only calls
     * containsKey on them to sort a character into digit, uppercase or lowercase.
     */
    private static final Map<Character, Character> DIGITS = new HashMap<>();
    private static final Map<Character, Character> UPPERCASE = new HashMap<>();
    private static final Map<Character, Character> LOWERCASE = new HashMap<>();

    // 初始化替换表
    static {
        for (char c = '0'; c <= '9'; c++) {
            DIGITS.put(c, c);
        }
        for (char c = 'A'; c <= 'Z'; c++) {
            UPPERCASE.put(c, c);
        }
        for (char c = 'a'; c <= 'z'; c++) {
            LOWERCASE.put(c, c);
        }
    }

    // 加密方法
    public static String encrypt(String text, String key) {
        // An empty key returns the input unchanged; with a non-empty key, a null text fails at
        // text.length().
        if(StringUtils.isEmpty(key)){
            return text;
        }
        StringBuilder encryptedText = new StringBuilder();
        // The key index follows i over the whole text, so characters that pass through unchanged
        // still use up a key position.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (DIGITS.containsKey(c)) {
                // Example: key "a" has code 97, and 97 % 10 gives a shift of 7, so '5' becomes (5
                // + 7) % 10 = 2, giving '2'.
                int shift = key.charAt(i % key.length()) % 10; // 数字取模10作为位移
                char shifted = (char) ('0' + (c - '0' + shift) % 10);
                encryptedText.append(shifted);
            } else if (UPPERCASE.containsKey(c)) {
                // With key "a", 97 % 26 gives a shift of 19, so 'C' (offset 2) becomes (2 + 19) %
                // 26 = 21, giving 'V'.
                int shift = key.charAt(i % key.length()) % 26; // 大写字母取模26作为位移
                char shifted = (char) ('A' + (c - 'A' + shift) % 26);
                encryptedText.append(shifted);
            } else if (LOWERCASE.containsKey(c)) {
                int shift = key.charAt(i % key.length()) % 26; // 小写字母取模26作为位移
                char shifted = (char) ('a' + (c - 'a' + shift) % 26);
                encryptedText.append(shifted);
            } else {
                // 特殊字符保持不变
                encryptedText.append(c);
            }
        }
        return encryptedText.toString();
    }

    // 解密方法
    public static String decrypt(String encryptedText, String key) {
        if(StringUtils.isEmpty(key)){
            return encryptedText;
        }
        StringBuilder decryptedText = new StringBuilder();
        for (int i = 0; i < encryptedText.length(); i++) {
            char c = encryptedText.charAt(i);
            if (DIGITS.containsKey(c)) {
                int shift = key.charAt(i % key.length()) % 10; // 数字取模10作为位移
                // Adding 10 keeps the operand non-negative, because Java's % can return a negative
                // result; '2' with shift 7 gives (2 - 7 + 10) % 10 = 5, which undoes the example
                // in encrypt.
                char shifted = (char) ('0' + (c - '0' - shift + 10) % 10);
                decryptedText.append(shifted);
            } else if (UPPERCASE.containsKey(c)) {
                int shift = key.charAt(i % key.length()) % 26; // 大写字母取模26作为位移
                // Adding 26 keeps the operand non-negative; 'V' (21) with shift 19 gives (21 - 19
                // + 26) % 26 = 2, which restores 'C'.
                char shifted = (char) ('A' + (c - 'A' - shift + 26) % 26);
                decryptedText.append(shifted);
            } else if (LOWERCASE.containsKey(c)) {
                int shift = key.charAt(i % key.length()) % 26; // 小写字母取模26作为位移
                char shifted = (char) ('a' + (c - 'a' - shift + 26) % 26);
                decryptedText.append(shifted);
            } else {
                // 特殊字符保持不变
                decryptedText.append(c);
            }
        }
        return decryptedText.toString();
    }
}
