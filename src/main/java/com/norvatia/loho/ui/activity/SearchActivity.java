/*
 * Runs the food search screen: while the box is empty it lists saved search keys, and once it has
 * text it asks SearchKeyPresenter for matching foods on every edit. The presenter answers through
 * showSearchHistory, showSearchResult and showSearchMoreResult, and each of these swaps or fills
 * the adapter on the one SuperRecyclerView. The showingHistory flag is shared by the text watcher,
 * the history taps and pull-to-refresh, and it decides which list a refresh reloads. EventBus
 * events update the record badge, close the screen or hide the keyboard.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.SearchHistoryAdapter;
import com.norvatia.loho.adapter.SearchResultAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.HideKeyBordEvent;
import com.norvatia.loho.presenter.SearchKeyPresenter;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.mvp.SearchKeyContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
public class SearchActivity extends BasePresenterActivity<SearchKeyPresenter> implements TextWatcher, SearchKeyContract.View {

    @BindView(R.id.toolbar_menu)
    CircleTextView mToolbarMenu;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;

    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * True while the history list is the one shown. It starts true because initData loads history
     * first, and onTextChanged and history taps flip it, so a refresh reloads the right list.
     */
    private boolean showingHistory = true;
    /**
     * Last text submitted through searchFromInput; nothing else writes it.
     */
    private String keyword;

    /**
     * Puts no "data" extra on the intent, so the prefill step in initData has no text to place in
     * the box.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    public SearchKeyPresenter createPresenter() {
        return new SearchKeyPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // Same transition name that SearchGuideActivity gives its search box, so the
        // shared-element animation links that box to mLlSearch here.
        ViewCompat.setTransitionName(mLlSearch, getString(R.string.transition_name1));
        // Needed before any of the @Subscribe onEvent methods below can be called.
        EventBus.getDefault().register(this);
        // Attached before the prefill below, so prefilled text fires onTextChanged and starts a
        // search at once.
        mEtSearch.addTextChangedListener(this);
        mToolbarMenu.setText(ShareData.getInstance().getRecordCount());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Pull-to-refresh reloads history while it is shown, and otherwise reruns the search for
        // the current box text.
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (showingHistory) {
                    presenter.searchHistory();
                } else {
                    searchFromInput();
                }
            }
        });
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // With no result adapter or no items there is nothing to page, so the spinner is
                // just hidden. This also means showSearchMoreResult only runs once resultAdapter
                // exists.
                if (resultAdapter == null || resultAdapter.getItemCount() == 0) {
                    mRecycleView.hideMoreProgress();
                } else {
                    presenter.searchMoreResult();
                }
            }
        }, 1);

        // The answer arrives in showSearchHistory, which builds and attaches the history adapter.
        presenter.searchHistory();

        //用传入的文字预填搜索框
        String data = getIntent().getStringExtra("data");
        // Fires onTextChanged: non-empty text starts a result search, and empty text reattaches
        // historyAdapter, which is still null if history has not come back yet.
        mEtSearch.setText(data);
        mEtSearch.setSelection(mEtSearch.length());
    }


    /**
     * Shared by pull-to-refresh and history taps: it records the box text as keyword, shows a
     * toast if it is empty, and otherwise searches and hides the keyboard.
     */
    private void searchFromInput() {
        keyword = mEtSearch.getText().toString();
        if (StringHelper.isEmpty(keyword)) {
            ToastHelper.show("搜索关键词不能为空");
        } else {
            presenter.searchResult(keyword);
            hideKeyboard();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so typing "ap" sends two searches, for "a" and then "ap". Emptying
        // the box swaps the clear icon for the voice icon and goes back to history without a new
        // request.
        String input = s.toString();
        if (StringHelper.isEmpty(input)) {
            mIvClear.setVisibility(View.GONE);
            mIvVoice.setVisibility(View.VISIBLE);
            showingHistory = true;
            mRecycleView.setAdapter(historyAdapter);
        } else {
            mIvVoice.setVisibility(View.GONE);
            showingHistory = false;
            ViewHelper.setGone(mIvClear, false);
            presenter.searchResult(input);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Finishes this screen after starting VoiceSearchActivity, so going back from voice search
     * does not return here.
     */
    @OnClick(R.id.iv_voice)
    void goVoiceSearch() {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mLlSearch,
                getString(R.string.transition_name1));
        Intent intent = new Intent(this, VoiceSearchActivity.class);
        ActivityCompat.startActivity(this, intent, options.toBundle());
        finish();
    }

    /**
     * Clearing the text first runs the empty branch of onTextChanged, then the screen closes.
     */
    @OnClick(R.id.iv_clear)
    void clearEditText() {
        mEtSearch.setText("");
        finish();
    }

    @Override
    public void showSearchHistory(KeyListBean dataContent) {
        // The adapter is built only on the first call. Every call gives it the history just read
        // and reattaches it.
        if (null == historyAdapter) {
            historyAdapter = new SearchHistoryAdapter(this);
            historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void onKeyClick(String key) {
                    // setText fires onTextChanged, which also sets the flag and searches for the
                    // key. searchFromInput then searches again, recording keyword and hiding the
                    // keyboard.
                    showingHistory = false;
                    mEtSearch.setText(key);
                    searchFromInput();
                }

                @Override
                public void onClean() {
                    ToastHelper.show("清除历史记录");
                    presenter.cleanHistory();
                }
            });
        }
        historyAdapter.setItems(dataContent.keyWords);
        mRecycleView.setAdapter(historyAdapter);

    }

    /**
     * Key-list answers are ignored on this screen.
     */
    @Override
    public void showSearchKeyList(KeyListBean dataContent) {
    }


    @Override
    public void showSearchResult(SearchFood dataContent) {
        // Stops the refresh spinner whether or not a pull started this search.
        mRecycleView.setRefreshing(false);
        // The adapter is built once; after that it is emptied first, so each new search replaces
        // the list instead of adding to it.
        if (null == resultAdapter) {
            resultAdapter = new SearchResultAdapter(this);
            resultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String key) {
                    // Tapping a result saves its key to history through the presenter.
                    presenter.addOneSearchHistory(key);
                }
            });
        } else {
            resultAdapter.clearItems();
        }
        resultAdapter.addItems(dataContent.searchFood.list);
        mRecycleView.setAdapter(resultAdapter);
    }


    @Override
    public void showSearchMoreResult(SearchFood dataContent) {
        // Adds the next page to the end of the current list. onMoreAsked only asks for it when
        // resultAdapter exists and has items.
        mRecycleView.hideMoreProgress();
        resultAdapter.addItems(dataContent.searchFood.list);
    }

    @Subscribe
    public void onEvent(FoodRecordEvent foodRecordEvent) {
        // A true recordFlag refreshes the badge with an animation; any other event leaves the
        // screen through onBackPressed.
        if (foodRecordEvent.recordFlag) {
            mToolbarMenu.setTextWithAnimator(ShareData.getInstance().getRecordCount());
        } else {
            onBackPressed();
        }
    }


    private void showKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Subscribe
    public void onEvent(HideKeyBordEvent hideKeyBordEvent) {
        hideKeyboard();
    }

    /**
     * peekDecorView returns null before the window's decor exists, and then there is no window
     * token, so nothing is hidden.
     */
    private void hideKeyboard() {
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * Plain finish, without the reverse shared transition that onBackPressed plays.
     */
    @OnClick(R.id.ic_back)
    void backPage() {
        finish();
    }

    @OnClick(R.id.toolbar_menu)
    void upData() {
        // Same upload that the toolbar badge triggers on SearchGuideActivity.
        ShareData.getInstance().uploadRecords(this);
    }

    @Override
    public void onBackPressed() {
        // Plays the shared-element transition in reverse before closing.
        ActivityCompat.finishAfterTransition(this);
    }
}
