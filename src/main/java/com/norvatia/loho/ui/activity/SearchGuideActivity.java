/*
 * Sets up the search landing screen: three SearchItemFragment pages in a swipeable pager with tabs
 * titled from a string array, a search box and a voice icon that open the search screens with a
 * shared-element animation, and a record badge that uploads records when tapped. FoodRecordEvent
 * either animates the badge or picks the next screen from extraFlag and hasTask(), then closes
 * this one. No presenter is created. Destroying the screen resets the ShareData singleton, whose
 * record count both this screen and SearchActivity show.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.ui.fragment.SearchItemFragment;
import com.norvatia.loho.ui.widget.CircleTextView;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.loho.util.ShareData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGuideActivity extends BasePresenterActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    /**
     * Titles for the tabs, in the same order as the fragments in initFragments.
     */
    @BindArray(R.array.kdx_search_titles)
    String[] mTitles;
    @BindView(R.id.toolbar_menu)
    CircleTextView mToolbarMenu;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.iv_voice_search)
    ImageView mIvVoiceSearch;
    /**
     * Built in initFragments and used by initData for the pager; its order sets the tab order.
     */
    private ArrayList<BaseViewPagerFragment> fragments;

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchGuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_guide;
    }

    /**
     * Does not finish, so going back from SearchActivity returns here. mFlSearch is matched to
     * SearchActivity's mLlSearch through the shared transition name.
     */
    @OnClick(R.id.fl_search)
    void startSearchActivity() {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mFlSearch,
                getString(R.string.transition_name1));
        Intent intent = new Intent(this, SearchActivity.class);
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @OnClick(R.id.iv_voice_search)
    void startVoiceSearch() {
        // Uses the same search box as the shared element, not the voice icon that was tapped.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mFlSearch,
                getString(R.string.transition_name1));
        Intent intent = new Intent(this, VoiceSearchActivity.class);
        ActivityCompat.startActivity(this, intent, options.toBundle());
    }

    @OnClick(R.id.toolbar_menu)
    void upData() {
        ShareData.getInstance().uploadRecords(this);
    }

    @Override
    protected void initData() {
        // Needed before onEvent can receive FoodRecordEvent.
        EventBus.getDefault().register(this);
        // Must run before the next line, which reads fragments.size().
        initFragments();

        // With three fragments the limit is 2, so every page stays alive off screen.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(adapter);
        // Both this listener and setupWithViewPager link tab and page selection in both
        // directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(SearchItemFragment.newInstance(1));
        fragments.add(SearchItemFragment.newInstance(2));
        fragments.add(SearchItemFragment.newInstance(3));
    }

    @Subscribe
    public void onEvent(FoodRecordEvent foodRecordEvent) {
        // A true recordFlag only updates the badge with an animation. Any other event routes to a
        // screen and closes this one.
        if (foodRecordEvent.recordFlag) {
            mToolbarMenu.setTextWithAnimator(ShareData.getInstance().getRecordCount());
        } else {
            //退出
            if (foodRecordEvent.extraFlag && foodRecordEvent.hasTask()) {
                ReduceWeightActivity.startWithData(this, foodRecordEvent.task);
            } else if (foodRecordEvent.extraFlag) {
                ReduceWeightActivity.start(this);
            } else if (foodRecordEvent.hasTask()) {
                EatDetailActivity.startWithTask(this, foodRecordEvent.task);
            } else {
                EatDetailActivity.start(this);
            }
            // Closing here also triggers the ShareData reset in onDestroy.
            finish();
        }
    }

    @Override
    public IBasePresenter createPresenter() {
        // This screen makes no presenter calls, so none is created.
        return null;
    }

    @OnClick(R.id.ic_back)
    void backPage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared ShareData after the base class has torn the screen down.
        ShareData.getInstance().reset();
    }
}
