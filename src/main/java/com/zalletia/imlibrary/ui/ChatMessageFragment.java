/*
 * Shows one conversation and sends text, voice, image and plan messages. The work is split between
 * two presenters. The base presenter, cast to ChatMessagePresenter, loads history on loadData and
 * on pull-to-refresh. presenter2 sends the messages. Results come back through this class's
 * contract callbacks, such as showMessages and onMessageSent. Arguments stored by newInstance are
 * read back in initData. initViews builds the list, wires the input menu, auto-sends any question
 * and photos passed in, and sets input visibility from the shared ImMsgExtendParam, whose
 * getInstance() must already be non-null at that point. EventBus delivers incoming messages and
 * chosen plans between onCreate and onDestroy.
 */
package com.zalletia.imlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.zalletia.imlibrary.app.AppImHelper;
import com.zalletia.imlibrary.contract.ChatManagerContract;
import com.zalletia.imlibrary.contract.ChatMessageContract;
import com.zalletia.imlibrary.event.ChoosePlanEvent;
import com.zalletia.imlibrary.event.GotoChoosePlanEvent;
import com.zalletia.imlibrary.event.NewMessageReceivedEvent;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.ui.presenter.ChatManagerPresenter;
import com.zalletia.imlibrary.ui.presenter.ChatMessagePresenter;
import com.zalletia.imlibrary.widget.ChatExtendView;
import com.zalletia.imlibrary.widget.ChatInputMenu;
import com.zalletia.imlibrary.widget.VoiceRecorderView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ImageHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.net.app.GlobalUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件描述：聊天页面
 */
public class ChatMessageFragment extends BasePresenterFragment implements SwipeRefreshLayout.OnRefreshListener, ChatManagerContract.View, ChatMessageContract.View {

    protected String chatId;
    private boolean isGroup;
    private boolean isPersonCoach;
    private ArrayList<String> chatPhotos;
    private String chatQuestion;
    /**
     * Request codes that tell camera and gallery results apart in onActivityResult.
     */
    private final int requestCamera = 0;
    private final int requestGallery = 1;
    /**
     * File that the pending camera capture writes to. onActivityResult checks it once the camera
     * returns.
     */
    private File imageFile;

