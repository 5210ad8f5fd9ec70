/*
 * Full-screen camera page that collects photos and passes them on to IssueActivity. The PhotoBean
 * list arrives under "bean" and grows from two sources. onCapture crops a new shot, saves the crop
 * and deletes the raw file, while onActivityResult adds photos picked in the album. After either,
 * the whole list is handed to IssueActivity.start. A 600 ms timer clears the covering view's
 * background after start, and a PhotoFinishEvent closes the page. onDestroy releases the shared
 * CameraHelper camera and unregisters from EventBus.
 */
package com.norvatia.loho.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.AlbumAdapter;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.event.PhotoFinishEvent;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.ui.widget.surfaceView.CameraHelper;
import com.norvatia.loho.ui.widget.surfaceView.MaskSurfaceView;
import com.norvatia.loho.ui.widget.surfaceView.OnCaptureCallback;
import com.norvatia.net.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 拍照页面
 */
public class Camera2Activity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, OnCaptureCallback {
    @BindView(R.id.surface_view)
    MaskSurfaceView mSurfaceView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_capture)
    TextView mTvCapture;
    @BindView(R.id.tv_album)
    TextView mTvAlbum;
    @BindView(R.id.view)
    View mView;
    private ImageConfig imageConfig;
    private AlbumAdapter albumAdapter;
    /**
     * Album request code; onActivityResult accepts results carrying only this code.
     */
    public static final int albumRequestCode = 11;
    private String capturePath;
    /**
     * Running list of photos; it is always forwarded whole, never one photo at a time.
     */
    ArrayList<PhotoBean> photos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the window feature cannot be
        // applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activty_camera2);
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);

        adjustSurfaceSize();
        // The extra is null when the page was opened without photos; an empty list is used then,
        // so later add calls work.
        photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
        if (photos == null) {
            photos = new ArrayList<>();
        } else {
            photos = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("bean");
        }
        mToolbar.inflateMenu(R.menu.menu_take_photo_way);
        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        // After 600 ms on the main thread, the cover view's background is set to color 0 (fully
        // transparent), revealing the preview underneath.
        Observable.timer(600L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideMask((Long) o);
            }

            public void hideMask(Long aLong) {
                mView.setBackgroundColor(0);
            }
        });


    }

    /**
     * 让SurfaceView铺满屏幕
     */
    private void adjustSurfaceSize() {
        // Stretches the surface to the full display size in pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        params.height = height;
        params.width = width;
        mSurfaceView.setLayoutParams(params);
    }

    // 拍照
    @OnClick(R.id.tv_capture)
    void doCapture() {
        CameraHelper.getInstance().tackPicture(this);
        // Disabled until onCapture reports back, which stops a second shot during capture; only a
        // failed capture enables it again.
        mTvCapture.setClickable(false);
    }

    // 相册
    @OnClick(R.id.tv_album)
    void doAlbum() {
        // Album picks are limited to the slots left out of 9. For example, 3 photos already held
        // allow 6 more.
        imageConfig = new ImageConfig.Builder(new PicassoLoader())
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setToolbarColor(getResources().getColor(R.color.white))
                .setStatusBarColor(getResources().getColor(R.color.theme_primary_text))
                .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text)).
                        showCamera().
                        setImageCount(9 - photos.size()).
                        setRequestCode(albumRequestCode).
                        build();
        ImageSelector.open(this, imageConfig);
    }

    /**
     * 拍照回调
     */
    @Override
    public void onCapture(boolean success, String path) {
        capturePath = path;
        String msg = "拍照成功";
        if (!success) {
            msg = "拍照失败";
            // After a failure the preview restarts and the capture button works again so the user
            // can retry.
            CameraHelper.getInstance().startPreview();
            mTvCapture.setClickable(true);
        } else {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The decoded capture is center-cropped to the screen width and saved under a new
            // generated name. The raw file is then deleted, leaving only the processed copy.
            Bitmap bitmap = FileHelper.centerCrop(BitmapFactory.decodeFile(path), width);
            String imagePath = FileHelper.saveBitmap(this, FileHelper.generateImageName(), bitmap);
            deleteCapturedFile(path);
            PhotoBean bean = new PhotoBean(imagePath, "");
            photos.add(bean);
            IssueActivity.start(this, photos);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 删除文件
     *
     * @param path
     */
    private void deleteCapturedFile(String path) {
        // Null or empty paths are skipped.
        if (path != null && !path.equals("")) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result with data is handled; "select_result" holds the chosen
        // file paths.
        if (requestCode == albumRequestCode && resultCode == RESULT_OK && null != data) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                PhotoBean bean = new PhotoBean(path, "");
                photos.add(bean);
            }
            IssueActivity.start(this, photos);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_camera_way:
                // The guide page is opened with false.
                PhotoGuideActivity.start(this, false);
                break;
        }
        // Returns true for every item, so each click counts as handled.
        return true;
    }

    @Subscribe
    public void onEvent(PhotoFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera held by the shared CameraHelper and stops receiving
        // PhotoFinishEvent.
        CameraHelper.getInstance().releaseCamera();
        EventBus.getDefault().unregister(this);
    }
}
