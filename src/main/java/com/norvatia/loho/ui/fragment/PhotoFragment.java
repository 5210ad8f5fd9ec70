/*
 * Full-screen, non-zoomable image viewer where any tap closes the hosting activity. The image URL
 * comes from arguments under the key "index" and is loaded with a loading placeholder. No
 * presenter is created, so createPresenter returns null.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends BasePresenterFragment {
    public static PhotoFragment newInstance(String param1) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // The key is "index" although the value stored is the image URL; initData reads it back by
        // the same key.
        args.putString("index", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    PhotoViewAttacher attacher;
    private String imageUrl;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        imageUrl = getArguments().getString("index");
    }

    @Override
    protected void initViews() {
        // The view is sized to the full screen in both directions; the cast requires a FrameLayout
        // parent in activity_photo_view.
        int screenWeith = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) mPhotoView.getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = screenWeith;
        mPhotoView.setLayoutParams(layoutParams);
        // The attacher adds PhotoView's touch handling; with zooming turned off it serves only to
        // report taps.
        attacher=new PhotoViewAttacher(mPhotoView);
        attacher.setZoomable(false);
        // A tap on the image or outside its bounds finishes the activity, so the viewer closes
        // wherever the user taps.
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                getActivity().finish();
            }

            public void onOutsidePhotoTap() {
                getActivity().finish();
            }
        });
        // ic_loading is shown until the image at imageUrl has loaded.
        ImageDisplayHelper.displayImage(imageUrl, R.mipmap.ic_loading, mPhotoView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_view;
    }

    /**
     * A click on the photo view, bound through the view-binding class, also finishes the hosting
     * activity.
     */
    @OnClick({R.id.photo_view})
    void finishPage(){
        getActivity().finish();
    }
}