    protected ChatAdapter adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Sends all outgoing messages. Created in onCreate and unsubscribed in onDestroy.
     */
    protected ChatManagerPresenter presenter2;

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.chat_input_menu)
    ChatInputMenu mChatInputMenu;

    @BindView(R2.id.voice_recorder_view)
    VoiceRecorderView mVoiceRecorderView;

    @BindString(R2.string.toast_file_error)
    String mToastFileError;

    public ChatMessageFragment() {}

    public static ChatMessageFragment newInstance(String chatId, boolean isGroup, ArrayList<String> chatPhotos, String chatQuestion) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putBoolean("isGroup", isGroup);
        args.putStringArrayList("chatPhotos", chatPhotos);
        args.putString("chatQuestion", chatQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChatMessagePresenter createPresenter() {
        return new ChatMessagePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter2 = new ChatManagerPresenter(this);
        presenter2.setGroupChat(isGroup);

        // Pairs with the unregister in onDestroy. Without it, neither @Subscribe handler receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Reads back what newInstance stored; chatQuestion and chatPhotos stay null when not
        // passed. The chat id registered with AppImHelper here is reset to "" in onDestroy.
        chatId = getArguments().getString("chatId");
        isGroup = getArguments().getBoolean("isGroup");
        chatQuestion = getArguments().getString("chatQuestion"); //默认问题
        chatPhotos = getArguments().getStringArrayList("chatPhotos");
        //当前会话id
        AppImHelper.getInstance().setCurrentChatId(chatId);

        isPersonCoach = GlobalUserInfo.getInstance().isPersonCoach;
    }


    /**
     * Does nothing until initViews has created the adapter.
     */
    public void applyExtendParam(ImMsgExtendParam param) {
        if (adapter != null) {
            adapter.setConversationId(chatId);
            adapter.updateExtendParam(param);
        }
    }


    /**
     * Returns hidePanelsIfShown's result while the menu is bound, and true otherwise. The activity
     * closes only when this is true.
     */
    public boolean canGoBack() {
        if(mChatInputMenu != null) {
            return mChatInputMenu.hidePanelsIfShown();
        }
        return true;
    }

    /**
     * Asks the history presenter for more messages. It is first triggered from onActivityCreated.
     */
    @Override
    protected void loadData() {
        ((ChatMessagePresenter) presenter).loadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initViews() {

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_light,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // With no item animator, inserted history and new messages appear without animation.
        mRecyclerView.setItemAnimator(null);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //扩展按钮
        mChatInputMenu.setOnChatExtendClickListener(new ChatExtendView.OnChatExtendClickListener() {
            @Override
            public void onChoosePhoto2() { //choose photo from gallery
                openGallery();
            }

            @Override
            public void onTakePhoto2() { //take photo
                openCamera();
            }

            @Override
            public void onChoosePlan2() { //choose plan
                //打开选择方案 窗口
                EventBus.getDefault().post(new GotoChoosePlanEvent());
            }
        });

        mChatInputMenu.setChatInputMenuListener(new ChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onInputChanged(CharSequence s) {

            }

            // The input is cleared only when presenter2 exists, so the text stays in place if
            // there is nothing to send with.
            @Override
            public void onMessageSend(String content) {
                if (presenter2 != null) {
                    presenter2.sendTextMessage(content);
                    //清除输入框
                    mChatInputMenu.clearInput();
                }
            }

            // The selected value goes out as a file message, the same path sendChoosePlan uses for
            // a chosen plan.
            @Override
            public void onExpressionSelected(String plan) { //方案
                if (presenter2 != null) {
                    presenter2.sendFileMessage(plan);
                    mChatInputMenu.hidePanelsIfShown();
                }
            }

            @Override
            public boolean onRecordTouch(View v, MotionEvent event) {
                // The recorder view handles the press itself and calls back with the recorded file
                // path and length, which are then sent.
                return mVoiceRecorderView.handleTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecorded(String filePath, int fileLength) {
                        if (presenter2 != null) {
                            presenter2.sendMessageWithType(filePath, fileLength);
                        }
                    }
                });
            }
        });


        //是否显示方案按钮
        mChatInputMenu.setPlanVisible(isPersonCoach);

        // Both auto-sends are posted so they run after initViews returns. The question, at 50 ms,
        // is queued ahead of the photos at 100 ms.
        if (StringHelper.isNotEmpty(chatQuestion)) {
            //extra param, do auto send message
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter2.sendTextMessage(chatQuestion); //send question text
                }
            }, 50);
        }

        //send chatPhotos
        if (chatPhotos != null && chatPhotos.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each photo path becomes its own image message, in list order.
                    for (String chatPhoto : chatPhotos) { //multi send
                        presenter2.sendImageMessage(chatPhoto);
                    }
                }
            }, 100);
        }

        // A person coach with no first reply yet marks the first reply as pending in presenter2.
        if (isPersonCoach && ImMsgExtendParam.getInstance().firstReplyTime == 0)
            presenter2.setFirstReplyPending(true);
        // Hides the input when the reply has expired, or when there is no reply and the user is
        // not a coach. Because && binds tighter than ||, a coach with time 0 still sees the input.
        ViewHelper.setGone(mChatInputMenu, ImMsgExtendParam.getInstance().isExpired()
                || ImMsgExtendParam.getInstance().firstReplyTime == 0 && !isPersonCoach);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts the first history load once the activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData();

    }

    public void sendChoosePlan(String planJson) {
        if (presenter2 != null) {
            presenter2.sendFileMessage(planJson);
        }
    }

    public void sendMessage(String content) {
        if (presenter2 != null) {

            presenter2.sendTextMessage(content);
        }
    }

    @Override
    public void showMessages(List<EMMessage> messages, boolean fromLocalServer) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (fromLocalServer) adapter.clearItems();

        adapter.addItems(messages, 0);
        if (messages != null && messages.size() > 0) {
            if (fromLocalServer) {
                scrollToBottom();
            } else {
                layoutManager.scrollToPositionWithOffset(messages.size(), 0);
            }
        }
    }

    @Override
    public void setChatName(String chatName) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.show(chatName);
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public void onMessageSent(EMMessage sentMessage) {
        adapter.addItem(sentMessage);
        scrollToBottom();
    }

    @Override
    public String getInputText() {
        return adapter.getFirstMsgId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing presenter2 and unregistering from EventBus undo what onCreate set up. The
        // current chat id is then reset to "".
        if (presenter2 != null)
            presenter2.unsubscribe();
        EventBus.getDefault().unregister(this);

        AppImHelper.getInstance().setCurrentChatId(""); //清空当前chatId会话
    }

    @Override
    public void onRefresh() {
        ((ChatMessagePresenter) presenter).refresh();
    }


    /**
     * Below API 19 this opens a generic image content picker; from 19 on it picks from external
     * image media. Both report back under requestGallery.
     */
    private void openGallery(){
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, requestGallery);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestGallery);

        }
    }

    private void openCamera() {
        // The file name joins the current user with the millisecond time. Its folder is created
        // before the camera is asked to write there.
        imageFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        imageFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile)),
                requestCamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
            if (imageFile != null && imageFile.exists()) {
                if (presenter2 != null) {
                    presenter2.sendImageMessage(imageFile.getAbsolutePath());
                    mChatInputMenu.hidePanelsIfShown();
                } else {
                    ToastHelper.show(mToastFileError);
                }
            } else {
                ToastHelper.show(mToastFileError);
            }
        } else if (requestCode == requestGallery && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String imagePath = ImageHelper.getImagePath(getActivity(), uri);
                if (FileHelper.exists(imagePath)) {
                    if (presenter2 != null) {
                        presenter2.sendImageMessage(imagePath);
                        mChatInputMenu.hidePanelsIfShown();
                    } else {
                        ToastHelper.show(mToastFileError);
                    }
                } else {
                    ToastHelper.show(mToastFileError);
                }
            } else {
                ToastHelper.show(mToastFileError);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEvent(NewMessageReceivedEvent event) {
        if (event != null && event.message != null) {
            String id = event.message.getChatType() == EMMessage.ChatType.GroupChat
                    || event.message.getChatType() == EMMessage.ChatType.ChatRoom ? event.message.getTo() : event.message.getFrom();

            if (id.equalsIgnoreCase(chatId)) {
                adapter.addItem(event.message);
                scrollToBottom();
                //设置获取到的NickName
                getActivity().setTitle(event.message.getStringAttribute("nickName", ""));

                ViewHelper.setGone(mChatInputMenu, false);
            }
        }
    }

    @Subscribe
    public void onEvent(ChoosePlanEvent event) {
        if (event.plan != null) {
            // Turn the plan class to string, and send the message.
            sendChoosePlan(event.plan.toJson());
        }
    }

    private void scrollToBottom() {
        // Targets index itemCount - 1, so with 5 items it scrolls to index 4.
        layoutManager.scrollToPosition(adapter.getItemCount() - 1);
    }
}
