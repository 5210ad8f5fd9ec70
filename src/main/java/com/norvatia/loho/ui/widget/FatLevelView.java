/*
 * Shows five description labels inflated from widget_fat_level and lets a caller mark one of them.
 * setData writes the text into the label at a zero-based position and puts the src_stair_light
 * image beneath it. Other labels are left untouched.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;

public class FatLevelView extends FrameLayout {

    public FatLevelView(Context context) {
        this(context, null);
    }

    public FatLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Filled by ButterKnife.bind in init; null before that.
     */
    @BindView(R.id.tv_fat_des1)
    TextView mTvFatDes1;
    @BindView(R.id.tv_fat_des2)
    TextView mTvFatDes2;
    @BindView(R.id.tv_fat_des3)
    TextView mTvFatDes3;
    @BindView(R.id.tv_fat_des4)
    TextView mTvFatDes4;
    @BindView(R.id.tv_fat_des5)
    TextView mTvFatDes5;

    public FatLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_fat_level, null, false);
        ButterKnife.bind(this, v);
        addView(v);
    }

    /**
     * Positions 0 to 4 map to labels 1 to 5, and any other position does nothing. Earlier marks
     * are never cleared, so setData(1, a) followed by setData(3, b) leaves both labels marked.
     */
    public void setData(int position, String desc) {
        Drawable drawable = getResources().getDrawable(R.mipmap.src_stair_light);
        // setCompoundDrawables draws the drawable at its current bounds, so without these bounds
        // the image would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (position == 0) {
            mTvFatDes1.setText(desc);
            mTvFatDes1.setCompoundDrawables(null, null, null, drawable);
        }
        if (1 == position) {
            mTvFatDes2.setText(desc);
            mTvFatDes2.setCompoundDrawables(null, null, null, drawable);
        }

        if (2 == position) {
            mTvFatDes3.setText(desc);
            mTvFatDes3.setCompoundDrawables(null, null, null, drawable);
        }

        if (3 == position) {
            mTvFatDes4.setText(desc);
            mTvFatDes4.setCompoundDrawables(null, null, null, drawable);
        }

        if (4 == position) {
            mTvFatDes5.setText(desc);
            mTvFatDes5.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
