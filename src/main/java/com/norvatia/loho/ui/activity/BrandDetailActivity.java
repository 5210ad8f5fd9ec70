/*
 * Shows one brand's food list under a banner header. The static start methods pack the brand id,
 * title, banner image URL and an optional second id into the intent, and handleIntent unpacks
 * them. initData sets up the toolbar and a pull-to-refresh list with load-more, then asks
 * BrandListPresenter for the first page. The presenter answers through onSearchResult, which
 * replaces the rows, and onSearchMoreResult, which appends them. A FoodRecordEvent either closes
 * the screen or animates the record count on the toolbar badge, and tapping the badge uploads the
 * records held in ShareData.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.BrandShopAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.baselibrary.widget.DividerItemDecoration;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.presenter.BrandListPresenter;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.mvp.BrandListContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 品牌首页二级列表
 */
public class BrandDetailActivity extends BaseAbstractToolBarActivity implements BrandListContract.View {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.toolbar_menu)
    CircleTextView mToolbarMenu;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Created lazily by the first onSearchResult and reused by every later refresh or page.
     */
    private BrandShopAdapter shopAdapter;
    private int brandId;
    private String brandTitle;
    private String allText, imageUrl;
    /**
     * Handed to BrandShopAdapter; it is -1 when the page was opened through the five-argument
     * start.
     */
    private int secondId;

    @Override
    public IBasePresenter createPresenter() {
        // The presenter is built from the brandId field as it stands at this moment, so the real
        // brand reaches it only if handleIntent has already read the extras.
        return createBrandListPresenter();
    }

    public static void start(Context context, int brandId, String brandTile, String allText, String imageUrl) {
        // Passes -1 as the second id, the same value handleIntent uses when the extra is absent.
        start(context, brandId, brandTile, allText, imageUrl, -1);
    }

    public static void start(Context context, int brandId, String brandTile, String allText, String imageUrl, int type2) {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        // These keys must match the ones read in handleIntent; the image URL travels under
        // "expense".
        intent.putExtra("data", brandId);
        intent.putExtra("title", brandTile);
        intent.putExtra("all", allText);
        intent.putExtra("expense", imageUrl);
        intent.putExtra("id2", type2);
        context.startActivity(intent);
    }

    public BrandListPresenter createBrandListPresenter() {
        return new BrandListPresenter(this, brandId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras give brandId 0, secondId -1 and null strings.
        brandId = intent.getIntExtra("data", 0);
        brandTitle = intent.getStringExtra("title");
        allText = intent.getStringExtra("all");
        imageUrl = intent.getStringExtra("expense");
        secondId = intent.getIntExtra("id2", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setupToolbar(mToolbar);
        // The badge starts at the count ShareData already holds, and onEvent updates it later.
        mToolbarMenu.setText(ShareData.getInstance().getRecordCount());
        //注册事件
        EventBus.getDefault().register(this);

        setSupportActionBar(mToolbar);
        mTvTitle.setText(brandTitle);
        mToolbarTitle.setText(brandTitle);
        ImageDisplayHelper.displayImage(imageUrl, R.mipmap.bg_banner, mIvIcon);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BrandListPresenter) presenter).getList();
            }
        });
        // With a threshold of 1, the next page is requested when the list is within one item of
        // its end.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                ((BrandListPresenter) presenter).getMoreList();
            }
        }, 1);
        mRecycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible position is 0 while the first row is at the top and -1 when
                // there are no rows. Both give true and hide the toolbar title; scrolling to
                // position 3 gives false and shows it.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.e("____pos", position + "");
                ViewHelper.setGone(mToolbarTitle, position <= 0);
            }
        });
        mRecycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        ((BrandListPresenter) presenter).getList();
    }

    @Override
    public void onSearchResult(SearchFood searchFood) {
        // Stops the pull-to-refresh spinner whether the result came from the first load or a pull.
        mRecycleView.setRefreshing(false);
        if (shopAdapter == null) {
            shopAdapter = new BrandShopAdapter(this, secondId);
            mRecycleView.setAdapter(shopAdapter);
        }
        // Clearing before adding makes a refresh replace the rows instead of doubling them.
        shopAdapter.clearItems();
        shopAdapter.addItems(searchFood.searchFood.list);
        // A total of 12 gives "有12个饮食记录".
        mTvCount.setText("有" + searchFood.searchFood.total + "个饮食记录");
    }

    @Override
    public void onSearchMoreResult(SearchFood searchFood) {
        mRecycleView.hideMoreProgress();
        // Appends to the adapter built by the first onSearchResult.
        shopAdapter.addItems(searchFood.searchFood.list);
    }

    @Subscribe
    public void onEvent(FoodRecordEvent event) {
        // A false recordFlag closes the page; a true one only refreshes the badge count with an
        // animation.
        if (!event.recordFlag) {
            finish();
        } else {
            mToolbarMenu.setTextWithAnimator(ShareData.getInstance().getRecordCount());
        }
    }

    @OnClick(R.id.toolbar_menu)
    void upData() {
        // Uploads the food records kept in ShareData.
        ShareData.getInstance().uploadRecords(this);
    }
}
