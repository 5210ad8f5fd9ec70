/*
 * A wheel picker of meal names with a confirm button. init inflates the layout into this frame,
 * binds the wheel and the meal array, and fills a non-cyclic wheel that starts at the first meal.
 * Confirming reports the selected position plus one, together with its name, to the listener set
 * through setChooseListener.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.DatePicker.ArrayWheelAdapter;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;

import java.util.Arrays;

public class SwitchEatView extends FrameLayout {

    @BindView(R.id.wheelView)
    WheelView        mWheelView;
    @BindArray(R.array.kdx_add_meals)
    String[]         mMeals;
    private Listener mListener;

    public SwitchEatView(Context context) {
        this(context, null);
    }

    public SwitchEatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchEatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.widget_switch_eat, null, false);
        addView(view);
        // Binding must come before the adapter is built, since it fills both mWheelView and
        // mMeals.
        ButterKnife.bind(this, view);

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(Arrays.asList(mMeals));
        mWheelView.setAdapter(adapter);
        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(0);
    }

    @OnClick(R.id.tv_confirm)
    void choose() {
        // Without a listener the click does nothing. The reported type is 1-based, so the first
        // meal gives type 1.
        if (mListener != null) {
            int position = mWheelView.getCurrentItem();
            mListener.chooseItem(position + 1, mMeals[position]);
        }
    }

    public interface Listener {

        void chooseItem(int type, String typeName);
    }

    public void setChooseListener(Listener listener) {
        mListener = listener;
    }
}
