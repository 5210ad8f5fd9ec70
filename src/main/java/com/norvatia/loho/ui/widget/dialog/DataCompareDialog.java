/*
 * Shows body comparison entries as swipeable pages in a CustomViewPager, with a PointView dot
 * indicator. Views are bound in init during construction, so setData can run any time after that.
 * With exactly one entry, setData shows a single page with scrolling turned off and hides the
 * dots. Otherwise it builds the page list twice over, starts the pager at a multiple of the list
 * size, and maps each selected position back to a 1-based dot index.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.AlertViewPagerAdapter;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.net.bean.CompleteBodyBean;

import java.util.ArrayList;

/**
 * 数据对比
 */

public class DataCompareDialog extends AlertDialog {

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.point_view)
    PointView mPointView;

    @BindArray(R.array.kdx_main_titles)
    String[] mTitles;

    /**
     * Cast from the constructor's context, so passing a context that is not a FragmentActivity
     * throws ClassCastException.
     */
    private FragmentActivity mContext;
    /**
     * Page list for the multi-entry case; the page-change listener reads it to work out the dot
     * index.
     */
    private ArrayList<DataCompareView> mViewList;

    public DataCompareDialog(@NonNull Context context) {
        super(context);
        mContext = (FragmentActivity) context;
        init();
    }

    protected DataCompareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = (FragmentActivity) context;
        init();
    }

    protected DataCompareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (FragmentActivity) context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_viewpager, null, false);
        ButterKnife.bind(this, rootView);
        setView(rootView);
    }

    public void setData(ArrayList<CompleteBodyBean.BodyComp> data) {
        // Only a size of exactly 1 takes this branch; an empty or larger list goes to the second
        // branch.
        if (data.size() == 1) {
            ArrayList<DataCompareView> list = new ArrayList<>();
            for (CompleteBodyBean.BodyComp bodyComp : data) {
                DataCompareView dataCompareView = new DataCompareView(mContext);
                dataCompareView.setData(bodyComp);
                list.add(dataCompareView);
            }

            AlertViewPagerAdapter adapter = new AlertViewPagerAdapter(list, mContext);
            mViewPager.setAdapter(adapter);
            // The single page is shown with setScrollable(false), and the indicator is removed
            // from layout with GONE.
            mViewPager.setScrollable(false);
            mPointView.setVisibility(View.GONE);
        } else {
            mViewList = new ArrayList<>();
            for (CompleteBodyBean.BodyComp bodyComp : data) {
                DataCompareView dataCompareView = new DataCompareView(mContext);
                dataCompareView.setData(bodyComp);
                mViewList.add(dataCompareView);
            }
            // The entries are added a second time, so with n entries mViewList holds 2n views in
            // the order 0..n-1, 0..n-1; n is recovered later as size / 2.
            for (CompleteBodyBean.BodyComp bodyComp : data) {
                DataCompareView dataCompareView = new DataCompareView(mContext);
                dataCompareView.setData(bodyComp);
                mViewList.add(dataCompareView);
            }

            AlertViewPagerAdapter adapter = new AlertViewPagerAdapter(mViewList, mContext);
            mViewPager.setAdapter(adapter);
            // Start item is seven times the list size: with 3 entries the list holds 6 views and
            // the pager is asked for item 42, and 42 % 3 = 0 maps to the first entry.
            mViewPager.setCurrentItem(mViewList.size() * 7);
            // Dot count is the number of distinct entries, n; PointView shows 2 to 4 dots and
            // hides the row for any other count.
            mPointView.setCount(mViewList.size() / 2);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Folds any position into 1..n: with n = 3, position 43 gives 43 % 3 + 1 = 2,
                    // the second dot.
                    mPointView.setView((position) % (mViewList.size() / 2) + 1);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick(R.id.iv_close)
    void doClose() {
        dismiss();
    }
}
