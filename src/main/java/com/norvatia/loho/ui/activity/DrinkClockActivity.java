/*
 * Manages drink reminders: a switch stores whether reminders ring, the add button opens a time
 * picker, and the list shows the reminders from the presenter. Tapping a reminder asks whether to
 * delete it. Each presenter call answers through a callback, which reloads the list; an add also
 * schedules the alarm, and both add and delete post RefreshDrinkEvent so other screens update. The
 * adapter is created on the first list result and refilled after that.
 */
package com.norvatia.loho.ui.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.DrinkListAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.clock.AlarmManagerUtil;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.presenter.AlertClockPresenter;
import com.norvatia.net.bean.ClockBean;
import com.norvatia.net.mvp.DrinkAlertContract;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：喝水提醒中心
 */

public class DrinkClockActivity extends BasePresenterActivity<AlertClockPresenter> implements DrinkListAdapter.OnItemClickListener,DrinkAlertContract.View
{

    @BindView(R.id.switch_view)
    Switch mSwitchView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * Created on the first list result.
     */
    private DrinkListAdapter adapter;


    public static void start(Context context)
    {
        context.startActivity(new Intent(context, DrinkClockActivity.class));
    }

    @Override
    public AlertClockPresenter createPresenter() {
        return new AlertClockPresenter(this);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_drink_alert;
    }

    @Override
    protected void initData()
    {
        // The "clockRing" flag is read with false as its default, and the listener writes it back
        // on every toggle.
        mSwitchView.setChecked(sharedPreferencesHelper.getBoolean("clockRing", false));
        mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                sharedPreferencesHelper.putBoolean("clockRing",isChecked);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The result arrives in onGetClockList.
        presenter.getAlertList();
    }

    @OnClick(R.id.iv_add)
    void add()
    {
        // The picker starts at 0:00 in 12-hour mode, because the last argument is false; the
        // chosen hour still reaches onTimeSet in 0 to 23 form.
        TimePickerDialog picker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute)
            {
                presenter.addAlert(hourOfDay,minute);
            }
        },0,0,false);
        picker.setTitle("选择喝水时间");
        picker.show();
    }

    @Override
    public void onGetClockList(ArrayList<ClockBean.Bean> list)
    {
        // The first result installs the adapter; later ones clear it first, so a reload after an
        // add or a delete replaces the rows instead of appending them.
        if (adapter == null) {
            adapter = new DrinkListAdapter(this, this);
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.clearItems();
        }
        adapter.addItems(list);
    }

    @Override
    public void addClockSuccess(int hour,int minute)
    {
        // The alarm is set only after the presenter confirms the add, using the same hour and
        // minute the user picked.
        AlarmManagerUtil.setAlarm(this, 1, hour, minute, 0, 0, "该喝水了", 0);
        presenter.getAlertList();
        // Lets RefreshDrinkEvent listeners reload their data after the change.
        EventBus.getDefault().post(new RefreshDrinkEvent());
    }

    @Override
    public void onDelClockSuccess()
    {
        presenter.getAlertList();
        EventBus.getDefault().post(new RefreshDrinkEvent());
        ToastHelper.show("删除成功");
    }

    @Override
    public void onItemClick(int position, final int alertId)
    {
        // Deletion needs confirmation: only the positive button calls removeAlert with the tapped
        // item's alertId, and success comes back in onDelClockSuccess.
        new AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("确定删除?")
                .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeAlert(alertId);
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
