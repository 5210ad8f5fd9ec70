/*
 * Shows one image full screen with zoom, entered through a shared-element transition from the
 * tapped view. launch puts the path in the intent under "data", and handleIntent reads it back.
 * initData loads the image with Picasso, from the network when the path starts with "http" and
 * from a local file otherwise. Both sources use the same placeholder and error image. A tap on the
 * photo closes the screen.
 */
package com.zalletia.imlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.norvatia.loho.baselibrary.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 文件描述：查看大图
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R2.id.photo_view)
    PhotoView mPhotoView;
    PhotoViewAttacher attacher;
    private String imagePath;

    public static void launch(Activity activity, @NonNull String imagePath, View view) {
        // The tapped view and this screen's photo view share transition_name1, which initData
        // assigns to the photo view.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition_name1));

        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("data", imagePath);
        ActivityCompat.startActivity(activity, intent, compat.toBundle());
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.imagePath = intent.getStringExtra("data");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses mPhotoView and imagePath, so it runs after super.onCreate.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initData() {
        ViewCompat.setTransitionName(mPhotoView, getString(R.string.transition_name1));
        attacher = new PhotoViewAttacher(mPhotoView);
        attacher.setZoomable(true);
        // The "http" prefix also matches "https" paths; any other path is treated as a file.
        if (imagePath.startsWith("http")) {
            Picasso.with(this)
                    .load(imagePath)
                    .placeholder(R.drawable.ic_picture_default)
                    .error(R.drawable.ic_picture_default)
                    .into(mPhotoView);
        } else {
            Picasso.with(this)
                    .load(new File(imagePath))
                    .placeholder(R.drawable.ic_picture_default)
                    .error(R.drawable.ic_picture_default)
                    .into(mPhotoView);
        }
        // Resyncs the attacher with the view's drawable after the load request.
        attacher.update();
    }

    @OnClick(R2.id.photo_view)
    void finishActivity() {
        finish();
    }

}
