package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's UMessage: one pushed message. display_type "custom" makes it a
 * custom (silent) message; anything else is shown as a notification built from title and text.
 * custom holds the custom payload, extra the key/value pairs sent with the message.
 */
public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
