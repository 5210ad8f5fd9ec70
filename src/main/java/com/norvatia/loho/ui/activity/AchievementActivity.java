/*
 * Shows the user's achievements in a three-column grid with two tabs. initData requests the
 * health-trip list with 1. Each tab click empties the adapter, requests its own list (1 or 2) and
 * swaps the tab backgrounds and text colors. onResult appends the returned achievements to the
 * adapter and sets it on the RecyclerView, so the adapter must exist before the first reply
 * arrives.
 */
package com.norvatia.loho.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.AchievementAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.presenter.AchievementListPresenter;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.mvp.AchievementContract;

import java.util.ArrayList;

/**
 * 我的成就
 */
public class AchievementActivity extends BasePresenterActivity implements AchievementContract.View{


    @BindView(R.id.tv_health_trip)
    TextView mTvHealthTrip;//健康旅行

    @BindView(R.id.tv_reduce_fat)
    TextView mTvReduceFat;//瘦身达人

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    public boolean enabled = true;
    private AchievementAdapter adapter;

    private ArrayList<BaseViewPagerFragment> fragments;

    @Override
    public IBasePresenter createPresenter() {
        return createAchievementListPresenter();
    }

    public AchievementListPresenter createAchievementListPresenter() {
        return new AchievementListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_achievement;
    }

    @Override
    protected void initData() {
        ((AchievementListPresenter) presenter).getMyAchievement(1);
        // Three columns, so seven achievements, for example, fill two full rows and put one item
        // on a third.
        mRecycleView.setLayoutManager(new GridLayoutManager(this ,3));
        adapter = new AchievementAdapter(this);
    }

    @OnClick(R.id.tv_health_trip) void showHealthTrip() {
        // Cleared first so the newly chosen tab's list does not append to the previous one.
        adapter.clearItems();
        ((AchievementListPresenter) presenter).getMyAchievement(1);
        Drawable gray = getResources().getDrawable(R.drawable.custom_left_gray);
        Drawable trans = getResources().getDrawable(R.drawable.custom_right_trans);
        mTvHealthTrip.setBackground(gray);
        mTvHealthTrip.setTextColor(getResources().getColor(R.color.white));
        mTvReduceFat.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvReduceFat.setBackground(trans);
    }

    @OnClick(R.id.tv_reduce_fat) void showReduceFat() {
        adapter.clearItems();
        ((AchievementListPresenter) presenter).getMyAchievement(2);
        // The selected tab gets the gray drawable and white text, and the other tab gets the
        // transparent drawable and primary text color. The left and right drawable variants match
        // each tab's side.
        Drawable gray = getResources().getDrawable(R.drawable.custom_right_gray);
        Drawable trans = getResources().getDrawable(R.drawable.custom_left_trans);
        mTvHealthTrip.setBackground(trans);
        mTvReduceFat.setBackground(gray);
        mTvReduceFat.setTextColor(getResources().getColor(R.color.white));
        mTvHealthTrip.setTextColor(getResources().getColor(R.color.theme_primary_text));
    }

    @Override
    public void onResult(AchievementList result) {
        // Items are added, not replaced, so two replies with no clear between them show both
        // lists.
        adapter.addItems(result.achievements);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }
}
