/*
 * Lets the user switch drink reminders on or off and open the vessel and record-list screens. The
 * switch starts from the presenter's getPushState for type 1. A user toggle sends modifyPushState,
 * and a failed change flips the switch back. isUpdatingFromServer marks changes made by code, so
 * the change listener doesn't send them back as requests.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.DrinkSettingPresenter;
import com.norvatia.net.bean.Reminder;
import com.norvatia.net.mvp.PushStateContract;

public class DrinkSettingActivity extends BasePresenterActivity implements PushStateContract.View {

    @BindView(R.id.swipe_drink)
    Switch mSwipeDrink;

    //是不是通过从服务器获取的数据更新
    private boolean isUpdatingFromServer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrinkSettingActivity.class));
    }

    @Override
    public DrinkSettingPresenter createPresenter() {
        return new DrinkSettingPresenter(this);
    }

    @Override
    protected void initData() {
        ((DrinkSettingPresenter) presenter).getPushState(1, this);
        mSwipeDrink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A code-driven change is skipped once. The flag is cleared every time, so only
                // that one callback is suppressed.
                if(!isUpdatingFromServer) {
                    ((DrinkSettingPresenter) presenter).modifyPushState(1, isChecked, DrinkSettingActivity.this);
                }
                isUpdatingFromServer = false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drink_set;
    }

    @OnClick(R.id.tv_drink_vessel)
    void chooseVessel() {
        DrinkVesselActivity.start(this);
    }

    @OnClick(R.id.tv_drink_record)
    void showDrinkList() {
        DrinkListActivity.start(this);
    }

    @Override
    public void showResult(Reminder reminder) {
        // setChecked fires the listener synchronously only if the state changes. The flag is
        // cleared afterwards too, in case no callback ran.
        isUpdatingFromServer = true;
        mSwipeDrink.setChecked(reminder.isOpen());
        isUpdatingFromServer = false;
    }

    @Override
    public void showModifyState(boolean status) {
        if(status) {
            ToastHelper.show("修改成功");
        } else {
            ToastHelper.show("修改失败，请稍后重试...");
            // Returns the switch to its state before the failed toggle without sending another
            // request.
            isUpdatingFromServer = true;
            mSwipeDrink.setChecked(!mSwipeDrink.isChecked());
            isUpdatingFromServer = false;
        }
    }
}
