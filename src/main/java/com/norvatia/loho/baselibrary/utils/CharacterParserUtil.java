/*
 * Maps Chinese characters to pinyin initials. getInitials works character by character, and
 * getSortLetter looks only at the first character; both go through getFirstLetter. getFirstLetter
 * checks the SECONDARY exceptions first, then encodes the character as GB2312 and finds the
 * GB_BOUNDS range that its two-byte code falls in.
 */
package com.norvatia.loho.baselibrary.utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音首字母，用于国家/地区列表的排序与检索
 * <p>GB2312 一级汉字按拼音排序，由汉字的 GB2312 编码落在哪个区间即可得到首字母；
 * 二级汉字（按部首排序）不在这些区间内，地区名里用到的几个单独列出</p>
 */
public class CharacterParserUtil {

    /** 各声母第一个汉字的 GB2312 编码，最后一项为一级汉字区的结束（不含） */
    private static final int[] GB_BOUNDS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA,
            0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };
    /** 与 GB_BOUNDS 的区间一一对应（没有以 I、U、V 开头的拼音） */
    private static final char[] GB_LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    };

    /** 地区名中用到的 GB2312 二级汉字，以及在地区名中不按 GB2312 排序读音读的多音字 */
    private static final Map<Character, Character> SECONDARY = new HashMap<>();

    static {
        SECONDARY.put('斐', 'F'); // 斐济
        SECONDARY.put('梵', 'F'); // 梵蒂冈
        SECONDARY.put('汶', 'W'); // 文莱（汶莱）、东帝汶
        SECONDARY.put('瑙', 'N'); // 瑙鲁
        SECONDARY.put('秘', 'B'); // 秘鲁（bì），GB2312 中排在 mì
    }

    /**
     * 字符串中每个汉字换成其拼音首字母（大写），其它字符保持不变，如 "中国" 为 "ZG"
     */
    public static String getInitials(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            Character letter = getFirstLetter(ch);
            // Characters with no initial, ASCII included, are copied unchanged, so lowercase
            // letters stay lowercase here.
            sb.append(letter != null ? letter.charValue() : ch);
        }
        return sb.toString();
    }

    /**
     * 排序用的首字母：第一个字符为字母时取其大写，为汉字时取其拼音首字母，否则为 "#"；
     * 字符串为空时为 null
     */
    public static String getSortLetter(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        char first = str.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        Character letter = getFirstLetter(first);
        // First characters that are neither letters nor recognised Chinese characters, such as
        // digits, all group under #.
        return letter != null ? String.valueOf(letter.charValue()) : "#";
    }

    /**
     * 单个汉字的拼音首字母（大写），不是能识别的汉字时为 null
     */
    private static Character getFirstLetter(char ch) {
        if (ch < 0x80) {
            return null;
        }
        // The exceptions are checked before the code ranges, so they take precedence over a range
        // lookup.
        Character secondary = SECONDARY.get(ch);
        if (secondary != null) {
            return secondary;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // Fewer than two bytes means the character has no double-byte GB2312 code.
        if (bytes.length < 2) {
            return null;
        }
        // Masking with 0xff undoes byte sign extension. Bytes 0xB0 and 0xA1 give 0xB0A1, the first
        // bound, so the letter is A.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // GB_LETTERS has one entry fewer than GB_BOUNDS, so GB_BOUNDS[i + 1] stays in range. Codes
        // below the first bound, or at or above the last, fall through to null.
        for (int i = 0; i < GB_LETTERS.length; i++) {
            if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                return GB_LETTERS[i];
            }
        }
        return null;
    }
}
