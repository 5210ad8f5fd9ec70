package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.zalletia.imlibrary.app.AppImHelper;
import com.zalletia.imlibrary.event.NewMessageReceivedEvent;
import com.hyphenate.chat.EMClient;
import com.norvatia.loho.R;
import com.norvatia.loho.adapter.MessagesCenterAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.widget.DividerItemDecoration;
import com.norvatia.loho.presenter.MessagesCenterPresenter;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.mvp.MessagesCenterContract;
import com.norvatia.net.params.BaseParams;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Message centre: lists the IM conversations and shows unread counts for diet messages and
 * reminders.
 */
public class MessagesCenterActivity extends BasePresenterActivity<MessagesCenterPresenter> implements MessagesCenterContract.View {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Package-private; it is created in initData before any refresh can touch it.
     */
    MessagesCenterAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessagesCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public MessagesCenterPresenter createPresenter() {
        return new MessagesCenterPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_msg_read, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_msg_read:
                // Marks everything read both on the server and in the local IM client, then
                // redraws at once. The server-side counters are zeroed only when onWholeReadResult
                // arrives.
                presenter.setWholeRead(new BaseParams());
                //设置环信已读
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                refreshMessages();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // Registers for NewMessageReceivedEvent so that new IM messages redraw the list. The
        // adapter is set up later in this method, so refreshMessages must not run before it
        // exists.
        EventBus.getDefault().register(this);
        presenter.getUnreadMsgNum(new BaseParams());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagesCenterAdapter(this);
        mRecycleView.setAdapter(adapter);
        mRecycleView.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessages();
    }

    @Subscribe
    public void onEvent(NewMessageReceivedEvent event) {
        refreshMessages();
    }

    /**
     * Rebuilds the whole list from the IM helper's sorted conversations. Items are cleared first,
     * so nothing is duplicated.
     */
    private void refreshMessages() {
        adapter.clearItems();
        adapter.addItems(AppImHelper.getInstance().getSortedConversations());
    }

    @Override
    public void onMsgNumResult(UnReadMsgBean dietMsgNum) {
        adapter.setMessageCount(dietMsgNum.unreadNums.dietMsgNum);
        adapter.setHealthCount(dietMsgNum.unreadNums.remindMsgNum);
    }

    @Override
    public void onWholeReadResult() {
        adapter.setMessageCount(0);
        adapter.setHealthCount(0);
    }
}
