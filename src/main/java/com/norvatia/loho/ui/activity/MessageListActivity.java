/*
 * Lists messages with pull-to-refresh and load-more. initData asks the presenter for the first
 * page and then sets up the list, and each result, first page or more, comes back through
 * onSuccessResult. The adapter is created and attached on the first result. Each result's message
 * list is added to it before the refresh and more-progress indicators are hidden.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.MessageListAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.presenter.MessageListPresenter;
import com.norvatia.net.bean.MessageListBean;
import com.norvatia.net.mvp.MessageListContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MessageListActivity extends BasePresenterActivity<MessageListPresenter> implements MessageListContract.View {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private MessageListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initData() {
        // The request is sent before the list is set up; its result is handled only in
        // onSuccessResult, which creates the adapter itself.
        presenter.getMessages();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMessages();
            }
        });
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // No check is made here; each more-request goes straight to the presenter.
                presenter.getMessagesMore();
            }
        }, 1);
    }

    @Override
    public void onSuccessResult(MessageListBean messageListBean, boolean isLoadMore) {
        // Created lazily, so addItems always has an adapter, whichever callback arrives first.
        if (adapter == null) {
            adapter = new MessageListAdapter(this);
            mRecycleView.setAdapter(adapter);
        }
        if (isLoadMore) {
            adapter.clearItems();
        }
        adapter.addItems(messageListBean.messages.list);

        // Hides both indicators whichever of them started the request.
        mRecycleView.hideMoreProgress();
        mRecycleView.setRefreshing(false);
    }
}
