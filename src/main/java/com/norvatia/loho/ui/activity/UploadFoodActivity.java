/*
 * Lets the user submit a food identified by a code passed in the start intent. The user enters a
 * name and picks or shoots a front photo and a nutrition-table photo. Each picker is opened with
 * its own request code, and onActivityResult stores the chosen path and shows a downsampled
 * preview in the matching slot. completeUpload checks the inputs, then asks the presenter to
 * upload the front photo. Each getTokenResult appends a returned key; the first key starts the
 * nutrition-photo upload, and the second sends all data through upBarFood. onUpBarResult closes
 * the progress dialog and the screen.
 */
package com.norvatia.loho.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.presenter.BarFoodPresenter;
import com.norvatia.net.mvp.BarFoodContract;
import com.norvatia.net.params.BarFoodParams;
import com.norvatia.net.params.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class UploadFoodActivity extends BaseAbstractToolBarActivity implements BarFoodContract.View {
    /**
     * The two request codes tell onActivityResult which image slot a picker result belongs to.
     */
    public static final int REQUEST_PACK_FRONT = 111;
    public static final int REQUEST_NUTRIENT = 222;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar_complete) TextView mToolbarComplete;
    @BindView(R.id.iv_packfront) ImageView mIvPackfront;
    @BindView(R.id.iv_nutrients) ImageView mIvNutrients;
    @BindView(R.id.et_food_name) EditText mEtFoodName;
    @BindView(R.id.tv_food_code) TextView mTvFoodCode;
    private ProgressDialog progressDialog;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ImageConfig imageConfig;
    private String foodCode;
    //选取的图片本地路径
    public String packFrontPath;
    public String nutrientPath;
    /**
     * Index 0 holds the front photo's key and index 1 the nutrition photo's, because the second
     * upload starts only after the first result arrives.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    @Override public IBasePresenter createPresenter() {
        return createBarFoodPresenter();
    }

    /**
     * The code travels under the "data" extra and is read back in handleIntent.
     */
    public static void start(Context context, String foodCode) {
        Intent intent = new Intent(context, UploadFoodActivity.class);
        intent.putExtra("data", foodCode);
        context.startActivity(intent);
    }

    public BarFoodPresenter createBarFoodPresenter() {
        return new BarFoodPresenter(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_upload_food;
    }

    @Override protected void handleIntent(Intent intent) {
        foodCode = intent.getStringExtra("data");
    }

    @Override protected void initData() {
        initToolbar();
        mTvFoodCode.setText(foodCode);
    }

    private void initToolbar() {
        mToolbar.inflateMenu(R.menu.search_guide_menu);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // The menu's complete item only shows a toast and returns false; the upload is
                    // started by the toolbar_complete view instead.
                    case R.id.complete:
                        ToastHelper.show("你点击了完成");
                        break;
                }
                return false;
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
    }

    /**
     * Both pickers share this configuration except the request code. Photos taken with the camera
     * are saved under the output path, and the field is overwritten on each open.
     */
    @OnClick(R.id.iv_packfront) void shootPackFront() {
        imageConfig =
                new ImageConfig.Builder(new PicassoLoader())
                        // 状态栏的颜色
                        .setStatusBarColor(getResources().getColor(R.color.white))
                        // 标题的背景颜色
                        .setToolbarColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                        // 开启拍照功能
                        .showCamera()
                        // 拍照后存放的图片路径
                        .setOutputPath("/DCIM/loho")
                        .setRequestCode(REQUEST_PACK_FRONT)
                        .build();
        ImageSelector.open(this, imageConfig);
    }

    @OnClick(R.id.iv_nutrients) void shootNutrient() {
        imageConfig =
                new ImageConfig.Builder(new PicassoLoader())
                        // 状态栏的颜色
                        .setStatusBarColor(getResources().getColor(R.color.white))
                        // 标题的背景颜色
                        .setToolbarColor(getResources().getColor(R.color.white))
                        // 标题颜色
                        .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                        // 开启拍照功能
                        .showCamera()
                        // 拍照后存放的图片路径
                        .setOutputPath("/DCIM/loho")
                        .setRequestCode(REQUEST_NUTRIENT)
                        .build();
        ImageSelector.open(this, imageConfig);
    }

    @OnClick(R.id.toolbar_complete) void completeUpload() {
        // Checks run in order: name, then front photo, then nutrition photo, and only the first
        // failure is shown. A photo counts as missing while its ImageView's drawable still shares
        // a ConstantState with the default placeholder image.
        if (TextUtils.isEmpty(mEtFoodName.getText().toString())) {
            ToastHelper.showForDuration("食物名称未填写", 0);
        } else if (mIvPackfront.getDrawable().getCurrent().getConstantState() ==
                getResources().getDrawable(R.mipmap.src_default_photo).getConstantState()) {
            ToastHelper.showForDuration("没有食物正面照", 0);
        } else if (mIvNutrients.getDrawable().getCurrent().getConstantState() ==
                getResources().getDrawable(R.mipmap.src_default_photo).getConstantState()) {
            ToastHelper.showForDuration("没有营养成分表", 0);
        } else {
            ToastHelper.show("正在上传,请稍等....");
            ((BarFoodPresenter) presenter).getQiniuToken(packFrontPath, "recipes", new BaseParams());
            // The dialog stays up until onUpBarResult dismisses it.
            progressDialog = ProgressDialog.show(this, null, "正在上传,请稍等....");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and non-null data, so a cancelled pick keeps the previous
        // path and preview.
        if (requestCode == UploadFoodActivity.REQUEST_PACK_FRONT
                && resultCode == Activity.RESULT_OK
                && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // If several paths come back, each is decoded in turn, but only the last one stays as
            // the path and the preview.
            for (String path : pathList) {
                packFrontPath = path;
                mIvPackfront.setImageBitmap(decodeSampled(path, mIvPackfront));
            }
            selectedPaths.clear();
            selectedPaths.addAll(pathList);
        } else if (requestCode == UploadFoodActivity.REQUEST_NUTRIENT
                && resultCode == Activity.RESULT_OK
                && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                nutrientPath = path;
                mIvNutrients.setImageBitmap(decodeSampled(path, mIvNutrients));
            }
            selectedPaths.clear();
            selectedPaths.addAll(pathList);
        }
    }

    /**
     * Reads only the image size first, then decodes with the largest power-of-two sample that
     * keeps both sides at or above the target. A view not yet laid out reports 0, so the screen
     * size is used instead. Example: a 4000x3000 photo and a 1080x810 view give sample 2, which
     * decodes a 2000x1500 bitmap.
     */
    private Bitmap decodeSampled(String path, View target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = target.getWidth() > 0 ? target.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int reqHeight = target.getHeight() > 0 ? target.getHeight() : getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override public void onUpBarResult() {
        progressDialog.dismiss();
        ToastHelper.show("上传成功,感谢你的帮助....");
        finish();
    }

    /**
     * Runs once per finished photo upload; the list size tells which stage the chain has reached.
     */
    @Override public void getTokenResult(String filekey) {
        uploadedUrls.add(filekey);
        //收到第一张图片的结果，接着处理第二张
        if (1 == uploadedUrls.size()) {
            ((BarFoodPresenter) presenter).getQiniuToken(nutrientPath, "recipes", new BaseParams());
        }
        //两张图片的结果都已收到
        if (2 == uploadedUrls.size()) {
            // The food code is read back from the text view that initData filled from the intent.
            String trim = mTvFoodCode.getText().toString();
            String name = mEtFoodName.getText().toString();
            BarFoodParams barFoodParams = new BarFoodParams(trim, name, uploadedUrls.get(0), uploadedUrls.get(1));
            ((BarFoodPresenter) presenter).upBarFood(barFoodParams);
        }
    }

}
