package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small transparent popup holding the floating text (such as "+1") of a like. The text, color and
 * size come from {@link GoodViewProperties}.
 */
public class GoodView extends PopupWindow implements GoodViewProperties {

    private Context mContext;
    private TextView mGood;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mGood = new TextView(mContext);
        mGood.setIncludeFontPadding(false);
        mGood.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        mGood.setTextColor(TEXT_COLOR);
        mGood.setText(TEXT);
        mGood.setGravity(Gravity.CENTER);
        mGood.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(mGood);
        setContentView(layout);

        // The popup leaves room above its anchor for the text to float up by DISTANCE.
        mGood.measure(0, 0);
        setWidth(mGood.getMeasuredWidth());
        setHeight(DISTANCE + mGood.getMeasuredHeight());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }
}
