// Stands in for the Hyphenate SDK class EMMessageListener (the SDK cannot be had here).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Registered through EMChatManager.addMessageListener. The stand-in calls onMessageReceived on the
 * thread that delivers the message (EMChatManager.deliver); the other callbacks are never raised
 * by it.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
