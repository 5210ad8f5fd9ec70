/*
 * Shows a just-captured photo file full screen and lets the user retake it or accept it. Accepting
 * crops the decoded bitmap, saves it as a new image, deletes the captured file, and passes the
 * saved path and the incoming PhotoBean list on to EditPhotoActivity. Retaking only deletes the
 * file. The screen also closes when a PhotoFinishEvent arrives on the default EventBus, which it
 * subscribes to in initData.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.PhotoFinishEvent;
import com.norvatia.net.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoPreviewActivity extends BaseAbstractToolBarActivity {

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.btn_recapture)
    ImageView mBtnRecapture;
    @BindView(R.id.btn_ensure)
    ImageView mBtnEnsure;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Path of the captured file; both accept and retake delete it.
     */
    private String path;
    private int screenWidth;
    private Bitmap bitmap;
    /**
     * PhotoBean list passed on unchanged to EditPhotoActivity on accept.
     */
    private ArrayList<PhotoBean> photoBeans = new ArrayList<>();

    public static void start(Context context, String path, ArrayList<PhotoBean> beans) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("data", path);
        intent.putExtra("bean", beans);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Registration lets onEvent receive PhotoFinishEvent and close this screen.
        EventBus.getDefault().register(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvPhoto.getLayoutParams();
        // Sizes the image view to the full display in pixels, e.g. 1080 by 1920 on a display of
        // that size.
        params.height = screenHeight;
        params.width = screenWidth;
        mIvPhoto.setLayoutParams(params);
        mIvPhoto.setImageBitmap(BitmapFactory.decodeFile(path));
        // bitmap is the copy doEnsure crops; the view shows its own decode of the same file.
        bitmap = BitmapFactory.decodeFile(path);
    }

    @Override
    protected void handleIntent(Intent intent) {
        path = intent.getStringExtra("data");
        photoBeans = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {
                    case R.id.complete:
                        ToastHelper.show("你点击了完成");
                        break;
                }
                // Returning false leaves the click unconsumed after the toast is shown.
                return false;
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPreviewActivity.this.finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.btn_recapture)
    void doRecapture() {
        deleteTempFile();
        finish();
    }

    @OnClick(R.id.btn_ensure)
    void doEnsure() {
        // Crops against the screen width measured in initData, using the bitmap decoded there, so
        // initData must have run first.
        Bitmap b = FileHelper.centerCrop(bitmap, screenWidth);
        String savePath = FileHelper.saveBitmap(this, FileHelper.generateImageName(), b);


        // The captured file is deleted only after the cropped copy is saved, so a photo stays on
        // disk until its replacement is written.
        deleteTempFile();
        EditPhotoActivity.start(this, savePath, photoBeans);
        finish();
    }

    private void deleteTempFile() {
        // A null or empty path means there is no file, and nothing is deleted.
        if (path != null && !path.equals("")) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Subscribe
    public void onEvent(PhotoFinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated views and click handlers to this activity once the base onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
