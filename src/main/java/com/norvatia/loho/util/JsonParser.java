package com.norvatia.loho.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek recognizer result such as
 * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"word"}]}]}: the first
 * candidate word ("cw"[0]."w") of every "ws" entry, joined in order.
 */
public class JsonParser {

    /**
     * Returns the joined words, or what was read before the JSON turned out malformed.
     */
    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray words = result.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    public static String parseResultText(String json) {
        return parseResult(json);
    }

    public static String parseText(String json) {
        return parseResult(json);
    }
}
