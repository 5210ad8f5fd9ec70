/*
 * Collects a first-login profile (avatar, nickname, age, height and weight) inside an animated
 * layout and hands it to a listener as UserParams. The constructor inflates the layout and binds
 * its views through ButterKnife. A nickname watcher and the three picker callbacks then repaint
 * the submit button black once all four text fields are filled. Age, height and weight are kept as
 * display text with a unit suffix, and submitInfo strips those suffixes back to numbers only after
 * checkError passes. setContent and setHint prefill fields from a PersonalInfo, and
 * setHeadPortrait shows an image file given by path.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.albumlibrary.ImageConfig;
import com.norvatia.loho.albumlibrary.ImageSelector;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.loder.PicassoLoader;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.loho.ui.widget.DatePicker.AgePickerView;
import com.norvatia.loho.ui.widget.DatePicker.HeightPickerView;
import com.norvatia.loho.ui.widget.DatePicker.TimePickerView;
import com.norvatia.loho.ui.widget.DatePicker.WeightPickerView;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.params.UserParams;

import java.util.ArrayList;

public class UserInfoView extends AnimationLinearLayout {

    /**
     * Request code attached to the image selector config in changeHeadPortrait; nothing in this
     * view reads a result for it.
     */
    private static final int REQUEST_CODE = 444;
    @BindView(R.id.fl_head_portrait)
    FrameLayout mFlHeadPortrait;
    @BindView(R.id.tv_updated_head)
    TextView mTvUpdatedHead;
    @BindView(R.id.et_nickname)
    TextInputEditText mEtNickname;
    @BindView(R.id.iv_delete_name)
    ImageView mIvDeleteName;
    @BindView(R.id.fl_nickname)
    FrameLayout mFlNickname;
    @BindView(R.id.et_birth_date)
    TextView mEtBirthDate;
    @BindView(R.id.fl_birth_date)
    FrameLayout mFlBirthDate;
    @BindView(R.id.et_height)
    TextView mEtHeight;
    @BindView(R.id.fl_height)
    FrameLayout mFlHeight;
    @BindView(R.id.et_weight)
    TextView mEtWeight;
    @BindView(R.id.fl_weight)
    FrameLayout mFlWeight;
    @BindView(R.id.btn_submint)
    Button mBtnSubmint;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_base_info)
    TextView mTvBaseInfo;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Held as Activity because ImageSelector.open and every picker are given it, so the view must
     * be built with an Activity context.
     */
    private Activity mContext;
    /**
     * Gender label passed to the height and weight pickers; it stays "男" until setGender is
     * called.
     */
    private String mGender = "男";
    private ArrayList<String> mNumList;
    private ArrayList<String> mWeightList;
    private ArrayList<String> mHeightList;
    private String mUri;
    private ImageConfig imageConfig;
    private ArrayList<String> mList;

    public AgePickerView mAgePickerView;
    public TimePickerView mPickerView;
    public HeightPickerView mHeightPickerView;
    public WeightPickerView mWeightPickerView;

    /**
     * Receives the parsed form only after submitInfo has validated it.
     */
    public interface OnSubmitClickListener {
        void setSubmitOnClick(UserParams userParams);
    }

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException unless the context is an Activity, for example when
        // the view is inflated with an application context.
        mContext = (Activity) context;
        init();
    }

    private void init() {

        // The layout is inflated with no parent and then attached by addView. ButterKnife.bind
        // must run before the watcher below, because mEtNickname and the other fields stay null
        // until bound.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_userinfo, null, false);
        ButterKnife.bind(this, view);

        addView(view);

        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mIvDeleteName.setVisibility(View.INVISIBLE);
                if (mEtNickname.getText().toString().length() < 1) {

                    mIvDeleteName.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeleteName.setVisibility(View.VISIBLE);

                }
                // The submit button turns black only once every field is filled in
                if (!StringHelper.isEmpty(mEtNickname.getText().toString()) && !StringHelper.isEmpty(mEtBirthDate.getText().toString())
                        && !StringHelper.isEmpty(mEtHeight.getText().toString())
                        && !StringHelper.isEmpty(mEtWeight.getText().toString())) {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.color.bg_btn_black));
                } else {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.color.bg_btn_white));
                }
            }
        });
    }

    /**
     * Hands the caller's listener and the GONE state for every section to the superclass's
     * animated setVisibility.
     */
    public void setViewGone(AnimationListener animationListener) {
        setVisibility(animationListener, View.GONE, mTvBaseInfo, mFlHeadPortrait, mTvUpdatedHead,
                        mFlNickname, mFlBirthDate, mFlHeight, mFlWeight, mTvHint, mBtnSubmint);
    }

    @Override
    public void setViewWithoutAnimation(int visibility) {

        // Switches the same sections directly to the given visibility.
        setVisibilityNoAnimation(visibility, mTvBaseInfo, mFlHeadPortrait, mTvUpdatedHead,
                        mFlNickname, mFlBirthDate, mFlHeight, mFlWeight, mTvHint,
                        mBtnSubmint);
    }

    public void setViewVisible(){
        // The container itself is made visible first, then the same sections that setViewGone
        // hides are shown with a null listener.
        setVisibility(VISIBLE);
        setVisibility(null, VISIBLE, mTvBaseInfo, mFlHeadPortrait, mTvUpdatedHead,
                mFlNickname, mFlBirthDate, mFlHeight, mFlWeight, mTvHint,
                mBtnSubmint);
    }

    public void setGender(int gender) {
        // 1 maps to "男", and any other value, including 0, maps to "女".
        mGender = gender == 1 ? "男" : "女";
    }

    public void setHeadPortrait(String uri) {
        // Decodes the file at the given path; if it can't be decoded BitmapFactory returns null
        // and the image is cleared.
        mIvHead.setImageBitmap(BitmapFactory.decodeFile(uri));
        mTvUpdatedHead.setText("修改头像");
    }

    @OnClick(R.id.iv_delete_name)
    void deleteName() {
        // Clearing the text fires the nickname watcher, which hides this icon and turns the submit
        // button white.
        mEtNickname.setText("");
    }

    @OnClick(R.id.et_birth_date)
    void changeBirthDate() {
        // Rebuilds the choices "1" to "80" (80 entries) on every click.
        mNumList = new ArrayList<>();
        for (int i = 1; i < 81; i++) {
            mNumList.add(i + "");
        }
        // The picker starts at "0" when no age is shown; otherwise "岁" is stripped, so "25岁"
        // starts it at "25".
        if(StringHelper.isEmpty(mEtBirthDate.getText().toString()))
            mAgePickerView = new AgePickerView(mContext, mNumList, "0");
        else {
            mAgePickerView = new AgePickerView(mContext, mNumList, mEtBirthDate.getText().toString().replace("岁", ""));
        }

        mAgePickerView.setCyclic(false);
        mAgePickerView.setCancelable(true);
        mAgePickerView.setBaseBackground(getResources().getColor(R.color.transparent));
        mAgePickerView.setOnAgeSelectListener(new AgePickerView.OnAgeSelectListener() {
            @Override
            public void OnAgeSelect(String age) {
                // Picker callbacks only turn the button black, never back to white; only the other
                // three fields are checked because this one was just filled.
                mEtBirthDate.setText(age+"岁");
                if (!StringHelper.isEmpty(mEtNickname.getText().toString()) && !StringHelper.isEmpty(mEtHeight.getText().toString())
                                && !StringHelper.isEmpty(mEtWeight.getText().toString())) {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.color.bg_btn_black));
                }
            }
        });
        mAgePickerView.show();

    }

    @OnClick(R.id.et_height)
    void changeHeight() {
        mHeightList = new ArrayList<>();
        // Heights "100" to "230" (131 entries); the picker always starts at "0" rather than at the
        // current value.
        for (int i = 100; i < 231; i++) {
            mHeightList.add(i + "");
        }
        mHeightPickerView = new HeightPickerView(mContext, mHeightList, mGender, "0");
        mHeightPickerView.setCyclic(false);
        mHeightPickerView.setBaseBackground(getResources().getColor(R.color.transparent));
        mHeightPickerView.setCancelable(true);
        mHeightPickerView.setOnGenderSelectListener(new HeightPickerView.OnHeightSelectListener() {
            @Override
            public void onHeightSelect(String height) {
                // Stored as e.g. "170cm", which submitInfo strips and parses back to 170.0.
                mEtHeight.setText(height+"cm");
                if (!StringHelper.isEmpty(mEtNickname.getText().toString()) && !StringHelper.isEmpty(mEtBirthDate.getText().toString())
                                && !StringHelper.isEmpty(mEtWeight.getText().toString())) {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.color.bg_btn_black));
                }
            }
        });
        mHeightPickerView.show();
    }

    @OnClick(R.id.et_weight)
    void changeWeight() {
        mWeightList = new ArrayList<>();
        // Weights "10" to "299" (290 entries), also starting at "0".
        for (int i = 10; i < 300; i++) {
            mWeightList.add(i + "");
        }
        mWeightPickerView = new WeightPickerView(mContext, mWeightList, mGender, "0");
        mWeightPickerView.setCyclic(false);
        mWeightPickerView.setBaseBackground(getResources().getColor(R.color.transparent));
        mWeightPickerView.setCancelable(true);
        mWeightPickerView.setOnWeightSelectListener(new WeightPickerView.OnWeightSelectListener() {
            @Override
            public void onWeightSelect(String weight) {

                // Stored as e.g. "60kg", parsed back to 60.0 in submitInfo.
                mEtWeight.setText(weight+"kg");
                if (!StringHelper.isEmpty(mEtNickname.getText().toString()) && !StringHelper.isEmpty(mEtHeight.getText().toString())
                                && !StringHelper.isEmpty(mEtBirthDate.getText().toString())) {
                    mBtnSubmint.setBackground(getResources().getDrawable(R.color.bg_btn_black));
                }
            }
        });
        mWeightPickerView.show();
    }

    @OnClick(R.id.fl_head_portrait)
    void changeHeadPortrait() {

        // Builds a cropping selector with a camera option, white bars and output path
        // "/DCIM/loho". The chosen image is not shown here; setHeadPortrait is the public entry
        // for displaying a selected file.
        imageConfig = new ImageConfig.Builder(new PicassoLoader()).setStatusBarColor(getResources().getColor(R.color.white))
                        .setToolbarColor(getResources().getColor(R.color.white)).setToolbarTextColor(getResources().getColor(R.color.theme_primary_text))

                        .crop().showCamera().setOutputPath("/DCIM/loho").setRequestCode(REQUEST_CODE).build();

        ImageSelector.open(mContext, imageConfig);
    }

    public void setHint(PersonalInfo info) {
        // Reveals the hint and fills age, height and weight; height and weight get the unit
        // suffixes that submitInfo later strips.
        mTvHint.setVisibility(VISIBLE);
        mEtBirthDate.setText(info.userInfo.age);
        mEtHeight.setText(info.userInfo.bodyHeight+"cm");
        mEtWeight.setText(info.userInfo.bodyWeight+"kg");
    }

    public void setContent(PersonalInfo info) {

        // Only non-empty avatar and nickname values overwrite what is shown; setting the nickname
        // also fires the nickname watcher.
        if(StringHelper.isNotEmpty(info.userInfo.headPortrait)){
            ImageDisplayHelper.displayImage(info.userInfo.headPortrait, R.mipmap.ic_my, mIvHead);
        }

        if(StringHelper.isNotEmpty(info.userInfo.nickname)) {
            mEtNickname.setText(info.userInfo.nickname);
        }

    }

    @OnClick(R.id.btn_submint)
    void submitInfo() {

        // Nothing is built unless checkError passes and a listener is set. For example, "25岁",
        // "170cm" and "60kg" become age 25, height 170.0 and weight 60.0.
        if(checkError() && mOnSubmitClickListener != null) {
            UserParams params = new UserParams();
            params.nickname = mEtNickname.getText().toString();
            params.age = Integer.valueOf(mEtBirthDate.getText().toString().replace("岁", ""));
            params.bodyHeight = Double.valueOf(mEtHeight.getText().toString().replace("cm",""));
            params.bodyWeight = Double.valueOf(mEtWeight.getText().toString().replace("kg",""));
            mOnSubmitClickListener.setSubmitOnClick(params);
        }

    }


    private boolean checkError() {
        // Checks run in order and only the first failure is toasted; the method returns true only
        // if every check passes. The nickname must be 1 to 16 characters, so a 17-character name
        // fails, and its trimmed text must pass StringHelper.isValidNickname.
        boolean flag = false;
        if (StringHelper.isEmpty(mEtNickname.getText().toString())) {
            ToastHelper.show("请输入昵称");
        } else if (StringHelper.isEmpty(mEtBirthDate.getText().toString())) {
            ToastHelper.show("请输入生日");
        } else if (StringHelper.isEmpty(mEtHeight.getText().toString())) {
            ToastHelper.show("请输入身高");
        } else if (StringHelper.isEmpty(mEtWeight.getText().toString())) {
            ToastHelper.show("请输入体重");
        } else if (!(mEtNickname.getText().length() > 0 && mEtNickname.getText().length() <= 16)) {
            ToastHelper.show("昵称长度不能少于32个字符");
        } else if (!StringHelper.isValidNickname(mEtNickname.getText().toString().trim())) {
            ToastHelper.show("昵称含有非法字符");
        } else
            flag = true;
        return flag;
    }


    /**
     * Set through setOnSubmitListener; while it is null, submitInfo does nothing.
     */
    private OnSubmitClickListener mOnSubmitClickListener;

    public void setOnSubmitListener(OnSubmitClickListener listener) {
        mOnSubmitClickListener = listener;
    }


}
