/*
 * Lets the user create a cup or edit an existing one (name, volume, picture), then saves it
 * through VesselPresenter. When a cup arrives in the "bean" extra, initData copies its values into
 * the mOriginal fields and the form. Those fields, plus whether a cropped image path exists,
 * decide whether anything changed on back press or save. A new picture goes from the camera or the
 * gallery through the system crop activity into a saved file. Saving with a picture first asks the
 * presenter for an upload token, and getTokenResult then creates or modifies the cup; each success
 * callback posts RefreshCupEvent and finishes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.RefreshCupEvent;
import com.norvatia.loho.presenter.VesselPresenter;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.mvp.VesselContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.VesselParams;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建或修改杯子界面，可以设置杯子名称，容量以及图片
 */
public class VesselActivity extends BasePresenterActivity implements VesselContract.View {

    @BindView(R.id.et_vseeel_size)
    EditText mEtVseeelSize;
    @BindView(R.id.iv_vessel)
    RatioImageView mIvVessel;
    @BindView(R.id.vessel_name)
    EditText mVesselName;
    @BindView(R.id.tv_guide)
    TextView mTvGuide;
    /**
     * request code for crop image
     */
    private static final int REQUEST_CROP_IMAGE = 22;
    /**
     * request code for pick image
     */
    private static final int REQUEST_PICK_IMAGE = 33;
    /**
     * request code for capture image
     */
    private static final int REQUEST_CAPTURE_IMAGE = 44;
    /**
     * Name of the camera output file in the external storage root; onActivityResult rebuilds the
     * same path with a literal, so both must change together.
     */
    private static final String CAPTURE_FILE_NAME = "watercup.jpg";
    /**
     * Set only after a crop result is saved; a non-empty value marks the picture as changed and
     * sends saving through the token upload path.
     */
    private String mCroppedImagePath;
    /**
     * Non-null only when started through startForCup; create versus modify is chosen by testing it
     * for null.
     */
    private MyCups.Cup mCup;
    /**
     * Kept so that a modify without a new picture resends the current cover.
     */
    private String mOriginalCover;
    /**
     * This starts as "" and mOriginalVolume as 0. For a new cup the change checks compare the
     * name and the size against "".
     */
    private String mOriginalName = "";
    private int mOriginalVolume;
    private int mCupId;

    /**
     * The cup travels under "bean" and is read back with getSerializableExtra in handleIntent.
     */
    public static void startForCup(Context context, MyCups.Cup cup) {
        Intent intent = new Intent(context, VesselActivity.class);
        intent.putExtra("bean", cup);
        context.startActivity(intent);
    }

    /**
     * No extra is added, so mCup stays null and the screen works in create mode.
     */
    public static void startNew(Context context) {
        Intent intent = new Intent(context, VesselActivity.class);
        context.startActivity(intent);
    }

    public VesselPresenter createVesselPresenter() {
        return new VesselPresenter(this);
    }

    @Override
    public IBasePresenter createPresenter() {
        return createVesselPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vessel;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Yields null when the extra is absent, as with startNew.
        mCup = (MyCups.Cup) intent.getSerializableExtra("bean");
    }

    @Override
    protected void initData() {
        if (mCup != null) {
            mOriginalCover = mCup.cupCover;
            mOriginalName = mCup.cupName;
            mOriginalVolume = mCup.cupVolume;
            mCupId = mCup.cupId;
            ImageDisplayHelper.displayImage(mCup.cupCover, R.mipmap.ic_default_photo, mIvVessel);
            mVesselName.setText(mCup.cupName);
            // The volume is shown as its decimal text, so untouched input equals mOriginalVolume +
            // "" in the change checks.
            mEtVseeelSize.setText(mCup.cupVolume + "");
            mTvGuide.setText("修改图片");

        }
        // Puts the cursor after any prefilled name.
        mVesselName.setSelection(mVesselName.length());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new cup gets the same save menu, or it could never be saved.
        getMenuInflater().inflate(R.menu.menu_vessel_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so both the up arrow and the save item are treated as
        // handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save_vessel:
                saveChanges();
                break;
        }
        return true;
    }

