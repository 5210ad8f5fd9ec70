/*
 * Shows an AlertDialog with three actions: close, record by self, and connect a mirror.
 * Construction inflates a layout, binds its views and clicks through ButterKnife, and sets it as
 * the dialog's view. Close only dismisses. Record by self calls the listener from
 * setOnRecordListener and then dismisses. Connect mirror starts ScannerMirrorActivity from the
 * stored context and leaves the dialog open.
 */
package com.norvatia.loho.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.zxing.ScannerMirrorActivity;

/**
 * 自定义弹窗
 */

public class CustomInputDialog extends AlertDialog {

    /**
     * The context given to the constructor, kept for starting the scanner activity; every
     * constructor sets it before init runs.
     */
    private Context mContext;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_by_self)
    TextView mTvBySelf;
    @BindView(R.id.tv_by_mirror)
    TextView mTvByMirror;

    private OnRecordClickListener mOnRecordClicklistener;

    public CustomInputDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    protected CustomInputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    protected CustomInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * Each constructor runs this after super(); the layout is inflated with no parent, then fields
     * and clicks are bound against rootView before it is handed to setView.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_select, null, false);
        ButterKnife.bind(this, rootView);
        setView(rootView);
    }

    @OnClick(R.id.iv_close)
    void doClose() {
        dismiss();
    }

    @OnClick(R.id.tv_by_self)
    void recordBySelf() {
        // With no listener set the click does nothing and the dialog stays open; with one set, the
        // listener runs first and the dialog is dismissed after.
        if (null != mOnRecordClicklistener) {
            mOnRecordClicklistener.onRecordClickListener();
            dismiss();
        }
    }

    @OnClick(R.id.tv_by_mirror)
    void connectMirror() {
        // Started from the construction context; this handler does not dismiss the dialog.
        mContext.startActivity(new Intent(mContext, ScannerMirrorActivity.class));
    }

    public void setOnRecordListener(OnRecordClickListener onRecordClicklistener) {
        mOnRecordClicklistener = onRecordClicklistener;
    }

    /**
     * Callback run from the record-by-self click, just before the dialog dismisses itself.
     */
    public interface OnRecordClickListener {
        void onRecordClickListener();
    }
}
