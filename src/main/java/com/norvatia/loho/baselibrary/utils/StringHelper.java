/*
 * Checks and formats strings for the app's forms. It tests text and view contents for emptiness,
 * and checks nicknames, passwords and mobile numbers against fixed patterns. It also spells
 * integers in Chinese numerals. The patterns are compiled once as static fields, and each
 * validator returns false on null instead of throwing. formatNumber recurses for the sign and for
 * each group of ten thousand, then spells the last four digits with the digit and unit tables.
 */
package com.norvatia.loho.baselibrary.utils;

import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 字符串辅助
 */
public class StringHelper {

    /** 手机号码：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 合法字符：汉字、字母、数字和下划线 */
    private static final Pattern LEGAL = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
    /** 密码：6 到 16 位的字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    /**
     * Indexed by digit value; index 0 is also the zero inserted between non-zero digits.
     */
    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by a digit's place within a group of four; the ones place has no unit.
     */
    private static final String[] CN_UNITS = {"", "十", "百", "千"};

    /**
     * 字符串是否为空
     * null、只有空白的字符串以及 "null"（空的包装类型拼接出的文字）都算空
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equals(s);
    }

    /**
     * 输入框中的文字是否为空
     */
    public static boolean isEmpty(TextView textView) {
        // getText trims, so a view holding only spaces counts as empty; the view must not be null.
        return isEmpty(getText(textView));
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isTextEmpty(TextView textView) {
        return isEmpty(textView);
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return isEmpty(editText);
    }

    /**
     * 获取控件上去掉首尾空白的文字
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 设置文字，为空时显示空字符串
     */
    public static void setText(String text, TextView textView) {
        // Null, blank and "null" all clear the view instead of showing the literal text.
        textView.setText(isEmpty(text) ? "" : text);
    }

    /**
     * 是否只含汉字、字母、数字和下划线
     */
    public static boolean isLegalString(String str) {
        return str != null && LEGAL.matcher(str).matches();
    }

    /**
     * 昵称是否合法（不含非法字符）
     */
    public static boolean isValidNickname(String nickname) {
        return isLegalString(nickname);
    }

    /**
     * 密码格式：6 到 16 位的字母或数字
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 是否是手机号码
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    /**
     * 数字转为中文数字，如 3 为"三"，12 为"十二"，105 为"一百零五"
     */
    public static String formatNumber(int number) {
        if (number == 0) {
            return CN_DIGITS[0];
        }
        if (number < 0) {
            return "负" + formatNumber(-number);
        }
        if (number >= 10000) {
            // 万以上的部分单独转换，余下不足千位的部分补"零"
            int high = number / 10000;
            int low = number % 10000;
            String result = formatNumber(high) + "万";
            if (low == 0) {
                return result;
            }
            // For 10012: high 1 gives "一万". Low 12 is under 1000, so "零" follows. Since 12 is in
            // 10..19, "一" is added before formatNumber(12) returns "十二", giving "一万零一十二".
            return result + (low < 1000 ? CN_DIGITS[0] : "") + (low >= 10 && low < 20 ? CN_DIGITS[1] : "") + formatNumber(low);
        }
        StringBuilder sb = new StringBuilder();
        String digits = String.valueOf(number);
        int length = digits.length();
        // Zeros are only remembered, so a run of them yields one "零" and trailing zeros yield
        // none: 1005 gives "一千零五", and 1200 gives "一千二百".
        boolean pendingZero = false;
        for (int i = 0; i < length; i++) {
            int digit = digits.charAt(i) - '0';
            // Place of this digit from the right, 0 to 3, since this part only sees numbers below
            // 10000.
            int unit = length - 1 - i;
            if (digit == 0) {
                pendingZero = true;
            } else {
                if (pendingZero) {
                    sb.append(CN_DIGITS[0]);
                    pendingZero = false;
                }
                // 10 到 19 读作"十"、"十一"……，不读"一十"
                if (!(digit == 1 && unit == 1 && i == 0)) {
                    sb.append(CN_DIGITS[digit]);
                }
                sb.append(CN_UNITS[unit]);
            }
        }
        return sb.toString();
    }
}
