/*
 * Guide screen with a single upload button. The caller of start chooses, through a boolean extra,
 * whether that button opens Camera2Activity or simply closes the guide. handleIntent reads the
 * flag, and upLoadFood finishes the activity in both cases.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.Utils;

public class PhotoGuideActivity extends BasePresenterActivity {

    @BindView(R.id.tv_upload_food)
    TextView mTvUploadFood;
    private boolean openCamera;


    public static void start(Context context, boolean openCamera) {
        Intent intent = new Intent(context, PhotoGuideActivity.class);
        intent.putExtra("data", openCamera);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_guide;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to true, so an intent without the extra opens the camera.
        openCamera = intent.getBooleanExtra("data", true);
    }

    @OnClick(R.id.tv_upload_food)
    void upLoadFood() {
        // The camera screen is started before finish, so the guide is not left on the back stack
        // behind it.
        if(openCamera) {
            startActivity(new Intent(this, Camera2Activity.class));
            SharedPreferencesHelper.getInstance().getStringWithDefault("mealType", Utils.getMealType());
            finish();
        }else {
            finish();
        }
    }
}
