/*
 * Shows one comparison entry as a page. All constructors chain to the three-argument one, which
 * inflates a layout, binds its views and adds it as this FrameLayout's only child. setData fills
 * the week, description and type texts. It then picks a unit and icon by matching the type string,
 * and shows the value, or a larger placeholder with the unit hidden.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.net.bean.CompleteBodyBean;

/**
 * 数据对比页
 */

public class DataCompareView extends FrameLayout {

    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.iv_body_part)
    ImageView mIvBodyPart;
    @BindView(R.id.tv_body_part)
    TextView mTvBodyPart;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    public DataCompareView(Context context) {
        this(context, null);
    }

    public DataCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent and then attached with addView, so the root's layout attributes
        // from the XML are dropped and FrameLayout's default match-parent params apply.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_data_compare, null, false);
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    public void setData(CompleteBodyBean.BodyComp item) {
        mTvWeek.setText(item.week);
        mTvDes.setText(item.comp);

        mTvBodyPart.setText(item.type);
        // Four type strings are matched: the first gets kg, the other three cm, each with its own
        // icon. Any other type leaves the unit text and icon as the layout set them, and a null
        // type throws NullPointerException from the switch.
        switch (item.type) {
            case "体重":
                mTvUnit.setText("kg");
                ImageDisplayHelper.displayResource(R.mipmap.ic_weight_dialog,R.mipmap.ic_weight_dialog,mIvBodyPart);
                break;
            case "胸围":
                mTvUnit.setText("cm");
                ImageDisplayHelper.displayResource(R.mipmap.ic_bust_dialog,R.mipmap.ic_bust_dialog,mIvBodyPart);
                break;
            case "腰围":
                mTvUnit.setText("cm");
                ImageDisplayHelper.displayResource(R.mipmap.ic_waist_dialog,R.mipmap.ic_waist_dialog,mIvBodyPart);
                break;
            case "臀围":
                mTvUnit.setText("cm");
                ImageDisplayHelper.displayResource(R.mipmap.ic_buttocks_dialog,R.mipmap.ic_buttocks_dialog,mIvBodyPart);
                break;
        }

        // The literal is compared first, so a null value does not throw here and goes to the else
        // branch. Nothing is reset on the else path, so calling setData again on the same view
        // keeps a unit hidden and a size of 24 set by an earlier placeholder.
        if("暂无记录".equals(item.value)){
            mTvUnit.setVisibility(GONE);
            mTvNum.setText("暂无记录");
            mTvNum.setTextSize(24);
        }else {
            mTvNum.setText(item.value);
        }
    }
}
