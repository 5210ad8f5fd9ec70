/*
 * Shows the details of one message by id. handleIntent takes the id from an int extra or a numeric
 * string extra, and initData sets up pull-to-refresh and load-more on the list before asking the
 * presenter for the detail. The presenter answers through onGetResult, which stores the bean and
 * builds the adapter once. When the diet is flagged isNoDiscern, onGetResult starts a keyword
 * search whose results arrive in showSearchResult and then, page by page, in showSearchMoreResult.
 * Load-more and the feedback menu item both do nothing useful until messageDetail has been set.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.MessageDetailAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.presenter.MessageDetailPresenter;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.mvp.MessageDetailContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MessageDetailActivity extends BasePresenterActivity<MessageDetailPresenter> implements MessageDetailContract.View {
    /**
     * A value of -1 means no id was found; handleIntent closes the screen in that case.
     */
    private int messageId;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * The last detail received in onGetResult; it stays null until the first result arrives.
     */
    private MessageDetailBean messageDetail;
    private MessageDetailAdapter adapter;

    /**
     * Passes the id as an int under "data", the key handleIntent reads first.
     */
    public static void start(Context context, int messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("data", messageId);
        context.startActivity(intent);
    }

    @Override
    public MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The int extra is read first; -1 is the default when it is absent.
        messageId = intent.getIntExtra("data", -1);
        if (messageId == -1) {
            // Fallback for callers that pass the id as a string under "msgId": "42" parses to 42,
            // while a non-numeric value makes Integer.valueOf throw NumberFormatException.
            String msgId = intent.getStringExtra("msgId");
            if (StringHelper.isNotEmpty(msgId)) {
                messageId = Integer.valueOf(msgId);
            }
        }
        // Still -1 means neither extra gave an id, so the screen closes instead of loading.
        if (messageId == -1) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // A pull refreshes by refetching the whole detail, and onGetResult then reruns the search
        // if one applies.
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDetailByMsgId(messageId);
            }
        });
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                // More results are fetched only for a diet flagged isNoDiscern whose first search
                // page is already in the list; in every other case the more-progress spinner is
                // hidden so it does not stay on screen.
                if (messageDetail != null && messageDetail.diet.isNoDiscern() && adapter.getItems().size() != 0) {
                    presenter.searchMoreResult();
                } else {
                    mRecycleView.hideMoreProgress();
                }
            }
        }, 1);
        presenter.getDetailByMsgId(messageId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_feed_back:
                if (messageDetail != null) {
                    // Opens feedback for the diet record of the shown detail; before the detail
                    // loads, the tap does nothing.
                    FeedBackActivity.start(this, messageDetail.diet.dietRecordId, true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetResult(MessageDetailBean messageDetail) {
        // Both indicators are reset because this callback ends either the first load or a pull
        // refresh.
        mRecycleView.setRefreshing(false);
        mRecycleView.hideMoreProgress();
        this.messageDetail = messageDetail;
        // The adapter is built once with the message id and reused on later refreshes.
        if (adapter == null) {
            adapter = new MessageDetailAdapter(this, messageId);
        }
        adapter.setDiet(messageDetail.diet);
        mRecycleView.setAdapter(adapter);
        // For a diet flagged isNoDiscern, the list is filled from a keyword search; otherwise any
        // items left from an earlier search are cleared.
        if (messageDetail.diet.isNoDiscern()) {
            presenter.searchResult(messageDetail.diet.keyword);
        } else {
            adapter.clearItems();
        }
    }

    @Override
    public void showSearchResult(SearchFood searchFood) {
        mRecycleView.setRefreshing(false);
        mRecycleView.hideMoreProgress();
        // Replaces rather than appends, so a refresh does not repeat the first page.
        adapter.clearItems();
        adapter.addItems(searchFood.searchFood.list);
    }

    @Override
    public void showSearchMoreResult(SearchFood searchFood) {
        mRecycleView.hideMoreProgress();
        // Appends the next page after the items showSearchResult put in the list.
        adapter.addItems(searchFood.searchFood.list);
    }
}
