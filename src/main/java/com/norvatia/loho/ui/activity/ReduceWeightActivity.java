/*
 * Screen that lists the day's diet records for weight loss and can open a task popup on entry. On
 * setup it registers for events, sets a vertical layout and asks the presenter for the day's meals
 * and exercise. The presenter answers through showResult, which builds a fresh adapter from the
 * returned totals and diets. A FoodRecordEvent repeats the same request, so the list is rebuilt
 * whenever a food record changes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.ReduceWeightAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.presenter.ReduceWeightPresenter;
import com.norvatia.loho.ui.widget.MainTaskPopBuilder;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.mvp.ReduceWeightContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReduceWeightActivity extends BasePresenterActivity implements ReduceWeightContract.View{

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * This is replaced on every showResult, so any state it holds lasts only until the next
     * result.
     */
    private ReduceWeightAdapter adapter;
    private float sportCalorie;
    private float calorieTotal;
    private float calorieIntake;
    private MainTaskBean mainTask;

    @Override
    public ReduceWeightPresenter createPresenter() {
        return new ReduceWeightPresenter(this);
    }

    /**
     * Starts the screen with no "data" extra, so mainTask stays null and no popup is shown.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReduceWeightActivity.class));
    }

    /**
     * Puts the task under "data" as a Serializable, which handleIntent reads back.
     */
    public static void startWithData(Context context,MainTaskBean mainTaskBean){
        context.startActivity(new Intent(context, ReduceWeightActivity.class)
        .putExtra("data",mainTaskBean));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reduce_weight;
    }

    @Override
    protected void initData() {
        // Registration must come before any FoodRecordEvent is posted, or that refresh is missed.
        EventBus.getDefault().register(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ((ReduceWeightPresenter) presenter).getMealSportByDate();


        // Shows the popup only when a task arrived and reports data. The 200 ms delay on a Handler
        // for this thread posts it after the current setup work has finished.
        if(mainTask!=null&&mainTask.hasData())
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainTaskPopBuilder.builder(ReduceWeightActivity.this).show(mainTask);
                }
            },200);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // getSerializableExtra returns null when "data" is absent, which the check in initData
        // relies on.
        mainTask= (MainTaskBean) intent.getSerializableExtra("data");
    }

    @Override
    public void showResult(ReduceState result) {

        // The adapter takes the intake and total calories from the result, plus a fixed 0.0 as its
        // third argument.
        adapter = new ReduceWeightAdapter(this,result.calorieIntake,result.calorieTotal, 0.0);
        mRecycleView.setAdapter(adapter);

        // The new adapter is cleared before the diets are added, so the list holds exactly
        // result.myDiets.
        adapter.clearItems();
        adapter.addItems(result.myDiets);
    }

    /**
     * Each food-record event triggers a full reload through the presenter, ending in another
     * showResult.
     */
    @Subscribe
    public void onEvent(FoodRecordEvent event){
        ((ReduceWeightPresenter) presenter).getMealSportByDate();
    }
}
