/*
 * Static helpers for the chat UI. One rounds a number to two decimals. The other builds a one-line
 * summary of a message from its type, the extension attributes the sending presenter sets, and the
 * notification string resources.
 */
package com.zalletia.imlibrary.utils;

import android.content.Context;
import android.util.Log;

import com.zalletia.imlibrary.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norvatia.loho.baselibrary.utils.StringHelper;

import java.math.BigDecimal;

public class ImUtils {
    public static String formatTwoDecimals(double n) {
        BigDecimal bigDecimal = new BigDecimal(n);
        // Half-up rounding applies to the exact binary value, so 2.345, stored slightly below
        // that, becomes 2.34. The result then passes through double, so 1.50 prints as 1.5.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//保留两位小数
        return String.valueOf(bigDecimal.doubleValue());
    }

    static String getResString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取消息摘要
     */
    public static String getDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case IMAGE: // 图片消息
                digest = getResString(context, R.string.notification_picture);
                break;
            case VOICE: // 语音消息
                digest = getResString(context, R.string.notification_voice);
                break;
            case TXT: // 文本消息
                // Text messages flagged is_voice_call keep an empty digest, though the nickname
                // prefix below may still be added.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                    if (message.getBooleanAttribute("RYFACE", false)) {
                        digest = getResString(context, R.string.notification_face);
                    } else if (message.getBooleanAttribute("planInfo", false)) {
                        digest = getResString(context, R.string.notification_plan);
                    } else {
                        // Each bracketed run of two or three characters becomes [表情], so hi[ab]
                        // becomes hi[表情].
                        digest = textBody.getMessage().replaceAll("\\[.{2,3}\\]", "[表情]");
                    }
                }
                break;

            default:
                System.err.println("error, unknow type");
                // Unknown types return an empty string with no nickname prefix.
                return "";
        }
        String nickname = message.getStringAttribute("nickName", "");
        if (StringHelper.isNotEmpty(nickname)) {
            digest = nickname + ": " + digest;
        }
        Log.d("devtag", "digest = " + digest);
        return digest;
    }
}
