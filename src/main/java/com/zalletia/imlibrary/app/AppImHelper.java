/*
 * A singleton that connects the app to the Hyphenate (环信) chat SDK. init sets the SDK up once, in
 * the main process only, and registers a message listener and a connection listener. Each incoming
 * message is posted as a NewMessageReceivedEvent, checked against the chat that setCurrentChatId
 * says is open, and otherwise shown as a system notification built from the Intent and icon passed
 * to setNotificationConfig. login, logout and loadAllData wrap the SDK's account calls, and
 * getSortedConversations lists conversations newest first. init and setNotificationConfig must
 * both run before messages arrive, because the listener reads context, notificationManager and
 * contentIntent.
 */
package com.zalletia.imlibrary.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Pair;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.event.NewMessageReceivedEvent;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.utils.ImUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.norvatia.loho.baselibrary.event.ReLoginEvent;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.api.ApiException;
import com.norvatia.net.api.HttpApiMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppImHelper {

    private final String tag = AppImHelper.class.getSimpleName();
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads without locking on every call.
     */
    private static volatile AppImHelper instance = null;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * The id of the conversation on screen; an empty or null value means no chat is open, so every
     * incoming message raises a notification.
     */
    private String currentChatId;
    private int smallIconRes;
    /**
     * One shared Intent whose extras are overwritten for each notification, so the latest message
     * decides where a tap leads.
     */
    private Intent contentIntent;
    /**
     * Set only after the SDK is really initialized, so an early return in init leaves it false.
     */
    private boolean initialized = false;
    private static final int NOTIFICATION_ID = 11;


    private AppImHelper() {

    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static AppImHelper getInstance() {
        if (instance == null) {
            synchronized (HttpApiMethods.class) {
                if (instance == null) {
                    instance = new AppImHelper();
                }
            }
        }
        return instance;
    }

    public void setNotificationConfig(Intent contentIntent, int smallIconRes) {
        this.contentIntent = contentIntent;
        this.smallIconRes = smallIconRes;
    }

    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }

    /**
     * context must be stored before getProcessName runs, because that method reads the activity
     * manager through it.
     */
    public void init(Context context) {

        if (!initialized) {
            this.context = context;
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

            //环信SDK初始化
            int pid = android.os.Process.myPid();
            String processAppName = getProcessName(pid);
            // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
            // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回

            if (processAppName == null || !processAppName.equalsIgnoreCase(this.context.getPackageName())) {
                // A non-main process, or a pid that is not found, leaves the SDK uninitialized and
                // initialized false, so the SDK is never set up twice, once per process.
                return;
            }

            EMOptions options = new EMOptions();
            // 小米推送配置
            options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

            EMClient.getInstance().init(this.context, options);//初始化环信SDK
            EMClient.getInstance().chatManager().addMessageListener(messageListener);//注册消息监听器
            EMClient.getInstance().addConnectionListener(new ImConnectionListener());//注册一个监听连接状态的listener

            initialized = true;
        }
    }

    /**
     * Registered in init and removed by removeMessageListener; the same instance is needed so that
     * the removal matches the registration.
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Each message in the batch is emitted one at a time, and observeOn moves
            // handleMessage onto the main thread, where the notification and EventBus work run.
            Observable.from(messages)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<EMMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(EMMessage message) {
                            handleMessage(message);
                        }

                        public void handleMessage(EMMessage message) {

                            // For a one-to-one chat the sender identifies the conversation; for
                            // group and chat-room messages getTo is the group id, so from always
                            // holds the conversation id that currentChatId is compared with.
                            String from = message.getFrom();
                            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                                from = message.getTo();
                            }

                            //如果收到的消息是来自当前的聊天对象，标记为未读
                            if (!StringHelper.isEmpty(currentChatId) && currentChatId.equalsIgnoreCase(from)) {
                                message.setUnread(true);
                            }

                            // Posted for every message, whether or not a chat is open, so open
                            // screens can react before the notification decision.
                            EventBus.getDefault().post(new NewMessageReceivedEvent(message));
                            // This is the exact opposite of the test above, so each message is
                            // either handled for the open chat or notified, never both.
                            if (StringHelper.isEmpty(currentChatId) || !currentChatId.equalsIgnoreCase(from)) {
                                showNotification(message, message.getUserName());
                            }

                            // The instance is checked for null first, and this comparison uses
                            // equals and so respects case, unlike the two tests above.
                            if (ImMsgExtendParam.getInstance() != null && ImMsgExtendParam.getInstance().chatId.equals(from)) {
                                ImMsgExtendParam.getInstance().updateFromMessage(message);
                            }
                        }
                    });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> message) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /**
     * Every notification uses the same NOTIFICATION_ID, so each new message replaces the previous
     * notification instead of stacking.
     */
    private void showNotification(EMMessage message, String title) {

        // the conversation's id: the group (getTo()) for group and chat-room messages
        contentIntent.putExtra(AppImContact.CHAT_ID, message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo());
        contentIntent.putExtra(AppImContact.IS_GROUP, message.getChatType() != EMMessage.ChatType.Chat);
        contentIntent.putExtra(AppImContact.CHAT_NAME, message.getUserName());

        notificationManager.notify(NOTIFICATION_ID, buildNotification(message, title));
    }

    private Notification buildNotification(EMMessage message, String title) {
        // The digest serves as both the ticker and the body text, while the caller supplies the
        // title.
        String digest = ImUtils.getDigest(message, context);
        return createNotificationBuilder()
                .setTicker(digest)
                .setContentText(digest)
                .setContentTitle(title)
                .build();
    }

    private NotificationCompat.Builder createNotificationBuilder() {
        // FLAG_UPDATE_CURRENT writes the fresh extras of the shared contentIntent into the
        // existing PendingIntent, and FLAG_ONE_SHOT lets it fire only once.
        return new NotificationCompat.Builder(context)
                .setColor(context.getResources().getColor(R.color.theme_primary_text))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconRes)
                .setContentIntent(
                        PendingIntent.getActivity(
                                context, NOTIFICATION_ID,
                                contentIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
                        )
                );
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null when no entry
     * matches.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 登录环信
     *
     * @param account
     * @param password
     * @param nickname
     * @param subscriber
     */

    public void login(final String account, final String password, final String nickname, Subscriber<String> subscriber) {
        // Both schedulers are the main thread, so the SDK login is started from the main thread
        // and results reach the subscriber there.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                doLogin(subscriber);
            }

            public void doLogin(Subscriber<? super String> subscriber) {
                EMClient.getInstance().login(account, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful login, groups and conversations are loaded and the
                        // nickname is set before the subscriber sees the empty-string result.
                        loadAllData();
                        LogUtils.logVerbose(tag, "login --> onSuccess");
                        EMClient.getInstance().updateCurrentUserNick(nickname);
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.logVerbose(tag, "login --> onError message = " + message);
                        // The SDK error code is dropped; only the message text reaches the
                        // subscriber, wrapped in an ApiException.
                        subscriber.onError(new ApiException(message));
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    public void logout() {
        // Both outcomes are only logged; the caller gets no signal of success or failure.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.logVerbose(tag, "logout --> onSuccess");

            }

            @Override
            public void onProgress(int progress, String state) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.logVerbose(tag, "logout --> onError message = " + message);

            }
        });
    }


    /**
     * Logged in means the SDK reports a non-empty current user name.
     */
    public boolean isLoggedIn() {
        return StringHelper.isNotEmpty(EMClient.getInstance().getCurrentUser());
    }

    /**
     * Does nothing when no user is logged in; login calls it from its success callback.
     */
    public void loadAllData() {
        if (isLoggedIn()) {
            //load data
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }

    public void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void removeMessageListener() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The map is read under its own lock while the snapshot list is built. Conversations with no
     * loaded messages are left out, and each remaining one is keyed by the time of its last
     * message.
     */
    public ArrayList<EMConversation> getSortedConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is only printed and the conversations keep the order in
        // which the map yielded them.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }


    // 按最后一条消息时间倒序排列
    private void sortConversations(List<Pair<Long, EMConversation>> sortList) {
        // Descending by time: with keys 100 and 200, con2 larger returns 1, so the conversation at
        // 200 comes first. Equal times return 0, and Collections.sort is stable, so ties keep
        // their snapshot order.
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }


    private class ImConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int error) {
            // Only a login from another device triggers ReLoginEvent; every other disconnect
            // reason is ignored.
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 帐号在其他设备登录，需要重新登录
                EventBus.getDefault().post(new ReLoginEvent());
            }
        }
    }
}
