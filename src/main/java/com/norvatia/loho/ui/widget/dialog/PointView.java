/*
 * Shows a row of four dot images used as a page indicator. setCount hides the dots beyond the
 * given count, or hides the whole row for 1 or for any count outside 2..4. setView marks one dot
 * as current with the gray image and gives the other three the transparent one. DataCompareDialog
 * calls setCount once after setting its adapter, and setView on each page selection with a 1-based
 * index.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;

/**
 * 点点
 */

public class PointView extends FrameLayout {
    /**
     * mIv1 to mIv4 are the dots in order; setView addresses them as positions 1 to 4.
     */
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.iv4)
    ImageView mIv4;
    /**
     * Row holding all four dots; hiding it hides the whole indicator.
     */
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_point_view, null, false);
        ButterKnife.bind(this,rootView);
        addView(rootView);
    }

    /**
     * Only ever hides views and never shows them again, so calling it with 4 after 2 leaves the
     * third and fourth dots hidden. For example, 3 hides only mIv4, while 0, negatives and
     * anything above 4 reach default.
     */
    public void setCount(int count) {
        switch (count) {
            case 1://只有一个
                mLlContain.setVisibility(GONE);
                break;
            case 2:
                mIv3.setVisibility(GONE);
                mIv4.setVisibility(GONE);
                break;
            case 3:
                mIv4.setVisibility(GONE);
                break;
            case 4:
                //默认进入4个
                break;
            default:
                mLlContain.setVisibility(GONE);
                break;
        }
    }

    /**
     * Position is 1-based, and every case sets all four images, so the result does not depend on
     * earlier calls. Values outside 1..4, including 0, reach default, which looks the same as case
     * 1.
     */
    public void setView(int position) {
        switch (position) {
            case 1:
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_gray,R.mipmap.ic_point_gray,mIv1);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv2);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv3);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv4);
                break;
            case 2:
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv1);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_gray,R.mipmap.ic_point_gray,mIv2);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv3);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv4);
                break;
            case 3:
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv1);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv2);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_gray,R.mipmap.ic_point_gray,mIv3);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv4);
                break;
            case 4:
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv1);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv2);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv3);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_gray,R.mipmap.ic_point_gray,mIv4);
                break;
            default:
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_gray,R.mipmap.ic_point_gray,mIv1);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv2);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv3);
                ImageDisplayHelper.displayResource(R.mipmap.ic_point_trans,R.mipmap.ic_point_trans,mIv4);
                break;
        }
    }
}
