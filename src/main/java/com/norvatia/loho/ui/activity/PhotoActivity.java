/*
 * Shows a swipeable pager of the photos passed in the "bean" extra, with one PhotoEditFragment per
 * photo, a one-based position counter in the toolbar and a delete button. initData reads the list,
 * builds the pages and sets that list as the RESULT_OK payload. deleteCurrentPhoto removes entries
 * from the same list, while onValueChanged renames beans through a second list that holds the same
 * bean objects. Leaving by the back key or the options-menu home item posts a FoodNameEvent before
 * finishing.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.PhotoViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.event.FoodNameEvent;
import com.norvatia.loho.ui.fragment.PhotoEditFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotoActivity extends BaseAbstractToolBarActivity implements
        PhotoEditFragment.CallBackValue {

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_delete)
    TextView mToolbarDelete;
    /**
     * One page per photo, in the same order as photos, so a pager index addresses both lists.
     */
    private ArrayList<BaseViewPagerFragment> fragments;
    ArrayList<PhotoBean> photos;
    private PhotoViewPagerAdapter adapter;
    private int startPosition;
    /**
     * Snapshot of the photo list taken before any delete, so it keeps the original positions the
     * fragments were built with. It holds the same PhotoBean objects as photos, so a rename made
     * here also shows in photos.
     */
    private ArrayList<PhotoBean> createdPhotos;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {
        initToolbar();
        photos = new ArrayList<>();
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
        // Zero-based page to open; when the extra is missing, 1 selects the second page.
        startPosition = getIntent().getIntExtra("photonum", 1);

        initFragments();
        // Keeps every page alive, e.g. 4 photos give a limit of 3; with a single photo the value
        // is 0, below ViewPager's minimum of 1, and ViewPager uses its default instead.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(startPosition);
        // The counter is one-based: page index 0 of 3 photos shows 1/3.
        mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The counter is refreshed on scroll-state changes rather than in onPageSelected,
                // so it is redrawn as a swipe starts and again as it settles.
                mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
            }
        });

        // Sets the photo list as the result at once, so the caller receives RESULT_OK whichever
        // way the activity is finished.
        Intent intent = getIntent();
        intent.putExtra("bean", photos);
        setResult(RESULT_OK, intent);
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> PhotoActivity.this.finish());
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        createdPhotos = new ArrayList<>(photos);
        int index = 0;
        for (PhotoBean photo : photos) {
            // onValueChanged treats the position it receives as an index into createdPhotos, which
            // keeps this original order.
            fragments.add(PhotoEditFragment.newInstance(photo.photoPath,
                    photo.photoName, index));
            index++;
        }
    }

    @OnClick(R.id.toolbar_delete)
    void doDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setNegativeButton(R.string.loho_cancel, null);
        builder.setMessage("确认要删除吗?");
        builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteCurrentPhoto();
            }
        });
        builder.show();
    }

    /**
     * Both lists lose the current page before the adapter is notified, so getCurrentItem returns
     * the same index for both removals. Removing the last photo finishes the activity; otherwise
     * the counter is redrawn, e.g. deleting one of 3 photos leaves a total of 2.
     */
    private void deleteCurrentPhoto() {
        if (fragments.size() >= 1) {
            fragments.remove(mViewPager.getCurrentItem());
            photos.remove(mViewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            if (fragments.size() == 0) {
                finish();
            } else {
                mToolbarTitle.setText(String.valueOf(mViewPager.getCurrentItem() + 1) + "/" + fragments.size());
            }
        }
    }


    @Override
    public void onValueChanged(String value, int position) {
        // Looks up the bean by its original position; createdPhotos never shrinks, so positions
        // from before a delete stay valid here.
        createdPhotos.get(position).photoName = value;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // The menu key is swallowed with no action, and the back key posts the event and closes
        // the screen. Both return true to mark the key handled; all other keys go to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new FoodNameEvent());
                finish();
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home in the options menu behaves like the back key: post FoodNameEvent, then finish.
        if (item.getItemId() == android.R.id.home) {
            EventBus.getDefault().post(new FoodNameEvent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }
}
