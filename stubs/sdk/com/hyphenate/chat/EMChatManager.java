// Stands in for the Hyphenate SDK class EMChatManager (the SDK cannot be had here).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends and receives messages in memory. Conversations are kept per user and per peer for the life
 * of the process, so a user who logs in again finds the history. Every callback and listener runs
 * on the thread that made the call.
 */
public class EMChatManager {

    /**
     * user name -> (conversation id -> conversation). Each inner Hashtable is its own lock, the one
     * callers of getAllConversations synchronize on.
     */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        synchronized (conversationsByUser) {
            Map<String, EMConversation> conversations = conversationsByUser.get(user);
            if (conversations == null) {
                conversations = new Hashtable<String, EMConversation>();
                conversationsByUser.put(user, conversations);
            }
            return conversations;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private EMConversation conversationOf(String user, String conversationId) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new EMConversation(conversationId);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    /**
     * Stores the message in the logged-in user's conversation with message.getTo(), stamps its send
     * time, sets it to SUCCESS and calls its status callback's onSuccess. A group or chat-room
     * message is also stored, as received and unread, in the conversation with the group of each
     * other member of the group (EMGroupManager). With no user logged in it ends in FAIL and
     * onError(EMError.USER_NOT_LOGIN, ...).
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (isEmpty(user)) {
            message.setStatus(EMMessage.Status.FAIL);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setFrom(user);
        message.setMsgTime(System.currentTimeMillis());
        conversationOf(user, message.getTo()).appendMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            for (String member : EMClient.getInstance().groupManager().members(message.getTo())) {
                if (!member.equals(user)) {
                    conversationOf(member, message.getTo()).appendMessage(message.receivedCopy());
                }
            }
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Delivers an incoming message, as the server would. A single-chat message goes to the user in
     * getTo(), in the conversation with getFrom(); a group or chat-room message goes to the
     * logged-in user, in the conversation with the group (getTo()). The message is stored as
     * received, successful and unread. When its owner is the logged-in user, the registered
     * EMMessageListeners get it through onMessageReceived, on this thread; otherwise it waits in
     * that user's conversations until they log in. Without an owner (a group message while nobody
     * is logged in, or no recipient) it is dropped.
     */
    public void deliver(EMMessage message) {
        String currentUser = EMClient.getInstance().getCurrentUser();
        boolean single = message.getChatType() == EMMessage.ChatType.Chat;
        String owner = single ? message.getTo() : currentUser;
        String conversationId = single ? message.getFrom() : message.getTo();
        if (isEmpty(owner) || isEmpty(conversationId)) {
            return;
        }
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setUnread(true);
        conversationOf(owner, conversationId).appendMessage(message);

        if (owner.equals(currentUser)) {
            List<EMMessage> messages = new ArrayList<EMMessage>();
            messages.add(message);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(messages);
            }
        }
    }

    /**
     * The logged-in user's conversation with this peer or group, or null if there is none yet (or
     * nobody is logged in).
     */
    public EMConversation getConversation(String id) {
        String user = EMClient.getInstance().getCurrentUser();
        if (isEmpty(user)) {
            return null;
        }
        return conversationsOf(user).get(id);
    }

    /**
     * The logged-in user's conversations by id. The map is live; lock it while iterating. Empty when
     * nobody is logged in.
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (isEmpty(user)) {
            return new Hashtable<String, EMConversation>();
        }
        return conversationsOf(user);
    }

    /**
     * Conversations already live in memory, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Unread messages over all of the logged-in user's conversations.
     */
    public int getUnreadMessageCount() {
        Map<String, EMConversation> conversations = getAllConversations();
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    /**
     * Marks a received voice message as played.
     */
    public void setMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /**
     * Attachments are files on this device, so "downloading" finds the local file: SUCCESS and
     * onSuccess when it exists, FAIL and onError(EMError.FILE_NOT_FOUND, ...) otherwise.
     */
    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String localUrl = message.getBody() instanceof EMFileMessageBody
                ? ((EMFileMessageBody) message.getBody()).getLocalUrl() : null;
        if (localUrl != null && new File(localUrl).isFile()) {
            message.setStatus(EMMessage.Status.SUCCESS);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.FILE_NOT_FOUND, "attachment not found: " + localUrl);
            }
        }
    }
}
