/*
 * Drives the health dashboard: calorie and water data is requested from HealthLifePresenter when
 * the fragment first loads, on pull-to-refresh, and whenever a FoodRecordEvent or
 * RefreshDrinkEvent arrives. onResult fills the progress bar, the drink and sleep texts and the
 * unread-message dot. onGetTimeSchedule fills the schedule list and may ask for the day's key
 * task, which onGetMyKeyTask shows as a popup at most once per day. The fragment registers with
 * EventBus in initViews and unregisters in onDestroyView, so each created view gets exactly one
 * registration. Taps open the message, drink, sleep and weight screens.
 */
package com.norvatia.loho.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.HealthAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.presenter.HealthLifePresenter;
import com.norvatia.loho.ui.activity.DrinkRecordActivity;
import com.norvatia.loho.ui.activity.MessageListActivity;
import com.norvatia.loho.ui.activity.ReduceWeightActivity;
import com.norvatia.loho.ui.activity.SleepActivity;
import com.norvatia.loho.ui.widget.CustomProgressBar;
import com.norvatia.loho.ui.widget.ToDayPlanPopBuilder;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.mvp.HealthLifeContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthFragment extends BasePresenterFragment implements HealthLifeContract.View {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.custom_progress_bar)
    CustomProgressBar mCustomProgressBar;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.tv_drink)
    TextView mTvDrink;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;
    private HealthAdapter adapter;
    /**
     * Latest result from onResult. It stays null until the first result arrives, and goEat checks
     * it so the eating screen only opens once data has loaded.
     */
    private CalorieAndWaters calorieAndWaters;

    @Override
    public BasePresenter createPresenter() {
        return createHealthLifePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_health;
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HealthLifePresenter) presenter).getCalorieAndWaters();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData() {
        ((HealthLifePresenter) presenter).getCalorieAndWaters();

    }

    public HealthLifePresenter createHealthLifePresenter() {
        return new HealthLifePresenter(this);
    }

    @Override
    public void onResult(CalorieAndWaters aCalorieAndWaters) {
        this.calorieAndWaters = aCalorieAndWaters;
        // 标记当前是否需要喝水
        SharedPreferencesHelper.getInstance().putBoolean("needDrink", aCalorieAndWaters.myCalories.shouldWater);
        mCustomProgressBar.setData(aCalorieAndWaters.myCalories);
        // 显示喝水信息
        mTvDrink.setText(aCalorieAndWaters.myCalories.needDrink());
        // 显示是否睡觉
        if (aCalorieAndWaters.myCalories.sleepTime < DateHelper.getCurrentTime()) {
            // A duration of zero means nothing was recorded, so only the "睡觉" label is shown.
            if (aCalorieAndWaters.myCalories.durationSleep == 0) {
                mTvSleep.setText("睡觉");
            } else {
                // The duration is split as minutes, so 135 gives hour 2 and minute 15, and the
                // text reads "睡了2小时15分钟".
                int hour = aCalorieAndWaters.myCalories.durationSleep / 60;
                int minute = aCalorieAndWaters.myCalories.durationSleep % 60;
                mTvSleep.setText("睡了" + hour + "小时" + minute + "分钟");
            }

        } else {
            mTvSleep.setText("该睡觉了");
        }
        // 小红点
        ViewHelper.setHidden(mIvDot, !aCalorieAndWaters.myCalories.hasUnReadMsg());
    }

    @Override
    public void onGetTimeSchedule(Schedule schedule) {
        // The refresh spinner is stopped here rather than in onResult, so it stays visible until
        // the schedule arrives.
        mRecycleView.setRefreshing(false);
        // The adapter is created on the first schedule for each view and reused after that. It is cleared before
        // the new passed and upcoming lists are set.
        if (adapter == null) {
            adapter = new HealthAdapter(getActivity());
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.clearItems();
        }
        adapter.setDataLists(schedule.mySchedulePassed, schedule.mySchedule);
        // The stored show_plan_time limits the key-task request to once per day. It is written
        // only in onGetMyKeyTask when a key task exists, so on a day with no key task the request
        // repeats on every schedule.
        if (!DateHelper.isToday(SharedPreferencesHelper.getInstance().getLong("show_plan_time"))) {
            ((HealthLifePresenter) presenter).getMyKeyTask();
        }
        // Scrolls to the position equal to the number of passed entries. For example, with 3
        // passed entries it scrolls to position 3.
        mRecycleView.getRecyclerView().getLayoutManager().scrollToPosition(schedule.mySchedulePassed.size());
    }

    @Override
    public void onUpdateResult(CompleteBodyBean bean) {
    }

    @Override
    public void onGetMyKeyTask(DayMainTask dayMainTask) {
        // The popup is shown, and the timestamp that suppresses it for the rest of the day is
        // saved, only when a key task is present.
        if (dayMainTask.keyTask != null) {
            ToDayPlanPopBuilder.builder(getActivity()).show(dayMainTask);
            SharedPreferencesHelper.getInstance().putLong("show_plan_time", System.currentTimeMillis());
        }
    }

    @OnClick(R.id.iv_message)
    void comeMessage() {
        MessageListActivity.start(getActivity());
    }

    @OnClick(R.id.tv_drink)
    void goDrink() {
        DrinkRecordActivity.start(getActivity());
    }

    @OnClick(R.id.tv_sleep)
    void goSleep() {
        SleepActivity.start(getActivity());
    }

    @OnClick(R.id.progress_bar)
    public void goEat() {
        if (calorieAndWaters != null) {
            ReduceWeightActivity.start(getActivity());
        }
    }

    /**
     * Recording food or drink changes the totals, so both events re-request the same calorie and
     * water data.
     */
    @Subscribe
    public void onEvent(FoodRecordEvent event) {
        ((HealthLifePresenter) presenter).getCalorieAndWaters();

    }

    @Subscribe
    public void onEvent(RefreshDrinkEvent event) {
        ((HealthLifePresenter) presenter).getCalorieAndWaters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next view's first schedule creates a fresh adapter for its new
        // recycler view, instead of clearing one attached to the destroyed view.
        adapter = null;
        EventBus.getDefault().unregister(this);
    }
}
