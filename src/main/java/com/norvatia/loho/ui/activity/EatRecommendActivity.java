/*
 * Shows a list of recommended recipes for the current meal and lets the user refresh or accept it.
 * initData asks the presenter for a recommendation, and each reply arrives in onGetRecommend,
 * which fills the list and stops the refresh spin. The meal comes from the stored "mealType"
 * integer, which both picks the title and is passed along when the user accepts the recipes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.RecommendAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.presenter.EatRecommendPresenter;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.mvp.EatRecommendContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class EatRecommendActivity extends BasePresenterActivity implements EatRecommendContract.View {

    @BindView(R.id.tv_meal_report)
    TextView mTvMealReport;
    @BindView(R.id.iv_refresh_recommend)
    ImageView mIvRefreshRecommend;
    @BindView(R.id.recycle_recommend)
    SuperRecyclerView mRecycleRecommend;

    @BindArray(R.array.kdx_meals)
    String[] mTitlesType;

    private RecommendAdapter recommendAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context, EatRecommendActivity.class));
    }
    @Override
    public EatRecommendPresenter createPresenter() {
        return new EatRecommendPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_eat_recommend;
    }

    @Override
    protected void initData() {
        ((EatRecommendPresenter)presenter).getRecommend();
        // mealType is 1-based: a stored 1 selects mTitlesType[0], while 0 or a value past the
        // array length throws ArrayIndexOutOfBoundsException.
        mTvMealReport.setText(mTitlesType[sharedPreferencesHelper.getInt("mealType")-1]+"推荐");
        setTitle(mTitlesType[sharedPreferencesHelper.getInt("mealType")-1]+"推荐");
    }


    @OnClick(R.id.iv_refresh_recommend)
    void refreshRecommend(){
        // The rotation keeps running until onGetRecommend clears it, so it marks a request in
        // flight.
        Animation animation = AnimationUtils.loadAnimation(EatRecommendActivity.this,R.anim.rotate_refresh);
        animation.setInterpolator(new DecelerateInterpolator());
        mIvRefreshRecommend.startAnimation(animation);
        ((EatRecommendPresenter)presenter).getRecommend();
    }

    @Override
    public void onGetRecommend(RecommendFood recommendFood) {
        mIvRefreshRecommend.clearAnimation();
        // The adapter and layout manager are set up once, on the first reply; later replies empty
        // the list before adding the new recipes, so results replace each other rather than pile
        // up.
        if (recommendAdapter == null){
            recommendAdapter = new RecommendAdapter(EatRecommendActivity.this);
            mRecycleRecommend.setAdapter(recommendAdapter);
            mRecycleRecommend.setLayoutManager(new LinearLayoutManager(EatRecommendActivity.this));
        }else {
            recommendAdapter.clearItems();
        }
        recommendAdapter.addItems(recommendFood.recommendRecipes);
    }

    @OnClick(R.id.bt_accept_recommend)
    void acceptRecommend(){
        // Accepting before any reply, or with an empty list, saves nothing but still closes the
        // screen.
        if (recommendAdapter!=null&&recommendAdapter.getItemCount()!=0)
            ShareData.getInstance().addRecommendedFoods(recommendAdapter.getItems(),sharedPreferencesHelper.getInt("mealType"),EatRecommendActivity.this);
        finish();
    }
}
