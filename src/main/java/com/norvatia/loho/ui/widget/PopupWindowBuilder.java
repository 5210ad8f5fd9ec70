/*
 * Shows a bottom-sheet dialog where the user picks a portion and a meal for one food, then records
 * it. A show call asks FoodDetailPresenter for the food's details, and the dialog only appears
 * once showResult receives them, so mData is always set before any button can be pressed.
 * setUpView builds one tab per quantitative unit, and the tab and scale listeners keep
 * mTabChoosePosition and mTabChooseValue current. confirm reads both to build a
 * FoodRecordParams.Record and adds it to ShareData. With a diet record id it then submits
 * feedback; without one it plays an animation on the food picture.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.presenter.FoodDetailPresenter;
import com.norvatia.loho.ui.widget.elmAnimation.AnimationHelper;
import com.norvatia.loho.util.ShareData;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.mvp.FoodDetailContract;
import com.norvatia.net.params.FoodRecordParams;

import java.text.DecimalFormat;

/**
 * 支持直接设置饮食记录id，从而进行提交，如果没有id，直接添加到ShareData中，弹出动画
 */
public class PopupWindowBuilder implements SwitchEatView.Listener, FoodDetailContract.View {

    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.loopScaleView)
    LoopScaleView mLoopScaleView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.switch_view)
    SwitchEatView mSwitchView;
    private final Context mContext;
    private int mTabChoosePosition = 0;   // 选择的tab
    /**
     * Amount picked on the scale, used as a multiplier on the chosen unit's weight and calories;
     * it stays 1 until the scale reports a value.
     */
    private float mTabChooseValue = 1f;
    /**
     * Meal classification stored on the record; it stays 1 until chooseItem sets it.
     */
    private int mCurrentMeal = 1;

    private FoodDetail.Food mData;
    private final AnimationHelper mAnimationHelper;
    private BottomSheetDialog mBottomSheetDialog;
    private FoodDetailPresenter mPresenter;
    /**
     * -1 means no diet record, so confirm plays the animation instead of submitting feedback.
     */
    private int mDietRecordId = -1;

    private PopupWindowBuilder(@NonNull Activity context) {
        this.mContext = context;
        // The layout is inflated with no parent because the dialog becomes its container through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_food_size, null, false);
        // Binding must come before the dialog and presenter are set up, since every annotated view
        // field is null until then.
        ButterKnife.bind(this, view);
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mPresenter = new FoodDetailPresenter(this);
        mAnimationHelper = AnimationHelper.newInstance(context);
    }

    public static PopupWindowBuilder builder(Activity context) {
        return new PopupWindowBuilder(context);
    }

    /**
     * Only starts the request; showResult builds and opens the dialog once the presenter answers.
     */
    public void show(int foodId) {
        mPresenter.getFoodDetail(foodId, mContext);
    }

    /**
     * 饮食记录页面，传入饮食的记录id
     */
    public void show(int recipesId, int dietRecordId) {
        // Stored before the request so the value is already in place when confirm runs after
        // showResult.
        this.mDietRecordId = dietRecordId;
        mPresenter.getFoodDetail(recipesId, mContext);
    }


    protected void showDialog() {
        // Guards against a second show() while the sheet is already on screen.
        if (mBottomSheetDialog != null && !mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.show();
        }
    }


    @OnClick(R.id.tv_close)
    void close() {
        mBottomSheetDialog.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        // A zero amount is refused with a toast and the dialog stays open.
        if (mLoopScaleView.getCurrLocation() == 0.0f) {
            ToastHelper.showToast("数量不能为0");
            return;
        }
        // With no units there is no weight or calories to index, so confirm returns without
        // recording or dismissing.
        if (mData.quantitativeFoodBar.isEmpty()) {
            return;
        }
        FoodRecordParams.Record record = new FoodRecordParams().newRecord();
        record.mealDate = System.currentTimeMillis();
        record.recipeId = mData.recipeId;
        // The size text is the scale value followed by the unit, as written by the value listener,
        // e.g. 2 with unit 碗 gives "2碗".
        record.mqfSize = mTvCount.getText().toString().trim();
        // Weight is the chosen unit's weight times the amount, e.g. qfWeight 100 and amount 1.5
        // give 150.
        record.mqfWeight = mData.quantitativeFoodBar.get(mTabChoosePosition).qfWeight * mTabChooseValue;
        record.mqfCalories = mData.quantitativeFoodBar.get(mTabChoosePosition).qfCalories * mTabChooseValue;
        // The displayed name is prefixed with the size text, e.g. "2碗" plus the recipe name.
        record.recipeName = record.mqfSize + mData.recipeName;
        record.setFoodData(mData.recipeName, mData.recipeCover);
        record.mealClassify = mCurrentMeal;
        // The record is added to ShareData in both branches below; only what follows differs.
        ShareData.getInstance().addRecord(record);
        if (mDietRecordId != -1) {
            ShareData.getInstance().submitFeedback(mContext, mDietRecordId);
        } else {
            mAnimationHelper.showAnimator(mIvPic);
        }
        mBottomSheetDialog.dismiss();
    }

    @Override
    public void showResult(@NonNull FoodDetail foodDetail) {
        // mData is replaced before setUpView, which reads it for every view it fills.
        mData = foodDetail.recipesSearch;
        setUpView();
        showDialog();
    }

    private void setUpView() {
        mTvName.setText(mData.recipeName);
        // Tabs are added in list order, so a tab's position is also its index into
        // quantitativeFoodBar.
        for (FoodDetail.Detail unit : mData.quantitativeFoodBar) {
            mTabLayout.addTab(mTabLayout.newTab().setText(unit.qfUnit));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position is stored before changeItemValue so later scale values use the newly
                // chosen unit.
                mTabChoosePosition = tab.getPosition();
                changeItemValue((String) tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ImageDisplayHelper.displayImage(mData.recipeCover, R.mipmap.ic_loading, mIvPic);
        mLoopScaleView.setOnValueChangeListener(new LoopScaleView.OnValueChangeListener() {
            @Override
            public void OnValueChange(float value, boolean useDecimal) {
                mTabChooseValue = value;
                String target;
                // A decimal value keeps its fraction (1.5 gives "1.5"); otherwise the cast
                // truncates, so 2.7 gives "2".
                if (useDecimal) {
                    target = String.valueOf(value);
                } else {
                    target = String.valueOf((int) value);
                }
                // Without units only the bare number is shown and calories are left untouched.
                if (mData.quantitativeFoodBar.isEmpty()) {
                    mTvCount.setText(target);
                    mTvNum.setText(target);
                    return;
                }
                mTvCount.setText(target.concat(mData.quantitativeFoodBar.get(mTabChoosePosition).qfUnit));
                mTvNum.setText(target);
                mTvAll.setText(new DecimalFormat("0.00").format(mData.quantitativeFoodBar.get(mTabChoosePosition).qfCalories * value).concat("kcal"));
                // Calories are truncated to an int, e.g. 95 kcal times 1.5 is 142.5 and shows
                // "142kcal"; this replaces the text set just above.
                mTvAll.setText(((int) (mData.quantitativeFoodBar.get(mTabChoosePosition).qfCalories * value)) + "kcal");
            }
        });
        // The first unit is applied by hand because adding tabs does not run the listener
        // registered after them.
        if (mData.quantitativeFoodBar.size() != 0) {
            changeItemValue(mData.quantitativeFoodBar.get(0).qfUnit);
        }
        mSwitchView.setChooseListener(this);
    }

    private void changeItemValue(String unit) {
        // Units containing 克 or 毫升 pass false to switchType; any other unit passes true.
        mLoopScaleView.switchType(!unit.contains("克") && !unit.contains("毫升"));
        mTvUnit.setText(unit);
    }

    @OnClick(R.id.ll_title)
    void switchMeal() {
        // Passes whether the meal switcher is currently visible, then rotates the arrow 180
        // degrees when it ends up visible.
        ViewHelper.setVisible(mSwitchView, mSwitchView.getVisibility() == View.VISIBLE);
        mIvIcon.setRotation(mSwitchView.getVisibility() == View.VISIBLE ? 180 : 0);
    }

    @Override
    public void chooseItem(int meal, String title) {
        // After a pick the title shows the chosen meal, the arrow is reset, and the meal value is
        // kept for confirm.
        ViewHelper.setVisible(mSwitchView, true);
        mTvTitle.setText(title);
        mIvIcon.setRotation(0);
        mCurrentMeal = meal;
    }

}
