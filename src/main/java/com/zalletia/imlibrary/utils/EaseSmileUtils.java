package com.zalletia.imlibrary.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.zalletia.imlibrary.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji text. A message carries each emoji as a short bracketed code such as "[):]" (two or three
 * characters inside the brackets, as ImUtils.getDigest expects); these become ImageSpans of the
 * ee_1 .. ee_35 mipmaps that ChatEmoteView shows.
 */
public class EaseSmileUtils {

    /**
     * The codes in picker order: CODES[0] is ee_1, CODES[34] is ee_35.
     */
    private static final String[] CODES = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]",
            "[:-*]", "[^o)]", "[8-)]", "[(|)]", "[(u)]", "[(S)]", "[(*)]", "[(#)]", "[(R)]", "[({)]",
            "[(})]", "[(k)]", "[(F)]", "[(W)]", "[(D)]"};

    private static final int[] ICONS = {
            R.mipmap.ee_1, R.mipmap.ee_2, R.mipmap.ee_3, R.mipmap.ee_4, R.mipmap.ee_5,
            R.mipmap.ee_6, R.mipmap.ee_7, R.mipmap.ee_8, R.mipmap.ee_9, R.mipmap.ee_10,
            R.mipmap.ee_11, R.mipmap.ee_12, R.mipmap.ee_13, R.mipmap.ee_14, R.mipmap.ee_15,
            R.mipmap.ee_16, R.mipmap.ee_17, R.mipmap.ee_18, R.mipmap.ee_19, R.mipmap.ee_20,
            R.mipmap.ee_21, R.mipmap.ee_22, R.mipmap.ee_23, R.mipmap.ee_24, R.mipmap.ee_25,
            R.mipmap.ee_26, R.mipmap.ee_27, R.mipmap.ee_28, R.mipmap.ee_29, R.mipmap.ee_30,
            R.mipmap.ee_31, R.mipmap.ee_32, R.mipmap.ee_33, R.mipmap.ee_34, R.mipmap.ee_35};

    /**
     * Picker token to message code: EmoteIconAdapter sends "[:ee_1:]", which maps to "[):]".
     */
    public static final Map<String, String> EMOTE_MAP = new HashMap<>();

    private static final Map<Pattern, Integer> emoticons = new HashMap<>();

    static {
        for (int i = 0; i < CODES.length; i++) {
            EMOTE_MAP.put("[:ee_" + (i + 1) + ":]", CODES[i]);
            emoticons.put(Pattern.compile(Pattern.quote(CODES[i])), ICONS[i]);
        }
    }

    /**
     * Replaces every emoji code in the spannable with its image, in place. ImageSpans lying inside a
     * code are replaced; a code inside a wider ImageSpan is left alone. Returns true when any span
     * was added.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    spannable.setSpan(new ImageSpan(context, entry.getValue()),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    /**
     * The text as a Spannable with its emoji codes shown as images, e.g. "hi[):]" shows "hi" and
     * the ee_1 image.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        addSmiles(context, spannable);
        return spannable;
    }
}
