/*
 * Pages through a list of photos with one edit fragment per photo, letting the user rename or
 * delete them. initData reads the list from the "bean" extra and the start page from "photonum",
 * builds the fragments, and puts the same list back as the result. A deletion removes a fragment
 * and a photo at the same index. Name edits come back through onValueChanged and are written via
 * pagePhotos, which keeps the original order. Leaving by the back key or the home button posts
 * FoodNameEvent before finishing.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.PhotoViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.event.FoodNameEvent;
import com.norvatia.loho.ui.fragment.QuestionPhotoEditFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QuestionPhotoActivity extends BaseAbstractToolBarActivity implements QuestionPhotoEditFragment.CallBackValue {

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_delete)
    TextView mToolbarDelete;

    private PhotoViewPagerAdapter adapter;
    /**
     * Must stay index-aligned with photos, because deleteCurrentPhoto removes the same position
     * from both.
     */
    private ArrayList<BaseViewPagerFragment> fragments;
    private int startPosition;
    ArrayList<PhotoBean> photos;
    /**
     * Shallow copy of photos taken before any deletion, so fragment numbers keep pointing at the
     * right PhotoBean after photos shrinks. The beans themselves are shared, so a rename is also
     * visible through photos.
     */
    private ArrayList<PhotoBean> pagePhotos;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initToolbar();
        photos = new ArrayList<PhotoBean>();
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
        // Defaults to 1 when the extra is absent, which is the second photo because pager
        // positions start at zero.
        startPosition = getIntent().getIntExtra("photonum", 1);
        initFragments();
        // A limit of size - 1 keeps every page's fragment alive once it is created.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(startPosition);
        // The title shows a one-based position; for example, current item 0 of 3 pages reads 1/3.
        mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
            }
        });
        // RESULT_OK is set up front, so it holds however the screen is closed. The extra carries
        // the photos list under "bean".
        Intent intent = getIntent();
        intent.putExtra("bean", photos);
        setResult(RESULT_OK, intent);
    }


    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    private void initFragments() {
        fragments = new ArrayList<BaseViewPagerFragment>();
        pagePhotos = new ArrayList<PhotoBean>(photos);
        int num = 0;
        for (PhotoBean bean : photos) {
            // Each fragment gets its starting index in photos. onValueChanged uses that index, via
            // pagePhotos, to write back the edited name.
            fragments.add(QuestionPhotoEditFragment.newInstance(bean.photoPath, bean.photoName, num++));
        }
    }

    @OnClick(R.id.toolbar_delete)
    void doDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setNegativeButton(R.string.loho_cancel, null);
        builder.setMessage("确认要删除吗?");
        builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteCurrentPhoto();
            }
        });
        builder.show();
    }

    private void deleteCurrentPhoto() {
        // An empty list does nothing. The pager has not moved before notifyDataSetChanged, so both
        // removals use the same current index.
        if (fragments.size() >= 1) {
            fragments.remove(mViewPager.getCurrentItem());
            photos.remove(mViewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            // Deleting the last photo closes the screen. Otherwise the title is refreshed; for
            // example, removing one of 3 photos leaves a total of 2.
            if (fragments.size() == 0){
                QuestionPhotoActivity.this.finish();
            }else
                mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
        }
    }

    @Override
    public void onValueChanged(String name, int num) {
        // num is the index given when the fragment was created, so it is looked up in pagePhotos,
        // not photos, whose indices shift after deletions.
        pagePhotos.get(num).photoName = name;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // A menu key release is consumed with no action, and the back key posts FoodNameEvent and
        // closes. Any other key falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new FoodNameEvent());
                finish();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the action bar behaves like the back key: it posts FoodNameEvent and then
        // finishes.
        if (item.getItemId() == android.R.id.home) {
            EventBus.getDefault().post(new FoodNameEvent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