    @OnClick(R.id.iv_vessel)
    void changeVessel() {
        // Index 0 starts the camera and 1 the gallery picker; the third item, cancel, falls to
        // default and only closes the dialog.
        String[] items = {"拍摄", "从手机相册选择", "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full-size photo to CAPTURE_FILE_NAME in external
                        // storage rather than returning it in the result intent.
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CAPTURE_FILE_NAME)));
                        startActivityForResult(openCameraIntent, REQUEST_CAPTURE_IMAGE);
                        break;
                    case 1:
                        Intent pickPictureIntent = new Intent("android.intent.action.PICK", null);
                        pickPictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(pickPictureIntent, REQUEST_PICK_IMAGE);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture and pick both lead to cropImage, and the crop result is then saved and shown, so
        // a new picture always takes two round trips.
        switch (requestCode) {
            case REQUEST_CROP_IMAGE:
                if (data != null) {
                    saveCroppedBitmap(data);
                }
                break;
            case REQUEST_PICK_IMAGE:
                // When data is null, the NullPointerException is caught and printed, and no crop
                // starts.
                try {
                    cropImage(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Reads back the photo that the camera wrote to the path set in changeVessel.
                    cropImage(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory() + "/watercup.jpg")));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * request system to crop the image
     *
     * @param uri image uri
     */
    public void cropImage(Uri uri) {
        // 调用系统裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        // saveCroppedBitmap later reads the returned bitmap from the "data" extra of this
        // request's result.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // 1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 图片输出大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return bitmap
        intent.putExtra("return-data", true);
        // 启动裁剪窗口
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * save the cropped bitmap
     */
    private void saveCroppedBitmap(Intent data) {
        // A result without extras leaves the picture and mCroppedImagePath unchanged.
        Bundle extras = data.getExtras();
        if (extras != null) {
            // store bitmap object
            Bitmap bmp_data = extras.getParcelable("data");

            // save bitmap
            BitmapDrawable bd = new BitmapDrawable(null, bmp_data);
            // Its non-empty value later both marks the picture as changed and is read back as
            // bytes for the upload.
            mCroppedImagePath = FileHelper.saveBitmap(this, "tempcup.jpg", bmp_data);

            //show image

            mIvVessel.setImageDrawable(bd);

        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the confirm dialog is showing, so default back handling is skipped
        // and finish waits for the positive button.
        if (!confirmExitIfChanged()) {
            super.onBackPressed();
        }

    }

    /**
     * Confirm exiting when data changed
     *
     * @return true if the data changed and the exit confirmation dialog was shown
     */
    private boolean confirmExitIfChanged() {
        // Unchanged means the trimmed name equals the original, the trimmed size equals the
        // original volume text (or "" for a new cup), and no picture was cropped. Example: editing
        // a 300 cup and leaving "300" compares "300" with "300".
        if (mVesselName.getText().toString().trim().equals(mOriginalName.trim()) && mEtVseeelSize.getText().toString().trim().equals(mCup == null ? "" : (mOriginalVolume + "").trim()) && StringHelper.isEmpty(mCroppedImagePath)) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("退出此次编辑").setNegativeButton(
                R.string.loho_cancel, null);
        builder.setPositiveButton(R.string.loho_ensure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();
                    }
                });
        builder.show();
        return true;
    }

    /**
     * check user input data
     *
     * @return true if fail
     */
    private boolean validateInput() {

        // Either empty field stops here, before the size is parsed as a number.
        if (StringHelper.isEmpty(mEtVseeelSize.getText().toString()) || StringHelper.isEmpty(mVesselName.getText().toString())) {
            ToastHelper.show("请完整填写信息");
            return true;
        }

        int num = Integer.valueOf(mEtVseeelSize.getText().toString().trim());
        // Accepted sizes run from 200 to 1500 inclusive: 199 and 1501 fail, 200 and 1500 pass.
        if (num < 200 || Integer.valueOf(mEtVseeelSize.getText().toString().replace("ml", "").trim()) > 1500) {
            ToastHelper.show("杯子容量大小不正确");
            return true;
        }
        return false;


    }

    private void saveChanges() {
        // Same unchanged test as confirmExitIfChanged; both must stay in step so that back and
        // save agree on what counts as a change.
        if (mVesselName.getText().toString().trim().equals(mOriginalName.trim()) && mEtVseeelSize.getText().toString().trim().equals(mCup == null ? "" : (mOriginalVolume + "").trim()) && StringHelper.isEmpty(mCroppedImagePath)) {
            ToastHelper.show("没有任何改动~");
            return;
        }

        if (validateInput()) {
            return;
        }
        // Three paths: a new picture is uploaded first and the save continues in getTokenResult; a
        // new cup without one goes straight there; an existing cup without one is modified with
        // its current cover.
        if (!StringHelper.isEmpty(mCroppedImagePath)) {
            BaseParams params = new BaseParams();
            ((VesselPresenter) presenter).getQiniuToken(FileHelper.readBytes(mCroppedImagePath), "cups", params);
        } else if (mCup == null) {
            // A new cup without a picture is uploaded without a cover.
            getTokenResult(null);
        } else {
            VesselParams params = new VesselParams();
            params.cupName = mVesselName.getText().toString().trim();
            params.cupCover = mOriginalCover;
            params.cupVolume = Integer.valueOf(mEtVseeelSize.getText().toString().trim());
            params.cupId = mCupId;
            ((VesselPresenter) presenter).modifyDrinkCup(params);
        }

    }

    @Override
    public void getTokenResult(String cc) {
        if (mCup == null) {
            VesselParams params = new VesselParams();
            params.cupName = mVesselName.getText().toString().trim();
            params.cupCover = cc;
            params.cupVolume = Integer.valueOf(mEtVseeelSize.getText().toString().trim());
            ((VesselPresenter) presenter).upDrinkCup(params);

        } else {
            VesselParams params = new VesselParams();
            params.cupName = mVesselName.getText().toString().trim();
            params.cupCover = cc;
            params.cupVolume = Integer.valueOf(mEtVseeelSize.getText().toString().trim());
            params.cupId = mCupId;
            ((VesselPresenter) presenter).modifyDrinkCup(params);

        }


    }

    @Override
    public void upDrinkCupSuccess() {
        ToastHelper.show("上传成功");

        // Stores the entered volume for the current user before finishing.
        sharedPreferencesHelper.saveCupVolume(sharedPreferencesHelper.getUserId(), Integer.valueOf(mEtVseeelSize.getText().toString().trim()));
        // Broadcast on the default EventBus before finishing, for any subscriber of
        // RefreshCupEvent.
        EventBus.getDefault().post(new RefreshCupEvent());
        finish();

    }

    @Override
    public void modifyDrinkCupSuccess() {
        ToastHelper.show("修改成功");
        // mCup is non-null here because modify is only requested when a cup was passed in; the
        // stored volume changes only when this cup is the one in use.
        if (mCup.isInUse()) {
            sharedPreferencesHelper.saveCupVolume(sharedPreferencesHelper.getUserId(), Integer.valueOf(mEtVseeelSize.getText().toString().trim()));

        }
        EventBus.getDefault().post(new RefreshCupEvent());
        finish();
    }

    @Override
    public void delDrinkCupSuccess() {
        // Same toast, refresh event and finish sequence as the other success callbacks.
        ToastHelper.show("删除成功");
        EventBus.getDefault().post(new RefreshCupEvent());
        finish();

    }
}
