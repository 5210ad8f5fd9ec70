/*
 * Binds the views of PersonalInfoActivity by id and connects each clickable row to its handler,
 * then releases everything on unbind. The constructor looks up each required view in source and
 * casts it to the field's type. It gives the six clickable views a DebouncingOnClickListener that
 * calls the matching activity method. Those views are kept in fields so unbind can detach their
 * listeners. unbind nulls the activity's view fields and the kept views, and a second call throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and a later unbind uses that to detect a
     * repeat call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View headPortraitView;
    private View nicknameView;
    private View genderView;
    private View heightView;
    private View birthdateView;
    private View weightView;

    @UiThread
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fl_head_portrait, "field 'mFlHeadPortrait' and method 'changeHeadPortrait'");
        target.mFlHeadPortrait = Utils.castView(view, R.id.fl_head_portrait, "field 'mFlHeadPortrait'", FrameLayout.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeHeadPortrait();
            }
        });
        // Views without a click handler are found and type-checked in one step.
        target.mIvPersonPic = Utils.findRequiredViewAsType(source, R.id.iv_person_pic, "field 'mIvPersonPic'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'mLlNickname' and method 'goAlertName'");
        target.mLlNickname = Utils.castView(view, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goAlertName();
            }
        });
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'changeGender'");
        target.mLlGender = Utils.castView(view, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeGender();
            }
        });
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_height, "field 'mLlHeight' and method 'changeHeight'");
        target.mLlHeight = Utils.castView(view, R.id.ll_height, "field 'mLlHeight'", LinearLayout.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeHeight();
            }
        });
        target.mTvBirthdate = Utils.findRequiredViewAsType(source, R.id.tv_birthdate, "field 'mTvBirthdate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthdate, "field 'mLlBirthdate' and method 'changeBirthDate'");
        target.mLlBirthdate = Utils.castView(view, R.id.ll_birthdate, "field 'mLlBirthdate'", LinearLayout.class);
        birthdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeBirthDate();
            }
        });
        target.mTvUploadHead = Utils.findRequiredViewAsType(source, R.id.tv_upload_head, "field 'mTvUploadHead'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight, "field 'mLlWeight' and method 'changeWeight'");
        target.mLlWeight = Utils.castView(view, R.id.ll_weight, "field 'mLlWeight'", LinearLayout.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeWeight();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlHeadPortrait = null;
        target.mIvPersonPic = null;
        target.mTvNickname = null;
        target.mLlNickname = null;
        target.mTvGender = null;
        target.mLlGender = null;
        target.mTvHeight = null;
        target.mLlHeight = null;
        target.mTvBirthdate = null;
        target.mLlBirthdate = null;
        target.mTvUploadHead = null;
        target.mTvWeight = null;
        target.mLlWeight = null;

        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        birthdateView.setOnClickListener(null);
        birthdateView = null;
        weightView.setOnClickListener(null);
        weightView = null;

        this.target = null;
    }
}
