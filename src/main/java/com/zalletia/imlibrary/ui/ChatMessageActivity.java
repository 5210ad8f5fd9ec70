/*
 * Hosts the chat page. It reads the chat id, group flag, name, photo list and question from the
 * launching intent, then hands all of them except the name to a ChatMessageFragment. It keeps that
 * fragment so back presses can be routed through it.
 */
package com.zalletia.imlibrary.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norvatia.loho.baselibrary.base.BaseAbstractActionBarActivity;

import java.util.ArrayList;

/**
 * 文件描述：聊天消息页面
 */
public class ChatMessageActivity extends BaseAbstractActionBarActivity{

    protected String chatId;
    protected boolean isGroup;
    protected ChatMessageFragment fragment;
    private String chatName;
    private ArrayList<String> chatPhotos;
    private String chatQuestion;

    @Override
    protected Fragment getContentFragment() {
        // Built from the fields that handleIntent fills. The fragment reference is kept for
        // onBackPressed.
        fragment = ChatMessageFragment.newInstance(chatId, isGroup, chatPhotos, chatQuestion);
        return fragment;
    }
    

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        chatId = intent.getStringExtra("chatId");
        isGroup = intent.getBooleanExtra("isGroup", false);
        chatName = intent.getStringExtra("chatName");
        chatPhotos = intent.getStringArrayListExtra("chatPhotos");
        chatQuestion = intent.getStringExtra("chatQuestion");
    }

    @Override
    public void onBackPressed() {
        // While a fragment exists, the screen closes only when canGoBack returns true. Without a
        // fragment it always closes.
        if (fragment != null) {
            if (fragment.canGoBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
