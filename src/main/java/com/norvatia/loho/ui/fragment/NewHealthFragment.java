package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.NewHealthAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.event.FoodRecordEvent;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.event.ShowPopupWindowEvent;
import com.norvatia.loho.presenter.HealthLifePresenter;
import com.norvatia.loho.ui.widget.PullZoomRecyclerView;
import com.norvatia.loho.ui.widget.ToDayPlanPopBuilder;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.mvp.HealthLifeContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Health tab of the home screen: a pull-zoom list whose header shows the plan banner, the calorie
 * gauge and the plan day, followed by today's schedule. Initial load and food or drink events
 * re-request calories and waters; the schedule follows each of them.
 */
public class NewHealthFragment extends BasePresenterFragment implements HealthLifeContract.View {

    /**
     * Looked up in onViewCreated: this class has no generated view binding.
     */
    private PullZoomRecyclerView mRecycleView;
    private NewHealthAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return createHealthLifePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_health;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView = (PullZoomRecyclerView) view.findViewById(R.id.recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewHealthAdapter(getActivity(), mRecycleView);
        // The "add" row opens the same add-record popup as the home screen's add button.
        adapter.setOnAddClickListener(new NewHealthAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                EventBus.getDefault().post(new ShowPopupWindowEvent());
            }
        });
        mRecycleView.setAdapter(adapter);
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
        // 标记当前是否需要喝水
        SharedPreferencesHelper.getInstance().putBoolean("needDrink", aCalorieAndWaters.myCalories.shouldWater);
        // Must be set before the schedule arrives, since updateExtraData writes into it.
        adapter.setCalorieData(aCalorieAndWaters.myCalories);
    }

    @Override
    public void onGetTimeSchedule(Schedule schedule) {
        // clearItems also makes the header redraw from the new calorie data.
        adapter.clearItems();
        adapter.updateExtraData(schedule.plcDay, schedule.plcTitle);
        adapter.appendSchedules(schedule.mySchedulePassed, schedule.mySchedule);
        // The key-task popup is requested at most once per day, as on the old health screen.
        if (!DateHelper.isToday(SharedPreferencesHelper.getInstance().getLong("show_plan_time"))) {
            ((HealthLifePresenter) presenter).getMyKeyTask();
        }
    }

    @Override
    public void onUpdateResult(CompleteBodyBean bean) {
    }

    @Override
    public void onGetMyKeyTask(DayMainTask dayMainTask) {
        // Without a key task nothing is shown and no timestamp is saved, so the request repeats
        // later that day.
        if (dayMainTask.keyTask != null) {
            ToDayPlanPopBuilder.builder(getActivity()).show(dayMainTask);
            SharedPreferencesHelper.getInstance().putLong("show_plan_time", System.currentTimeMillis());
        }
    }

    /**
     * A new food record changes the calorie totals, so they are fetched again.
     */
    @Subscribe
    public void onEvent(FoodRecordEvent event) {
        ((HealthLifePresenter) presenter).getCalorieAndWaters();
    }

    /**
     * A drink record changes the water totals, so they are fetched again.
     */
    @Subscribe
    public void onEvent(RefreshDrinkEvent event) {
        ((HealthLifePresenter) presenter).getCalorieAndWaters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
