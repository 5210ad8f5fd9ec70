/*
 * Shows a dimmed drop-down popup with one tab per meal; picking a tab stores it as the current
 * meal type and announces its name. builder creates an instance whose constructor inflates and
 * binds the layout and configures the popup. show then adds the tabs, selects the stored one, dims
 * the activity window and opens the popup below the given view. Dismissing the popup restores full
 * window opacity.
 */
package com.norvatia.loho.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.event.RefreshTitleEvent;

import org.greenrobot.eventbus.EventBus;

public class SwitchTimePopBuilder {
    /**
     * The values start at 1, like the stored mealType, which is a tab position plus one.
     */
    public static final int BREAKFAST = 1;
    public static final int LUNCH     = 2;
    public static final int DINNER    = 3;
    public static final int EXTRA     = 4;

    @BindArray(R.array.kdx_meals)
    String[]     mMeals;
    @BindView(R.id.tabLayout)
    TabLayout    mTabLayout;
    private final Activity     mContext;
    private       Window       mWindow;
    private       PopupWindow  mPopupWindow;

    public static SwitchTimePopBuilder builder(Activity context) {
        return new SwitchTimePopBuilder(context);
    }

    private SwitchTimePopBuilder(Activity context) {
        this.mContext = context;
        View view =
                LayoutInflater.from(context).inflate(R.layout.popupwindow_switch_time, null, false);
        ButterKnife.bind(this, view);
        mPopupWindow = new PopupWindow(view,
                                       ViewGroup.LayoutParams.MATCH_PARENT,
                                       ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the popup receives key events such as back.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setAnimationStyle(R.style.my_popup_window_anim_style_scale);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skips the restore if show never set mWindow.
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1f;
                    mWindow.setAttributes(params);
                }
            }
        });
    }

    public void show(View parent) {
        // The stored type is 1-based, so subtracting 1 gives the tab index; a stored 3 selects the
        // third tab.
        int mealType = SharedPreferencesHelper.getInstance().getInt("mealType") - 1;
        for (int i = 0; i < mMeals.length; i++) {
            // Tabs are appended on each call, not replaced.
            mTabLayout.addTab(mTabLayout.newTab().setText(mMeals[i]), i == mealType);
        }
        // The listener is attached after the tabs are added, so the initial selection above does
        // not store, post or dismiss.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the 1-based type, posts the tab's name to RefreshTitleEvent subscribers
                // and closes the popup.
                SharedPreferencesHelper.getInstance().putInt("mealType", tab.getPosition() + 1);
                EventBus.getDefault().post(new RefreshTitleEvent(mMeals[tab.getPosition()]));
                mPopupWindow.dismiss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mWindow = mContext.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Dims the activity to 70 percent opacity while the popup is open; the dismiss listener
        // sets it back to 1.
        params.alpha = 0.7f;
        mWindow.setAttributes(params);
        mPopupWindow.showAsDropDown(parent);
    }
}
