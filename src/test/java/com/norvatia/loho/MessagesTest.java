/*
 * Drives the chat with the coach, the message centre and push handling through the real screens
 * under Robolectric. chatWithCoach signs in, logs into IM through the push service, fetches the
 * coach and has the coach send a first message, so a conversation starts with one message and one
 * notification. Helpers open screens through StandIn.open, lay out lists so rows can be read by
 * position, and read a text view as null when it is hidden. Static IM and voice-playback state is
 * shared between tests, so tearDown closes screens, stops playback, logs out of IM and resets the
 * extend parameters after each one.
 */
package com.norvatia.loho;

import static com.norvatia.loho.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.service.SystemMessagePushService;
import com.norvatia.loho.ui.activity.ChatActivity;
import com.norvatia.loho.ui.activity.MessageDetailActivity;
import com.norvatia.loho.ui.activity.MessageListActivity;
import com.norvatia.loho.ui.activity.MessagesCenterActivity;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalletia.imlibrary.app.AppImHelper;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.viewholder.EaseChatRowVoicePlayClickListener;
import com.zalletia.imlibrary.widget.VoiceRecorderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Chat with the coach, the message centre and push, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Set by chatWithCoach and read by coachSays and the tests, so coachSays needs chatWithCoach
     * to have run first.
     */
    private CoachBean coach;

    @Before
    public void startStandIn() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        // Playback, the IM login and the extend parameters are static, so they are all undone here
        // or the next test would start from this one's state.
        StandIn.closeScreens();
        if (EaseChatRowVoicePlayClickListener.isPlaying) {
            EaseChatRowVoicePlayClickListener.current.stopPlaying();
        }
        AppImHelper.getInstance().logout();
        ImMsgExtendParam.reset();
    }

    /** A signed-in user, logged into IM by the push service, whose coach has answered. */
    private EMConversation chatWithCoach() {
        StandIn.signIn();
        // The service is set up directly, and its requestLogin starts the IM login that the next
        // line waits for.
        SystemMessagePushService service = Robolectric.setupService(SystemMessagePushService.class);
        service.requestLogin();
        StandIn.waitFor(() -> AppImHelper.getInstance().isLoggedIn());
        StandIn.Result<CoachBean> coachResult = new StandIn.Result<>();
        // The coach's user info and group id come from the API, and the group id keys the returned
        // conversation.
        StandIn.api().getCoach(coachResult, new BaseParams());
        coach = coachResult.value();
        // The greeting is the conversation's first message, so later counts of 2 mean greeting
        // plus one new message, and the unread count starts at "1".
        coachSays("你好，我是" + coach.userInfo.nickname);
        return EMClient.getInstance().chatManager().getConversation(coach.groupid);
    }

    /** The coach's message in the user's group, as the IM server hands it over. */
    private void coachSays(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        // Built as a received group message from the coach's IM user to the coach's group, with
        // the nickname and a first-reply time in milliseconds as attributes.
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom(coach.userInfo.easemobUsername);
        message.setTo(coach.groupid);
        message.setAttribute("nickName", coach.userInfo.nickname);
        message.setAttribute("first_reply", System.currentTimeMillis());
        EMClient.getInstance().chatManager().deliver(message);
        // the app takes it on an io thread and, as no chat is open, announces it
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait needs exactly one notification whose ticker ends with the text, so a second
        // coachSays call passes only if the new announcement replaces the earlier one.
        StandIn.waitFor(() -> shadowOf(notifications).size() == 1
                && String.valueOf(shadowOf(notifications).getAllNotifications().get(0).tickerText).endsWith(text));
    }

    private MessagesCenterActivity openCentre() {
        // The centre is opened with no Intent.
        return open(MessagesCenterActivity.class, null);
    }

    /** The chat the message centre opens for its first conversation. */
    private ChatActivity openChatFrom(MessagesCenterActivity centre) {
        // Position 0 of the centre's list holds the diet-message row, so the first conversation
        // sits at position 1.
        row(recycler(centre), 1).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return open(ChatActivity.class, intent);
    }

    private static RecyclerView recycler(Activity centre) {
        // The id names the SuperRecyclerView wrapper, and the inner RecyclerView is the one that
        // holds the adapter and the view holders.
        return ((SuperRecyclerView) centre.findViewById(R.id.recycle_view)).getRecyclerView();
    }

    /** The laid-out row of an adapter position. */
    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080×5000 px because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, and the
        // tall size makes every row get a holder.
        StandIn.waitFor(() -> true);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // GONE and INVISIBLE both give null, which lets the tests assert that a badge such as the
        // unread count is hidden.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static void send(Activity chat, String text) {
        EditText input = (EditText) chat.findViewById(R.id.et_chat_new_msg);
        input.setText(text);
        // The send action is fired on the field itself, which runs its editor-action listener just
        // as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void textSentInChatShowsInConversationAndMessageCentre() {
        final EMConversation conversation = chatWithCoach();
        MessagesCenterActivity centre = openCentre();
        ChatActivity chat = openChatFrom(centre);

        send(chat, "晚饭吃了一碗面");
        final RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycler_view);
        // Two items: the coach's greeting and the text just sent, which the conversation also
        // holds as the last outgoing group message.
        StandIn.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals(2, conversation.getAllMessages().size());
        EMMessage sent = conversation.getLastMessage();
        assertEquals(EMMessage.Direct.SEND, sent.direct());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("晚饭吃了一碗面", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("晚饭吃了一碗面", text(row(messages, 1), R.id.tv_content));
        // After sending, the input field is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_new_msg)).getText().toString());

        // A fresh centre shows the last sent text as the conversation's preview.
        MessagesCenterActivity again = openCentre();
        View first = row(recycler(again), 1);
        assertTrue(text(first, R.id.tv_content).endsWith("晚饭吃了一碗面"));
    }

    @Test
    public void deliveredMessageRaisesUnreadCountAndReadingClearsIt() {
        chatWithCoach();
        MessagesCenterActivity centre = openCentre();
        assertEquals("1", text(row(recycler(centre), 1), R.id.tv_unread));

        coachSays("记得今天多喝水");
        final RecyclerView list = recycler(centre);
        // The second coach message raises the badge from "1" to "2", and the row's preview becomes
        // that message.
        StandIn.waitFor(() -> "2".equals(text(row(list, 1), R.id.tv_unread)));
        assertTrue(text(row(list, 1), R.id.tv_content).endsWith("记得今天多喝水"));
        // no chat is open: the message is also announced
        NotificationManager notifications = (NotificationManager) centre.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Marking all as read hides the badge and brings the IM total unread count to 0.
        shadowOf(centre).clickMenuItem(R.id.menu_msg_read);
        assertNull(text(row(list, 1), R.id.tv_unread));
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void aMessageWhileTheChatIsClosedIsAnnouncedAndItsTapOpensTheGroupChat() throws Exception {
        chatWithCoach();
        MessagesCenterActivity centre = openCentre();
        assertEquals(coach.userInfo.nickname, text(row(recycler(centre), 1), R.id.tv_name));

        coachSays("午餐记得加一份青菜");
        NotificationManager notifications = (NotificationManager) centre.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the PendingIntent stands in for tapping the notification, and the chat it starts
        // is recorded on the application, keyed by the coach's group id.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(coach.groupid, tapped.getStringExtra("chatId"));
        ChatActivity chat = open(ChatActivity.class, tapped);
        final RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("午餐记得加一份青菜", text(row(messages, 1), R.id.tv_content));
        // The title is the coach's nickname followed by a fixed suffix.
        assertEquals(coach.userInfo.nickname + "正在为您解答", chat.getTitle().toString());
    }

    @Test
    public void voiceMessageRecordsAndPlays() throws Exception {
        final EMConversation conversation = chatWithCoach();
        ChatActivity chat = openChatFrom(openCentre());
        // External storage is reported as mounted, and the recorder needs that before it records.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.iv_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.tv_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());

        // A down event on the press-to-speak view starts recording, and the up event 1100 ms later
        // ends it.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        VoiceRecorderView recorder = (VoiceRecorderView) chat.findViewById(R.id.voice_recorder_view);
        assertTrue(recorder.isRecording());
        // ShadowMediaRecorder writes nothing: the sound the microphone gave
        File voice = new File(recorder.getVoiceFilePath());
        voice.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(voice)) {
            // A few bytes are written so the voice file exists and is not empty when the message
            // is built from it.
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }
        Thread.sleep(1100); // the recorder counts whole seconds of wall time
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        final RecyclerView messages = (RecyclerView) chat.findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals(EMMessage.Type.VOICE, conversation.getLastMessage().getType());
        EMVoiceMessageBody body = (EMVoiceMessageBody) conversation.getLastMessage().getBody();
        assertEquals(voice.getAbsolutePath(), body.getLocalUrl());
        // The 1100 ms hold becomes a length of 1, counted in whole seconds.
        assertEquals(1, body.getLength());

        // ShadowMediaPlayer plays only data sources registered with a MediaInfo, given here as a
        // 3000 ms duration and zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(messages, 1).findViewById(R.id.iv_picture).performClick();
        // Playback state is static on the listener: it is playing, and its message id is the voice
        // message just sent.
        assertTrue(EaseChatRowVoicePlayClickListener.isPlaying);
        assertEquals(conversation.getLastMessage().getMsgId(), EaseChatRowVoicePlayClickListener.playingMsgId);
    }

    @Test
    public void emptyTextIsNotSent() {
        final EMConversation conversation = chatWithCoach();
        ChatActivity chat = openChatFrom(openCentre());
        // Spaces only: a toast is shown and the conversation keeps only the greeting.
        send(chat, "   ");
        StandIn.waitFor(() -> true);
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        assertEquals(1, conversation.getAllMessages().size());
    }

    @Test
    public void deliveredPushReachesItsHandler() {
        // No sign-in is needed, as push delivery goes straight to the app's message handler.
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        UMessage plain = new UMessage();
        plain.title = "乐活";
        plain.text = "今天记得称体重";
        PushAgent.getInstance(app).deliver(plain);
        StandIn.waitFor(() -> true);
        // A plain message is only announced, leaving sp_mirror_time at 0 and one notification
        // posted.
        assertEquals(0L, preferences.getLong("sp_mirror_time"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        UMessage mirror = new UMessage();
        // A custom message whose JSON type is "mirror" makes the handler set sp_mirror_time to a
        // nonzero value, which the wait below checks.
        mirror.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        mirror.custom = "{\"type\":\"mirror\"}";
        PushAgent.getInstance(app).deliver(mirror);
        StandIn.waitFor(() -> preferences.getLong("sp_mirror_time") != 0L);
    }

    @Test
    public void dietMessageCountsUntilReadAndUnrecognisedOneListsFoodsForItsKeyword() {
        StandIn.signIn();
        FoodRecordParams params = new FoodRecordParams();
        FoodRecordParams.Record lunch = params.newRecord();
        // Meal class 2, with a recipe name the app does not recognise, yields one diet message
        // whose title joins the meal, the name and the state.
        lunch.mealClassify = 2;
        lunch.mealDate = System.currentTimeMillis();
        lunch.recipeName = "鸡";
        params.dietRecord.add(lunch);
        StandIn.Result<MainTaskBean> saved = new StandIn.Result<>();
        StandIn.api().upDietRecord(saved, 1, params);
        saved.value();

        MessagesCenterActivity centre = openCentre();
        // The diet count sits in row 0 of the centre and reads "1" once the record exists.
        StandIn.waitFor(() -> "1".equals(text(row(recycler(centre), 0), R.id.tv_diet_msg_count)));
        row(recycler(centre), 0).findViewById(R.id.ll_diet_msg).performClick();
        Activity list = open(MessageListActivity.class, shadowOf(centre).getNextStartedActivity());
        StandIn.waitFor(() -> recycler(list).getAdapter() != null && recycler(list).getAdapter().getItemCount() == 1);
        View message = row(recycler(list), 0);
        assertEquals("中餐：鸡 未识别", text(message, R.id.tv_title));

        message.performClick();
        Activity detail = open(MessageDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // the diet row, the feedback row, then the foods found for the keyword
        StandIn.waitFor(() -> recycler(detail).getAdapter() != null && recycler(detail).getAdapter().getItemCount() > 2);
        assertEquals("未识别", text(row(recycler(detail), 0), R.id.tv_state));
        assertTrue(text(row(recycler(detail), 2), R.id.tv_title).contains("鸡"));
        // pulled down, it loads again: the list is told of each row it loses and gains
        RecyclerView.Adapter<?> rows = recycler(detail).getAdapter();
        int[] told = StandIn.rowsTold(rows);
        SuperRecyclerView pulled = detail.findViewById(R.id.recycle_view);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
        // reflection and called directly, as a pull-down would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pulled.getSwipeToRefresh(), "mListener").onRefresh();
        // The test waits for the second counter to reach 3, then checks that the first counter
        // equals the reloaded row count.
        StandIn.waitFor(() -> told[1] == 3);
        assertEquals(rows.getItemCount(), told[0]);

        MessagesCenterActivity again = openCentre();
        // After the message has been opened and read, a new centre hides the diet count.
        StandIn.waitFor(() -> text(row(recycler(again), 0), R.id.tv_diet_msg_count) == null);
    }
}
