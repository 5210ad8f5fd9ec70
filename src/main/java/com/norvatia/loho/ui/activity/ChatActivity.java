/*
 * Chat screen built on ChatMessageActivity, adding the app's extension state held in the
 * ImMsgExtendParam singleton. It opens only with a logged-in IM session. handleIntent makes sure
 * the singleton exists, initData uses it to show or hide the header and bottom banners and to set
 * the title, and onDestroy resets it. EventBus events from the chat open plan selection or plan
 * details, or hide the header once a new message arrives.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.zalletia.imlibrary.app.AppImHelper;
import com.zalletia.imlibrary.event.GotoChoosePlanEvent;
import com.zalletia.imlibrary.event.NewMessageReceivedEvent;
import com.zalletia.imlibrary.event.PlanDetailEvent;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.ui.ChatMessageActivity;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.net.app.GlobalUserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天页面
 */
public class ChatActivity extends ChatMessageActivity {

    /**
     * Does nothing when not logged in; the six-argument variant shows a re-login toast instead.
     */
    public static void start(Context context, String chatId, boolean isGroup, String chatName) {
        if (AppImHelper.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatId", chatId);
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("chatName", chatName);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, String chatId, boolean isGroup, String chatName, ArrayList<String> photos, String chatQuestion) {

        if (AppImHelper.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatId", chatId);
            intent.putExtra("isGroup", isGroup);
            intent.putExtra("chatName", chatName);
            intent.putExtra("chatQuestion", chatQuestion);
            // Carries the photos and question that go with the chat.
            intent.putStringArrayListExtra("chatPhotos", photos);
            context.startActivity(intent);
        } else {
            ToastHelper.show("请重新登录");
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The parent's handling runs first, before the singleton check that uses the parent's
        // chatId field.
        super.handleIntent(intent);
        // A notification opens the chat with no extension state yet: the conversation gives it.
        if (ImMsgExtendParam.getInstance() == null) {
            ImMsgExtendParam.obtain(EMClient.getInstance().chatManager().getConversation(chatId));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // For coaches the header is always hidden. For others it hides once firstReplyTime is
        // non-zero. In both cases the bottom banner shows only when the state is expired.
        if (GlobalUserInfo.getInstance().isPersonCoach) {
            ViewHelper.setGone(findViewById(R.id.tv_header), true);
            ViewHelper.setGone(findViewById(R.id.tv_bottom), !ImMsgExtendParam.getInstance().isExpired());
        } else {
            ViewHelper.setGone(findViewById(R.id.tv_header), ImMsgExtendParam.getInstance().firstReplyTime != 0L);
            ViewHelper.setGone(findViewById(R.id.tv_bottom), !ImMsgExtendParam.getInstance().isExpired());
        }
        setTitle(ImMsgExtendParam.getInstance().getStatusText());
    }

    /**
     * 去择定制方案
     */
    @Subscribe
    public void onEvent(GotoChoosePlanEvent event) {
        // Opens plan selection for the sender id stored in the extension state.
        PlanListSelectActivity.start(this, ImMsgExtendParam.getInstance().getFromId());
    }

    /**
     * 方案详情
     */
    @Subscribe
    public void onEvent(PlanDetailEvent event) {
        // Opens the plan from the event with -1 as the second argument.
        PlanDetailActivity.start(this, event.plan.planId, -1);
    }

    @Subscribe
    public void onEvent(NewMessageReceivedEvent event) {
        ViewHelper.setGone(findViewById(R.id.tv_header), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the singleton makes the next chat opened without state rebuild it from its own
        // conversation in handleIntent.
        ImMsgExtendParam.reset();
    }

}
