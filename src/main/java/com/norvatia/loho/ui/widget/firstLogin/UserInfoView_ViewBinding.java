/*
 * Connects the views of UserInfoView's inflated layout to its fields and click methods for
 * ButterKnife, and releases them again. The constructor looks up each id in source, casts it to
 * the field's type and stores it on target. The six clickable views also get a
 * DebouncingOnClickListener that calls the matching package-private method, and each is remembered
 * so unbind can detach it. unbind clears every field and listener and may run only once.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleImageView;

public class UserInfoView_ViewBinding<T extends UserInfoView> implements Unbinder {

    protected T target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View headPortraitView;
    private View deleteNameView;
    private View birthDateView;
    private View heightView;
    private View weightView;
    private View submitView;
    @UiThread
    public UserInfoView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with this description if the layout lacks the id, so an id, field
        // or method rename needs these lookups and strings changed together.
        View view = Utils.findRequiredView(source, R.id.fl_head_portrait, "field 'mFlHeadPortrait' and method " +
                        "'changeHeadPortrait'");
        target.mFlHeadPortrait = Utils.castView(view, R.id.fl_head_portrait, "field 'mFlHeadPortrait'",
                        FrameLayout.class);
        headPortraitView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap opens the selector once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeHeadPortrait();
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mTvUpdatedHead = Utils.findRequiredViewAsType(source, R.id.tv_updated_head, "field 'mTvUpdatedHead'",
                        TextView.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'",
                        TextInputEditText.class);

        View view2 = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'mIvDeleteName' and method " +
                        "'deleteName'");
        target.mIvDeleteName = Utils.castView(view2, R.id.iv_delete_name, "field 'mIvDeleteName'",
                        ImageView.class);
        deleteNameView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deleteName();
            }
        });

        target.mFlNickname = Utils.findRequiredViewAsType(source, R.id.fl_nickname, "field 'mFlNickname'",
                        FrameLayout.class);

        View view3 = Utils.findRequiredView(source, R.id.et_birth_date, "field 'mEtBirthDate' and method " +
                        "'changeBirthDate'");
        target.mEtBirthDate = Utils.castView(view3, R.id.et_birth_date, "field 'mEtBirthDate'",
                        TextView.class);
        birthDateView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeBirthDate();
            }
        });
        target.mFlBirthDate = Utils.findRequiredViewAsType(source, R.id.fl_birth_date, "field 'mFlBirthDate'",
                        FrameLayout.class);

        View view4 = Utils.findRequiredView(source, R.id.et_height, "field 'mEtHeight' and method 'changeHeight'");
        target.mEtHeight = Utils.castView(view4, R.id.et_height, "field 'mEtHeight'", TextView.class);
        heightView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeHeight();
            }
        });
        target.mFlHeight = Utils.findRequiredViewAsType(source, R.id.fl_height, "field 'mFlHeight'", FrameLayout.class);

        View view5 = Utils.findRequiredView(source, R.id.et_weight, "field 'mEtWeight' and method 'changeWeight'");
        target.mEtWeight = Utils.castView(view5, R.id.et_weight, "field 'mEtWeight'", TextView.class);
        weightView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeWeight();
            }
        });
        target.mFlWeight = Utils.findRequiredViewAsType(source, R.id.fl_weight, "field 'mFlWeight'", FrameLayout.class);

        View view6 = Utils.findRequiredView(source, R.id.btn_submint, "field 'mBtnSubmint' and method 'submitInfo'");
        target.mBtnSubmint = Utils.castView(view6, R.id.btn_submint, "field 'mBtnSubmint'", Button.class);
        submitView = view6;
        // Submit uses the same debouncing, so a fast double tap calls submitInfo once.
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitInfo();
            }
        });

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'mTvBaseInfo'", TextView
                        .class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulls every view field on the host; any later UserInfoView method that touches these
        // fields will meet null.
        target.mFlHeadPortrait = null;
        target.mTvUpdatedHead = null;
        target.mEtNickname = null;
        target.mIvDeleteName = null;
        target.mFlNickname = null;
        target.mEtBirthDate = null;
        target.mFlBirthDate = null;
        target.mEtHeight = null;
        target.mFlHeight = null;
        target.mEtWeight = null;
        target.mFlWeight = null;
        target.mBtnSubmint = null;
        target.mIvHead = null;
        target.mTvBaseInfo = null;
        target.mTvHint = null;
        // Each click listener holds target, so it is detached before the stored view is dropped.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        deleteNameView.setOnClickListener(null);
        deleteNameView = null;
        birthDateView.setOnClickListener(null);
        birthDateView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        this.target = null;
    }
}
