/*
 * Shows the signed-in user's profile (avatar, nickname, gender, height, weight, age) and saves
 * edits through UploadUserInfoPresenter. initData asks the presenter for the profile, and onResult
 * fills the text views and stores each shown value as its original. Clicking a row opens a picker
 * dialog or the name screen, and the choice is written straight into the matching text view, so
 * those views hold all edited state. On back or home the views are compared with the originals. If
 * anything changed, a confirm dialog either uploads the chosen image first and saves in
 * getTokenResult, or saves directly; onUploadResult then posts a refresh event and closes.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.RefreshPersonEvent;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.presenter.UploadUserInfoPresenter;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.loho.ui.widget.DatePicker.AgePickerView;
import com.norvatia.loho.ui.widget.DatePicker.GenderPickerView;
import com.norvatia.loho.ui.widget.DatePicker.HeightPickerView;
import com.norvatia.loho.ui.widget.DatePicker.TimePickerView;
import com.norvatia.loho.ui.widget.DatePicker.WeightPickerView;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.mvp.UploadUserInfoContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.UserParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BasePresenterActivity implements UploadUserInfoContract.View {
    /**
     * Request code for the name screen. onActivityResult only accepts its reply when the result
     * code is also 2.
     */
    private final static int REQUEST_ALERT_NAME = 1;
    /**
     * Held so the back and home handlers can dismiss an open weight picker and reset the field to
     * null.
     */
    public WeightPickerView weightPicker;
    /**
     * Passed into ImageConfig so the selector's reply reaches onActivityResult under this code.
     */
    private final static int REQUEST_PICK_IMAGE = 333;
    @BindView(R.id.fl_head_portrait)
    FrameLayout mFlHeadPortrait;
    @BindView(R.id.iv_person_pic)
    CircleImageView mIvPersonPic;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.ll_height)
    LinearLayout mLlHeight;
    @BindView(R.id.tv_birthdate)
    TextView mTvBirthdate;
    @BindView(R.id.ll_birthdate)
    LinearLayout mLlBirthdate;
    @BindView(R.id.tv_upload_head)
    TextView mTvUploadHead;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.ll_weight)
    LinearLayout mLlWeight;
    private TimePickerView timePicker;
    private ImageConfig imageConfig;
    /**
     * Each picker field holds the dialog most recently shown for its row. The exit handlers
     * dismiss any non-null one and set it to null.
     */
    private GenderPickerView genderPicker;
    private HeightPickerView heightPicker;
    private AgePickerView agePicker;
    /**
     * Path of the last image returned by the selector. When it is non-empty, exit counts as a
     * change and the save uploads the image before saving the profile.
     */
    private String selectedImagePath;
    /**
     * Item lists are rebuilt each time their picker opens.
     */
    private ArrayList<String> genderItems;
    private ArrayList<String> heightItems;
    private ArrayList<String> weightItems;
    private ArrayList<String> ageItems;
    /**
     * String forms of the loaded profile, captured in onResult. The exit handlers compare the
     * trimmed view text with these to detect edits. While a field is still null, its comparison
     * fails and the screen counts as changed.
     */
    private String originalHeight;
    private String originalBirthdate;
    private String originalNickname;
    private String originalGender;
    private String originalWeightValue;
    private Uri imageUri;
    private String imagePath;
    /**
     * Created by showProgressDialog before the token request, then dismissed and cleared in
     * getTokenResult.
     */
    private AlertDialog progressDialog;

    @Override
    public IBasePresenter createPresenter() {
        return createUploadPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personalinfo;
    }

    public UploadUserInfoPresenter createUploadPresenter() {
        return new UploadUserInfoPresenter(this);
    }

    @Override
    protected void initData() {
        ((UploadUserInfoPresenter) presenter).getUserInfo();
    }

    @OnClick(R.id.fl_head_portrait)
    void changeHeadPortrait() {
        imageConfig = new ImageConfig.Builder(
                new PicassoLoader())
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setToolbarColor(getResources().getColor(R.color.white))
                .setStatusBarColor(getResources().getColor(R.color.theme_primary_text))
                .setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))
                .hideCamera()
                .crop()
                .multiSelect()
                .setOutputPath("/DCIM/loho")
                .setRequestCode(REQUEST_PICK_IMAGE)
                .build();
        ImageSelector.open(PersonalInfoActivity.this, imageConfig);
    }

    @OnClick(R.id.ll_nickname)
    void goAlertName() {
        Intent intent = new Intent(this, AlertNameActivity.class);
        intent.putExtra("data", mTvNickname.getText().toString());
        startActivityForResult(intent, REQUEST_ALERT_NAME);
    }

    @OnClick(R.id.ll_height)
    void changeHeight() {
        heightItems = new ArrayList<>();
        for (int i = 100; i < 231; i++) {
            heightItems.add(i + "");
        }
        heightPicker = new HeightPickerView(this, heightItems, mTvGender.getText().toString(), mTvHeight.getText().toString());
        heightPicker.setCyclic(false);
        heightPicker.setBaseBackground(getResources().getColor(R.color.transparent));
        heightPicker.setCancelable(true);
        heightPicker.setOnGenderSelectListener(new HeightPickerView.OnHeightSelectListener() {

            @Override
            public void onHeightSelect(String height) {
                // Only the text view changes here. Nothing is sent until the exit confirmation.
                mTvHeight.setText(height);
            }

        });
        heightPicker.show();
    }

    @OnClick(R.id.ll_weight)
    void changeWeight() {
        weightItems = new ArrayList<>();
        for (int i = 10; i < 300; i++) {
            weightItems.add(i + "");
        }
        weightPicker = new WeightPickerView(this, weightItems, mTvGender.getText().toString(), mTvWeight.getText().toString());
        weightPicker.setCyclic(false);
        weightPicker.setBaseBackground(getResources().getColor(R.color.transparent));
        weightPicker.setCancelable(true);
        weightPicker.setOnWeightSelectListener(new WeightPickerView.OnWeightSelectListener() {

            @Override
            public void onWeightSelect(String weight) {
                mTvWeight.setText(weight);
            }

        });
        weightPicker.show();
    }

    @OnClick(R.id.ll_gender)
    void changeGender() {
        genderItems = new ArrayList<>();
        genderItems.add("男");
        genderItems.add("女");
        genderPicker = new GenderPickerView(this, genderItems, mTvGender.getText().toString());
        genderPicker.setCyclic(false);
        genderPicker.setBaseBackground(getResources().getColor(R.color.transparent));
        genderPicker.setCancelable(true);
        genderPicker.setOnGenderSelectListener(new GenderPickerView.OnGenderSelectListener() {

            @Override
            public void onGenderSelect(String gender) {
                mTvGender.setText(gender);
            }

        });
        genderPicker.show();
    }

    @OnClick(R.id.ll_birthdate)
    void changeBirthDate() {
        ageItems = new ArrayList<>();
        for (int i = 1; i < 81; i++) {
            ageItems.add(i + "");
        }
        agePicker = new AgePickerView(this, ageItems, mTvBirthdate.getText().toString());
        agePicker.setCyclic(false);
        agePicker.setCancelable(true);
        agePicker.setBaseBackground(getResources().getColor(R.color.transparent));
        agePicker.setOnAgeSelectListener(new AgePickerView.OnAgeSelectListener() {

            @Override
            public void OnAgeSelect(String age) {
                mTvBirthdate.setText(age);
            }

        });
        agePicker.show();
    }

    @Override
    public void onUploadResult() {
        EventBus.getDefault().post(new RefreshPersonEvent());
        finish();
    }

    @Override
    public void onResult(PersonalInfo info) {
        ImageDisplayHelper.displayImage(info.userInfo.headPortrait, R.mipmap.ic_def_head, mIvPersonPic);
        // An empty nickname leaves the view and originalNickname unchanged.
        if (!StringHelper.isEmpty(info.userInfo.nickname)) {
            originalNickname = info.userInfo.nickname;
            mTvNickname.setText(info.userInfo.nickname);
        }
        // Compares the drawable now in the avatar view with the default placeholder by constant
        // state. When they differ, the upload label text is replaced.
        if (mIvPersonPic.getDrawable().getCurrent().getConstantState()
                != getResources().getDrawable(R.mipmap.ic_def_head).getConstantState()) {
            mTvUploadHead.setText("修改头像");
        }
        originalHeight = String.valueOf(info.userInfo.bodyHeight);
        mTvHeight.setText(String.valueOf(info.userInfo.bodyHeight));
        originalWeightValue = String.valueOf(info.userInfo.bodyWeight);
        mTvWeight.setText(String.valueOf(info.userInfo.bodyWeight));
        originalBirthdate = String.valueOf(info.userInfo.age);
        mTvBirthdate.setText(String.valueOf(info.userInfo.age));
        originalGender = info.userInfo.getSex();
        mTvGender.setText(info.userInfo.getSex());
    }

    @Override
    public void getTokenResult(String headPortrait) {
        // Expects progressDialog to have been set by showProgressDialog in the confirm handler
        // that requested the token.
        progressDialog.dismiss();
        progressDialog = null;
        UserParams params = new UserParams();
        // For example, if the view shows the first gender label the value is 1; any other text
        // gives 0.
        params.gender = "男".equals(mTvGender.getText().toString()) ? 1 : 0;
        params.age = Integer.valueOf(mTvBirthdate.getText().toString());
        params.headPortrait = headPortrait;
        params.bodyHeight = Double.valueOf(mTvHeight.getText().toString());
        params.nickname = mTvNickname.getText().toString();
        params.bodyWeight = Double.valueOf(mTvWeight.getText().toString());
        ((UploadUserInfoPresenter) presenter).setUserInfo(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                selectedImagePath = path;
                mIvPersonPic.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
        if (resultCode == 2 && requestCode == REQUEST_ALERT_NAME) {
            String beanname = data.getStringExtra("bean");
            mTvNickname.setText(beanname);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Open pickers are dismissed first, so their dialogs do not outlive the activity.
                if (agePicker != null) {
                    agePicker.dismiss();
                    agePicker = null;
                }
                if (genderPicker != null) {
                    genderPicker.dismiss();
                    genderPicker = null;
                }
                if (heightPicker != null) {
                    heightPicker.dismiss();
                    heightPicker = null;
                }
                if (weightPicker != null) {
                    weightPicker.dismiss();
                    weightPicker = null;
                }
                // This toast only warns. The flow continues, and an empty name then fails the
                // length check below.
                if (StringHelper.isEmpty(mTvNickname.getText().toString())) {
                    ToastHelper.show("请输入昵称");
                }
                // Finishes at once only when no image was picked and all five trimmed view texts
                // equal their originals.
                if (StringHelper.isEmpty(selectedImagePath)
                        && mTvNickname.getText().toString().trim().equals(originalNickname)
                        && mTvBirthdate.getText().toString().trim().equals(originalBirthdate)
                        && mTvGender.getText().toString().trim().equals(originalGender)
                        && mTvHeight.getText().toString().trim().equals(originalHeight)
                        && mTvWeight.getText().toString().trim().equals(originalWeightValue)) {
                    finish();
                } else {

                    // Accepts names of 1 to 16 characters, counted on the untrimmed text. For
                    // example, a 17-character name shows the length toast and the screen stays
                    // open.
                    if (mTvNickname.getText().length() <= 16
                            && mTvNickname.getText().length() > 0) {
                        // The character check runs on the trimmed name.
                        if (!StringHelper.isLegalString(mTvNickname.getText().toString().trim())) {
                            ToastHelper.show("昵称含有非法字符");
                        } else {

                            // Cancel discards the edits and closes. Confirm saves, and the screen
                            // closes later in onUploadResult.
                            AlertDialog.Builder builder = new AlertDialog.Builder(PersonalInfoActivity.this);
                            builder.setTitle("提示")
                                    .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                            builder.setMessage("是否保存此次修改信息?");
                            builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With a picked image, the handler shows the progress dialog,
                                    // reads the file bytes and asks the presenter for an upload
                                    // token. The save then continues in getTokenResult.
                                    if (!StringHelper.isEmpty(selectedImagePath)) {
                                        showProgressDialog();
                                        ((UploadUserInfoPresenter) presenter).getQiniuToken(FileHelper.readBytes(selectedImagePath), "YOUR_BUCKET_NAME", new BaseParams());


                                    } else {
                                        // Without an image, it saves directly and leaves
                                        // headPortrait unset.
                                        UserParams params = new UserParams();
                                        params.gender = "男".equals(mTvGender.getText().toString()) ? 1 : 0;
                                        params.age = Integer.valueOf(mTvBirthdate.getText().toString());
                                        params.bodyHeight = Double.valueOf(mTvHeight.getText().toString());
                                        params.nickname = mTvNickname.getText().toString();
                                        params.bodyWeight = Double.valueOf(mTvWeight.getText().toString());
                                        ((UploadUserInfoPresenter) presenter).setUserInfo(params);
                                    }

                                }
                            });
                            builder.show();

                        }
                    } else {
                        ToastHelper.show("昵称长度不能大于32个字符");
                    }
                }
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (agePicker != null) {
                    agePicker.dismiss();
                    agePicker = null;
                }
                if (genderPicker != null) {
                    genderPicker.dismiss();
                    genderPicker = null;
                }
                if (heightPicker != null) {
                    heightPicker.dismiss();
                    heightPicker = null;
                }
                if (weightPicker != null) {
                    weightPicker.dismiss();
                    weightPicker = null;
                }
                if (StringHelper.isEmpty(mTvNickname.getText().toString())) {
                    ToastHelper.show("请输入昵称");
                }
                if (StringHelper.isEmpty(selectedImagePath)
                        && mTvNickname.getText().toString().trim().equals(originalNickname)
                        && mTvBirthdate.getText().toString().trim().equals(originalBirthdate)
                        && mTvGender.getText().toString().trim().equals(originalGender)
                        && mTvHeight.getText().toString().trim().equals(originalHeight)
                        && mTvWeight.getText().toString().trim().equals(originalWeightValue)) {
                    finish();
                } else {

                    if (mTvNickname.getText().length() <= 16
                            && mTvNickname.getText().length() > 0) {
                        if (!StringHelper.isLegalString(mTvNickname.getText().toString().trim())) {
                            ToastHelper.show("昵称含有非法字符");
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(PersonalInfoActivity.this);
                            builder.setTitle("提示")
                                    .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                            builder.setMessage("是否保存此次修改信息?");
                            builder.setPositiveButton(R.string.loho_ensure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!StringHelper.isEmpty(selectedImagePath)) {
                                        showProgressDialog();
                                        ((UploadUserInfoPresenter) presenter).getQiniuToken(FileHelper.readBytes(selectedImagePath), "YOUR_BUCKET_NAME", new BaseParams());


                                    } else {
                                        UserParams params = new UserParams();
                                        params.gender = "男".equals(mTvGender.getText().toString()) ? 1 : 0;
                                        params.age = Integer.valueOf(mTvBirthdate.getText().toString());
                                        params.bodyHeight = Double.valueOf(mTvHeight.getText().toString());
                                        params.nickname = mTvNickname.getText().toString();
                                        params.bodyWeight = Double.valueOf(mTvWeight.getText().toString());
                                        ((UploadUserInfoPresenter) presenter).setUserInfo(params);
                                    }

                                }
                            });
                            builder.show();

                        }
                    } else {
                        ToastHelper.show("昵称长度不能大于32个字符");
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showProgressDialog() {
        // Not cancelable, so the dialog stays up until getTokenResult dismisses it. The window is
        // sized to 300 by 300 pixels after show().
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AlertDialog_Transparent);
        View contentView = View.inflate(this, R.layout.dialog_progress, null);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_message);
        tv.setText("上传中");
        builder.setView(contentView);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.width = 300;
        params.height = 300;
        progressDialog.getWindow().setAttributes(params);
    }
}
