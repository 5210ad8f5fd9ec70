/*
 * Bottom popup for picking how much of a scanned food to record. show hands the bar code to a
 * FoodCodePresenter; when a result comes back through showResult, the food info is stored, the
 * views are filled and the popup opens over a dimmed Activity window. A scale view reports the
 * chosen amount, which updates the count, number and calorie texts for the selected unit tab, and
 * confirm passes that amount to the registered OnConfirmClick before dismissing. Any dismiss
 * restores the window's alpha.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.presenter.FoodCodePresenter;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.mvp.FoodCodeContract;

import java.text.DecimalFormat;

public class ScannerEditPopupWindow implements FoodCodeContract.View {
    private final Activity mContext;
    private PopupWindow mPopupWindow;
    private FoodCodeDetail.FoodInfo mInfo;
    private int mTabChoosePosition = 0;
    /**
     * Holds the last amount the scale reported; if the scale never reports, confirm passes the
     * initial 1.
     */
    public float mValue = 1;
    private OnConfirmClick mListener;
    private FoodCodePresenter mPresenter;

    /**
     * Private so that instances come from builder; the layout is inflated without a parent and the
     * annotated fields are bound to it, so the popup shows the same view tree.
     */
    private ScannerEditPopupWindow(Activity context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_food_size, null, false);
        ButterKnife.bind(this, view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key and touch focus, so back presses and outside touches go to
        // it rather than to the Activity.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() { // 隐藏弹出窗口时背景恢复正常
                // mWindow is set only in showDialog, so this check covers a dismiss that happens
                // before the popup was ever shown.
                if (mWindow != null) {
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    lp.alpha = 1f;
                    mWindow.setAttributes(lp);
                }
            }
        });

        mPresenter = new FoodCodePresenter(this);
    }

    public static ScannerEditPopupWindow builder(Activity context) {
        return new ScannerEditPopupWindow(context);
    }

    /**
     * The Activity window that is dimmed while the popup shows, kept so the dismiss listener can
     * undo the dimming.
     */
    private Window mWindow;

    /**
     * Shows nothing by itself; the popup appears only after a result arrives through showResult.
     */
    public void show(String foodCode) {
        mPresenter.getFoodByBarCode(foodCode);
    }

    protected void showDialog() {
        mWindow = mContext.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Setting the window alpha to 0.7 fades the Activity behind the popup; onDismiss sets it
        // back to 1.
        lp.alpha = 0.7f;
        mWindow.setAttributes(lp);
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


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

    @OnClick(R.id.tv_close)
    void close() {
        mPopupWindow.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        // Without a listener the button just closes the popup.
        if (mListener != null) {
            mListener.onConfirm(mValue);
        }
        mPopupWindow.dismiss();
    }

    @Override
    public void showResult(@NonNull FoodCodeDetail result) {
        mInfo = result.recipesBar;
        setUpView();
        showDialog();
    }

    private void setUpView() {
        mTvName.setText(mInfo.recipeName);
        // Adds one tab per unit in the result, after any tabs already there; tab positions match
        // the list indexes that mTabChoosePosition uses.
        for (FoodCodeDetail.Detail detail : mInfo.quantitativeFoodBar) {
            mTabLayout.addTab(mTabLayout.newTab().setText(detail.qfUnit));
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The stored position tells the value callback which unit to read, and the scale
                // moves back to location 0.
                mTabChoosePosition = tab.getPosition();
                mLoopScaleView.setCurrLocation(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The unit label shows the first unit, or empty text when the food has no units, and does
        // not change when another tab is picked.
        mTvUnit.setText(mInfo.quantitativeFoodBar.size() == 0 ? "" : mInfo.quantitativeFoodBar.get(0).qfUnit);
        ImageDisplayHelper.displayImage(mInfo.recipeCover, R.mipmap.ic_loading, mIvPic);
        mLoopScaleView.setOnValueChangeListener(new LoopScaleView.OnValueChangeListener() {
            @Override
            public void OnValueChange(float value, boolean sign) {
                mValue = value;
                // With no units there is no unit name or calorie figure, so only the bare value is
                // shown and the total text keeps its earlier content.
                if (mInfo.quantitativeFoodBar.size() == 0) {
                    mTvCount.setText(String.valueOf(value));
                    mTvNum.setText(String.valueOf(value));
                    return;
                }
                mTvCount.setText(String.valueOf(value).concat(mInfo.quantitativeFoodBar.get(mTabChoosePosition).qfUnit));
                mTvNum.setText(String.valueOf(value));
                // Total calories are the selected unit's qfCalories times the amount, shown with
                // two decimals: 52.5 per unit and 1.5 units give "78.75kcal".
                mTvAll.setText(new DecimalFormat("0.00").format(mInfo.quantitativeFoodBar.get(mTabChoosePosition).qfCalories * value).concat("kcal"));
            }
        });
    }

    public void setOnclickListener(OnConfirmClick listener) {
        mListener = listener;
    }

    /**
     * Callback that receives the confirmed amount.
     */
    public interface OnConfirmClick {
        void onConfirm(float count);
    }
}
