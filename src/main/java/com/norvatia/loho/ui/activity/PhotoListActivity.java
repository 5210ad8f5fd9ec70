/*
 * Full-screen pager over a list of image paths, one PhotoFragment per path, with a one-based
 * counter and a save button. handleIntent reads the paths and the starting position. initData then
 * relies on both to build the pages, set the counter and select the first page shown. savePhoto
 * fetches the bitmap for the current page, writes it as a new image and shows the saved path in a
 * toast.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.ui.fragment.PhotoFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;

import java.util.ArrayList;

public class PhotoListActivity extends BasePresenterActivity {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindArray(R.array.kdx_main_titles)
    String[] mTitles;
    private ArrayList<String> paths;
    /**
     * One-based: callers pass 1 for the first path, and the extra defaults to -1 when it is
     * absent.
     */
    private int position;
    private ArrayList<BaseViewPagerFragment> fragments;

    public static void start(Context context, ArrayList<String> paths, int position) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra("data", paths);
        intent.putExtra("bean", position);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_list;
    }

    @Override
    protected void initData() {
        initFragments();

        // The counter shows position as given, e.g. position 2 of 5 paths shows 2/5.
        mTvNum.setText(position + "/" + paths.size());

        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(),
                mTitles, fragments);

        mViewPager.setAdapter(adapter);
        mViewPager.setScrollable(true);
        // Keeps all pages alive; 5 paths give a limit of 4.
        mViewPager.setOffscreenPageLimit(paths.size() - 1);
        // Converts the one-based position into a page index: position 2 selects page 1.
        mViewPager.setCurrentItem(position - 1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are zero-based, so the counter adds one: page 0 of 5 shows 1/5.
                mTvNum.setText(i + 1 + "/" + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        for (String path : paths) {
            fragments.add(PhotoFragment.newInstance(path));
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The list order sets both the page order and the index savePhoto uses to find the current
        // page's path.
        paths = (ArrayList<String>) getIntent().getSerializableExtra("data");
        position = intent.getIntExtra("bean", -1);
    }

    @OnClick(R.id.tv_save)
    void savePhoto() {
        // The current page index addresses paths directly because the fragments were built in the
        // same order.
        Bitmap bitmap = FileHelper.downloadBitmap(paths.get(mViewPager.getCurrentItem()));
        ToastHelper.show("保存成功,图片路径为:" + FileHelper.saveBitmap(this,
                FileHelper.generateImageName(), bitmap));
    }
}
