/*
 * Lets the user review a scanned food item and set its quantity before passing it to
 * ScannerIssueActivity. initData reads the barcode, unit, calories, weight, cover, name and the
 * list of already collected ScannerBeans from the intent. It then shows the item and opens
 * ScannerEditPopupWindow at once, whose confirm callback writes the quantity plus unit into
 * mEtFoodNum. doNext strips the unit back off, appends a new ScannerBean to the list and forwards
 * the whole list. The activity stays registered with EventBus from initData until onDestroy, and
 * closes when a ScannerFinishEvent arrives.
 */
package com.norvatia.loho.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.loho.event.ScannerFinishEvent;
import com.norvatia.loho.event.ScannerIssueFinishEvent;
import com.norvatia.loho.ui.widget.ScannerEditPopupWindow;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.bean.ScannerBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Has no presenter; createPresenter returns null and all work happens in the activity itself.
 */
public class ScannerEditActivity extends BaseAbstractToolBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_food_name)
    EditText mEtFoodName;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_next)
    TextView mToolbarNext;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.et_food_calorie)
    EditText mEtFoodCalorie;
    @BindView(R.id.ll_scanner_edit)
    LinearLayout mLlScannerEdit;
    @BindView(R.id.et_food_num)
    EditText mEtFoodNum;
    /**
     * Appended to the quantity text by the popup callbacks and removed again in doNext, so both
     * places must use this same string.
     */
    private String unit;
    private String barCode;
    private double foodCalorie;
    FoodCodeDetail foodCodeDetail;
    /**
     * Replaced in initData by the list passed under "type". doNext appends one bean to it and
     * forwards the grown list under the same key.
     */
    private ArrayList<ScannerBean> scannerBeans = new ArrayList<>();
    private double weight;
    private String foodCover;
    private String foodName;
    /**
     * Quantity used when the field is left empty.
     */
    private String foodNum = "1";

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner_edit;
    }

    @Override
    protected void initData() {
        initToolbar();
        // This registration must be matched by the unregister in onDestroy; until then onEvent
        // receives ScannerFinishEvent.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        scannerBeans = (ArrayList) intent.getSerializableExtra("type");
        unit = intent.getStringExtra("unit");
        barCode = intent.getStringExtra("barCode");
        // Missing calorie or weight extras both default to 1.0.
        foodCalorie = intent.getDoubleExtra("foodcalorie", 1.0);
        weight = intent.getDoubleExtra("weight", 1.0);
        foodCover = intent.getStringExtra("foodcover");
        ImageDisplayHelper.displayImage(foodCover, R.drawable.eat_default, mIvPhoto);
        mEtFoodName.setText(intent.getStringExtra("foodname"));
        // String.valueOf on a double always keeps a decimal, so a calorie value of 52 and a weight
        // of 100 show as "52.0" and "100.0" around the per-gram label.
        mEtFoodCalorie.setText(String.valueOf(foodCalorie) + "大卡/" + String.valueOf(weight) + "克");
        // The quantity popup opens as soon as the screen loads, keyed by barCode.
        ScannerEditPopupWindow window = ScannerEditPopupWindow.builder(this);
        window.show(barCode);
        window.setOnclickListener(new ScannerEditPopupWindow.OnConfirmClick() {
            @Override
            public void onConfirm(float milk) {
                mEtFoodNum.setText(String.valueOf(milk) + unit);

            }
        });
    }


    /**
     * Sets up the toolbar menu, the back navigation and the action bar. setSupportActionBar runs
     * after the listeners and icon are configured.
     */
    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.complete:
                        // The complete item only shows a toast, and returning false leaves the
                        // click unconsumed.
                        ToastHelper.showToast("你点击了完成");
                        break;
                }

                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        setSupportActionBar(mToolbar);
    }


    @OnClick(R.id.toolbar_next)
    void doNext() {
        // A stored mealType of 0 is replaced by the value from Utils.getMealType before moving on.
        if (sharedPreferencesHelper.getInt("mealType") == 0) {
            sharedPreferencesHelper.putInt("mealType", Utils.getMealType());
        }
        if (TextUtils.isEmpty(mEtFoodName.getText().toString())) {
            foodName = "";
        } else {
            foodName = mEtFoodName.getText().toString();
        }


        Intent intent = new Intent(ScannerEditActivity.this, ScannerIssueActivity.class);
        // The quantity is the field text with the unit removed. For example, "2.5g" with unit "g"
        // becomes "2.5".
        foodNum = mEtFoodNum.getText().toString().replace(unit, "").trim();

        // An empty field falls back to "1". Otherwise the stripped text is used, and
        // Float.valueOf(...).intValue() truncates it, so "2.5" is stored as 2.
        if (TextUtils.isEmpty(mEtFoodNum.getText().toString())) {
            foodNum = "1";
        } else {
            foodNum = mEtFoodNum.getText().toString().replace(unit, "").trim();
        }

        ScannerBean bean = new ScannerBean(barCode, foodName, foodCover, Float.valueOf(foodNum).intValue(), unit, foodCalorie);
        scannerBeans.add(bean);
        // Forwards the whole list, previously collected items plus this one, to
        // ScannerIssueActivity.
        intent.putExtra("type", scannerBeans);
        startActivity(intent);

        // Posted after the next screen is started, so ScannerIssueFinishEvent subscribers react
        // once the new activity is already launched.
        EventBus.getDefault().post(new ScannerIssueFinishEvent());
    }

    /**
     * Reopens the quantity popup on tap, with the same barCode as in initData.
     */
    @OnClick(R.id.ll_scanner_edit)
    void editScanner() {
        ScannerEditPopupWindow window = ScannerEditPopupWindow.builder(this);
        window.show(barCode);
        window.setOnclickListener(new ScannerEditPopupWindow.OnConfirmClick() {
            @Override
            public void onConfirm(float milk) {
                // A non-positive popup value is shown as "1" plus the unit instead of the entered
                // number.
                if (milk > 0)
                    mEtFoodNum.setText(String.valueOf(milk) + unit);
                else
                    mEtFoodNum.setText("1" + unit);

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending delivery of ScannerFinishEvent to this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ScannerFinishEvent event) {
        finish();
    }
}
