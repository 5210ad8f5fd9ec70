/*
 * Shows one image, given as a path or URI string, in a PhotoView with zoom enabled through a
 * PhotoViewAttacher. handleIntent reads the string, initData attaches the zoom handler and loads
 * the image, and onDestroy releases the attacher.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BasePresenterActivity {
    /**
     * Created in initData and released in onDestroy, so initData must run before the activity is
     * destroyed.
     */
    PhotoViewAttacher attacher;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    private String path;

    public static void start(Context context,String path) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("data", path);
        context.startActivity(intent);
    }
    @Override
    protected void handleIntent(Intent intent) {
        path = intent.getStringExtra("data");
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initData() {
        attacher = new PhotoViewAttacher(mPhotoView);
        attacher.setZoomable(true);
        // The string is passed through Uri.parse, and the view loads the image from the resulting
        // URI.
        mPhotoView.setImageURI(Uri.parse(path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the attacher's hold on mPhotoView after the base class teardown.
        attacher.cleanup();
    }
}
