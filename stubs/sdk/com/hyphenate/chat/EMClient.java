// Stands in for the Hyphenate SDK class EMClient (the SDK cannot be had here).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide entry point of the in-memory IM client: login state, the chat and group managers,
 * and connection listeners. Callbacks run on the calling thread.
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;
    private volatile String currentUserNick;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Sets up the app-private folders of PathUtil. The options carry nothing the in-memory client
     * uses.
     */
    public void init(Context context, EMOptions options) {
        PathUtil.getInstance().initDirs(context);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Any non-empty user name logs in (the password is not checked): it becomes the current user,
     * the connection listeners get onConnected and then callback.onSuccess is called. An empty
     * name fails with onError(EMError.INVALID_USER_NAME, ...).
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        currentUser = userName;
        currentUserNick = null;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * Clears the current user; the conversations stay in memory for a later login. There is no push
     * token to unbind.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        currentUserNick = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The logged-in user's name, or null when nobody is logged in.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Keeps the nickname for the current session; false when nobody is logged in.
     */
    public boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nickname;
        return true;
    }
}
