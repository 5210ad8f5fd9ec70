/*
 * Shows the diet records of one meal, titled from a meal type stored in preferences. A task can
 * arrive in the intent; it is shown in a popup 200 ms after setup. Records load in initData and
 * again after a removal or when a FoodRecordEvent with recordFlag false arrives. Deleting a row
 * asks for confirmation first, and onRemove then posts a FoodRecordEvent with true and reloads. An
 * IssueFinishEvent closes the screen.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.EatDetailAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.IssueFinishEvent;
import com.norvatia.loho.presenter.EatDetailPresenter;
import com.norvatia.loho.ui.widget.MainTaskPopBuilder;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.mvp.EatDetailContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EatDetailActivity extends BaseAbstractToolBarActivity implements EatDetailContract.View {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    @BindArray(R.array.kdx_meals_record)
    String[] mTitlesType;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //继续任务的数据
    private MainTaskBean task;

    EatDetailAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EatDetailActivity.class));
    }

    public static void startWithTask(Context context, MainTaskBean data) {
        Intent intent = new Intent(context, EatDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public EatDetailPresenter createPresenter() {
        return new EatDetailPresenter(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_eat_detail;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // mealType is 1-based, so 1 selects the first title; a stored 0 would index -1 and throw.
        mToolbar.setTitle(mTitlesType[sharedPreferencesHelper.getInt("mealType") - 1]);
        setupToolbar(mToolbar);
        ((EatDetailPresenter) presenter).getMealSportByDate();

        //继续
        if(task != null && task.hasData()) {

            // show the task popup shortly after the screen opens
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after the delay, with the task read from the intent.
                    MainTaskPopBuilder.builder(EatDetailActivity.this).show(task);
                }
            }, 200);
        }
        // The empty view's link opens the recommendation screen when there are no records.
        mRecycleView.getEmptyView().findViewById(R.id.tv_watch_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EatRecommendActivity.start(EatDetailActivity.this);
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        // getSerializableExtra returns null when "data" is absent, as with start().
        task = (MainTaskBean) intent.getSerializableExtra("data");
    }

    @OnClick(R.id.tv_food_database)
    void search() {
        SearchGuideActivity.start(this);
    }

    @OnClick(R.id.tv_food_photo)
    void takePhoto() {
        startActivity(new Intent(this, Camera2Activity.class));
    }

    @Subscribe
    public void onEvent(IssueFinishEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(FoodRecordEvent event) {
        // This screen posts true after its own removal and reloads there, so only false triggers a
        // reload here.
        if(!event.recordFlag) {
            ((EatDetailPresenter) presenter).getMealSportByDate();
        }
    }

    @Override
    public void showResult(ReduceState state) {
        // Only the first entry of myDiets is used; an empty list would throw.
        ReduceState.Data data = state.myDiets.get(0);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its delete listener are built once and keep the meal title from that
        // moment.
        if (adapter == null) {
            adapter = new EatDetailAdapter(this, mTitlesType[sharedPreferencesHelper.getInt("mealType") - 1]);
            adapter.setOnDeleteListener(new EatDetailAdapter.OnDeleteListener() {
                @Override
                public void onDelete(final int part, final int position) {
                    new AlertDialog.Builder(EatDetailActivity.this)
                            .setTitle("确定删除该条饮食记录？")
                            .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((EatDetailPresenter) presenter).removeMealDate(part);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            });
            mRecycleView.setAdapter(adapter);
        }
        // Clearing first keeps a reload from appending duplicates.
        adapter.clearItems();
        adapter.addItems(data.diet);
        // The header shows recommended calories against the meal's total.
        adapter.setHeadTexts(data.getRecomCalories(), data.totalCalories);
    }

    @Override
    public void onRemove() {
        // Tells other screens a record changed, then reloads this meal's records.
        EventBus.getDefault().post(new FoodRecordEvent(true, null));
        ((EatDetailPresenter) presenter).getMealSportByDate();
    }
}
