// Stands in for the Hyphenate SDK class EMMessage (the SDK cannot be had here).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One chat message: a body, the sender and recipient, and custom attributes. Send messages are made
 * with the createXxxSendMessage factories and handed to EMChatManager.sendMessage; received ones
 * come in through EMChatManager.deliver.
 */
public class EMMessage {

    public enum Type {
        TXT,
        IMAGE,
        VOICE
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Status {
        CREATE,
        INPROGRESS,
        SUCCESS,
        FAIL
    }

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    private static final AtomicLong lastMsgId = new AtomicLong();

    private final Type type;
    private Direct direct;
    private volatile Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private String from;
    private String to;
    private String msgId;
    private long msgTime;
    private volatile boolean unread;
    private volatile boolean listened;
    private volatile EMCallBack messageStatusCallback;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = String.valueOf(lastMsgId.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.body = body;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * There is no upload in memory, so sendOriginalImage changes nothing: the body keeps the local
     * path as it is.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), to);
    }

    /**
     * timeLength is the recording's length in seconds.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /**
     * For the sending side (a server or a test): an incoming message, to be given a body, sender
     * and recipient and then handed to EMChatManager.deliver.
     */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    /**
     * What a group member gets of a sent message: the same id, body, sender, recipient, time and
     * attributes, received, successful and unread.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * The other side of the chat: the sender of a received message, the recipient of a sent one.
     */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    /**
     * Told when sending (or downloading the attachment of) this message ends.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setAttribute(String name, boolean value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public void setAttribute(String name, long value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public void setAttribute(String name, String value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    private Object getAttribute(String name) {
        synchronized (attributes) {
            return attributes.get(name);
        }
    }

    /**
     * defaultValue when the attribute is missing or not a boolean.
     */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = getAttribute(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * defaultValue when the attribute is missing or not a number.
     */
    public long getLongAttribute(String name, long defaultValue) {
        Object value = getAttribute(name);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /**
     * defaultValue when the attribute is missing or not a string.
     */
    public String getStringAttribute(String name, String defaultValue) {
        Object value = getAttribute(name);
        return value instanceof String ? (String) value : defaultValue;
    }
}
