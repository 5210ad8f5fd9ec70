/*
 * Runs a three-step first-login wizard: a gender panel, then a sport-habit panel, then a user-info
 * form. The step field holds 0, 1 or 2 to mark which panel is in front. Each panel's click
 * callback stores its choice and animates its own panel out; when that animation ends, it brings
 * in the next panel and advances step. Back navigation walks the same steps in reverse without
 * animation. Saved profile data is requested at start, arrives in onResult and fills the form when
 * the third step opens; submitting either uploads the chosen photo first, finishing in
 * getTokenResult, or saves at once, and onUploadResult then opens HomeActivity and closes this
 * screen.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.presenter.UploadUserInfoPresenter;
import com.norvatia.loho.ui.widget.firstLogin.AnimationLinearLayout;
import com.norvatia.loho.ui.widget.firstLogin.GenderView;
import com.norvatia.loho.ui.widget.firstLogin.SportHabitView;
import com.norvatia.loho.ui.widget.firstLogin.UserInfoView;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.mvp.UploadUserInfoContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.UserParams;

import java.util.List;

public class FirstLoginActivity extends BasePresenterActivity
        implements GenderView.OnGenderClickListener,
        SportHabitView.OnHabitClickListener,
        UserInfoView.OnSubmitClickListener,
        UploadUserInfoContract.View {

    @BindView(R.id.content_gender)
    GenderView mContentGender;
    @BindView(R.id.content_sport_habit)
    SportHabitView mContentSportHabit;
    @BindView(R.id.content_user_info)
    UserInfoView mContentUserInfo;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private PersonalInfo personalInfo;

    /**
     * Current wizard step: 0 gender, 1 sport habit, 2 user info. It advances only when a hide
     * animation ends, so a back press during the animation still sees the previous step.
     */
    public int step = 0;
    private int gender;
    private int sportHabit;

    /**
     * Path of the photo picked in onActivityResult; when it is null or empty, setSubmitOnClick
     * skips the photo upload.
     */
    private String headPortraitPath;

    /**
     * Replaced with the form's params in setSubmitOnClick; gender and motorHabit are copied in
     * just before each save.
     */
    private UserParams userParams = new UserParams();

    /**
     * The casts to UploadUserInfoPresenter elsewhere depend on this returning that presenter type.
     */
    @Override
    public IBasePresenter createPresenter() {
        return createUploadPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FirstLoginActivity.class));
    }

    public UploadUserInfoPresenter createUploadPresenter() {
        return new UploadUserInfoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_login;
    }

    @Override
    protected void initData() {
        mContentGender.setOnGenderListener(this);
        mContentSportHabit.setOnHabitListener(this);
        mContentUserInfo.setOnSubmitListener(this);

        ((UploadUserInfoPresenter) presenter).getUserInfo();

        // The profile request above answers through onResult. The gender panel is shown 100 ms
        // later from a Handler on this thread's looper rather than directly inside initData.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mContentGender.setViewVisible();
            }
        }, 100);
    }

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // At step 2, any open age, weight or height picker is dismissed and cleared before the
        // form is hidden. At step 0 nothing happens, so the back key does not leave this screen.
        if (step == 2) {
            if (mContentUserInfo.mAgePickerView != null) {
                mContentUserInfo.mAgePickerView.dismiss();
                mContentUserInfo.mAgePickerView = null;
            }

            if (mContentUserInfo.mWeightPickerView != null) {
                mContentUserInfo.mWeightPickerView.dismiss();
                mContentUserInfo.mWeightPickerView = null;
            }

            if (mContentUserInfo.mHeightPickerView != null) {
                mContentUserInfo.mHeightPickerView.dismiss();
                mContentUserInfo.mHeightPickerView = null;
            }

            mContentUserInfo.setViewWithoutAnimation(View.GONE);
            mContentSportHabit.setViewWithoutAnimation(View.VISIBLE);
            step = 1;
        } else if (step == 1) {
            mContentSportHabit.setViewWithoutAnimation(View.GONE);
            mContentGender.setViewWithoutAnimation(View.VISIBLE);
            step = 0;
            mIvBack.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up button gets the same reverse-step handling as onBackPressed and always
        // reports the event as handled.
        if (id == android.R.id.home) {
            if (step == 2) {
                if (mContentUserInfo.mPickerView != null) {
                    mContentUserInfo.mPickerView.dismiss();
                    mContentUserInfo.mPickerView = null;
                }

                if (mContentUserInfo.mWeightPickerView != null) {
                    mContentUserInfo.mWeightPickerView.dismiss();
                    mContentUserInfo.mWeightPickerView = null;
                }

                if (mContentUserInfo.mHeightPickerView != null) {
                    mContentUserInfo.mHeightPickerView.dismiss();
                    mContentUserInfo.mHeightPickerView = null;
                }

                mContentUserInfo.setViewWithoutAnimation(View.GONE);
                mContentSportHabit.setViewWithoutAnimation(View.VISIBLE);
                step = 1;
            } else if (step == 1) {
                mContentSportHabit.setViewWithoutAnimation(View.GONE);
                mContentGender.setViewWithoutAnimation(View.VISIBLE);
                step = 0;
                mIvBack.setVisibility(View.INVISIBLE);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setGenderOnClick(int item) {
        gender = item;
        mContentUserInfo.setGender(item);
        // The gender reaches the form at once, but step becomes 1 and the back icon appears only
        // after the hide animation ends.
        mContentGender.setViewGone(new AnimationLinearLayout.AnimationListener() {
            @Override
            public void onAnimationEnd(View view) {
                view.setVisibility(View.GONE);
                mContentSportHabit.setViewVisible();
                step = 1;

                mIvBack.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setHabitOnClick(int item) {
        // Unlike the gender step, the back icon is shown right away, before the hide animation
        // finishes.
        mIvBack.setVisibility(View.VISIBLE);
        sportHabit = item;
        mContentSportHabit.setViewGone(new AnimationLinearLayout.AnimationListener() {
            @Override
            public void onAnimationEnd(View view) {
                view.setVisibility(View.GONE);
                // Hints are set only when dataFrom is 1. personalInfo and dataFrom stay null
                // until onResult has arrived; until then the fields are left empty.
                if (personalInfo != null) {
                    if (dataFrom == 1)
                        mContentUserInfo.setHint(personalInfo);
                    mContentUserInfo.setContent(personalInfo);
                }
                mContentUserInfo.setViewVisible();
                step = 2;
            }
        });
    }

    private static final int REQUEST_SELECT_PHOTO = 444;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // If the "select_result" list holds several paths, each is shown in turn and only the
            // last is kept for upload.
            for (String p : path) {
                headPortraitPath = p;
                mContentUserInfo.setHeadPortrait(p);
            }

        }
    }

    @Override
    public void onUploadResult() {
        HomeActivity.start(this);
        finish();
    }

    private Integer dataFrom;

    @Override
    public void onResult(PersonalInfo result) {
        // A missing dataFrom becomes 0, so the dataFrom == 1 check in setHabitOnClick never
        // unboxes null once personalInfo is set.
        if (result.userInfo.dataFrom != null) {
            dataFrom = result.userInfo.dataFrom;
        } else {
            dataFrom = 0;
        }
        this.personalInfo = result;
    }

    @Override
    public void getTokenResult(String token) {
        // Completes the photo branch of setSubmitOnClick: the returned token is stored as
        // headPortrait with the gender and habit from the first two steps, then the profile is
        // saved.
        userParams.gender = gender;
        userParams.headPortrait = token;
        userParams.motorHabit = sportHabit;
        ((UploadUserInfoPresenter) presenter).setUserInfo(userParams);
    }

    @Override
    public void setSubmitOnClick(UserParams params) {
        userParams = params;

        // With a photo chosen, its bytes are read from the file and sent with the token request,
        // and the save waits for getTokenResult. Without one, headPortrait stays as the form set
        // it and the profile is saved now.
        if (!StringHelper.isEmpty(headPortraitPath)) {
            ((UploadUserInfoPresenter) presenter).getQiniuToken(FileHelper.readBytes(headPortraitPath), "lohocloud", new BaseParams());
        } else {
            this.userParams.gender = gender;
            this.userParams.motorHabit = sportHabit;

            ((UploadUserInfoPresenter) presenter).setUserInfo(this.userParams);
        }

    }
}
