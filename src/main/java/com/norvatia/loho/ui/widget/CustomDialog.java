/*
 * Collects up to four body measurements in an alert dialog and passes them to a listener. init
 * inflates the layout and binds its views. Tapping one of the four labels first resets every row
 * through recoverView, then shows that label's input row and highlights the label. On confirm,
 * doAffirm closes the dialog when all inputs are empty. Otherwise checkError validates each filled
 * input, and only when every check passes and a listener is set does checkText parse the values
 * into a BodyInfoParams for the listener. The four Double fields keep the last parsed values from
 * one confirm to the next.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.ui.activity.DataSpecificationActivity;
import com.norvatia.net.params.BodyInfoParams;

public class CustomDialog extends AlertDialog {

    /**
     * Context given to the constructor; used for colour lookups and to start the query activity.
     */
    private Context mContext;
    @BindView(R.id.tv_input_hint)
    TextView mTvInputHint;
    @BindView(R.id.et_body_weight)
    EditText mEtBodyWeight;
    @BindView(R.id.ll_body_weight)
    LinearLayout mLlBodyWeight;
    @BindView(R.id.et_body_bust)
    EditText mEtBodyBust;
    @BindView(R.id.ll_body_bust)
    LinearLayout mLlBodyBust;
    @BindView(R.id.et_body_waist)
    EditText mEtBodyWaist;
    @BindView(R.id.ll_body_waist)
    LinearLayout mLlBodyWaist;
    @BindView(R.id.et_body_hipline)
    EditText mEtBodyHipline;
    @BindView(R.id.ll_body_hipline)
    LinearLayout mLlBodyHipline;
    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.tv_body_bust)
    TextView mTvBodyBust;
    @BindView(R.id.tv_body_waist)
    TextView mTvBodyWaist;
    @BindView(R.id.tv_body_hipline)
    TextView mTvBodyHipline;
    @BindView(R.id.iv_query)
    ImageView mIvQuery;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_affirm)
    TextView mTvAffirm;
    /**
     * Last values parsed by checkText; each stays null until its input is parsed once. An input
     * left empty on a later confirm keeps the value stored earlier.
     */
    public Double bodyWeight;
    public Double bodyBust;
    public Double bodyWaist;
    public Double bodyHipline;

    /**
     * Does nothing while the weight field is null. Otherwise the field is made focusable and given
     * focus first, because showSoftInput opens the keyboard for the view that holds focus.
     */
    public void showKeyboard() {
        if (mEtBodyWeight != null) {
            //设置可获得焦点
            mEtBodyWeight.setFocusable(true);
            mEtBodyWeight.setFocusableInTouchMode(true);
            //请求获得焦点
            mEtBodyWeight.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mEtBodyWeight.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEtBodyWeight, 0);
        }
    }

    /**
     * Every constructor stores the context and calls init, so the content view exists whichever
     * constructor the caller uses.
     */
    public CustomDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public CustomDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * Inflated with no parent because setView attaches it. Binding must come before any click
     * handler or showKeyboard runs, since they all read the bound fields. setView runs before the
     * dialog is shown, so AlertDialog uses this layout as its body.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_body_info, null, false);
        ButterKnife.bind(this, view);
        setView(view);
    }

    /**
     * recoverView runs first to hide every row and grey every label; then only this label gets the
     * highlight colour and its row is shown. Reversing the order would hide the row just shown.
     * The bust, waist and hipline handlers follow the same steps.
     */
    @OnClick(R.id.tv_body_weight)
    void changeBodyWeight() {

        mTvInputHint.setText("请输入您的体重");
        recoverView();
        mTvBodyWeight.setTextColor(mContext.getResources().getColor(R.color.theme_yellow_text));
        mLlBodyWeight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_body_bust)
    void changeBodyBust() {
        mTvInputHint.setText("请输入您的胸围");
        recoverView();
        mTvBodyBust.setTextColor(mContext.getResources().getColor(R.color.theme_yellow_text));
        mLlBodyBust.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_body_waist)
    void changeBodyWaist() {
        mTvInputHint.setText("请输入您的腰围");
        recoverView();
        mTvBodyWaist.setTextColor(mContext.getResources().getColor(R.color.theme_yellow_text));
        mLlBodyWaist.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_body_hipline)
    void changeBodyHipline() {
        mTvInputHint.setText("请输入您的臀围");
        recoverView();
        mTvBodyHipline.setTextColor(mContext.getResources().getColor(R.color.theme_yellow_text));
        mLlBodyHipline.setVisibility(View.VISIBLE);
    }

    /**
     * Closes without calling the listener.
     */
    @OnClick(R.id.tv_cancel)
    void doCancel() {
        dismiss();
    }

    /**
     * With all four inputs empty the dialog just closes, and the listener is not called. Otherwise
     * the dialog stays open when checkError fails (it has already shown a toast) or when no
     * listener is set. Values are parsed, delivered and the dialog closed only when the check
     * passes and a listener is present.
     */
    @OnClick(R.id.tv_affirm)
    void doAffirm() {
        if (StringHelper.isEmpty(mEtBodyWeight) && StringHelper.isEmpty(mEtBodyBust) && StringHelper.isEmpty(mEtBodyWaist)
                && StringHelper.isEmpty(mEtBodyHipline)) {
            dismiss();
        } else {
            if (checkError()) {
                if (mOnAffirmClickListener != null) {
                    mOnAffirmClickListener.setAffirmOnClick(checkText());
                    dismiss();
                }
            }
        }
    }

    /**
     * Parses each non-empty input into its Double field, then copies all four fields into a new
     * BodyInfoParams. It runs only after checkError passed, so every non-empty input has already
     * parsed once. Example: on first use, weight "62.5" with the others empty gives bodyWeight
     * 62.5 and null for the rest.
     */
    private BodyInfoParams checkText() {

        if (!StringHelper.isEmpty(mEtBodyWeight)) {
            bodyWeight = Double.valueOf(mEtBodyWeight.getText().toString());
        }
        if (!StringHelper.isEmpty(mEtBodyBust)) {
            bodyBust = Double.valueOf(mEtBodyBust.getText().toString());
        }
        if (!StringHelper.isEmpty(mEtBodyWaist)) {
            bodyWaist = Double.valueOf(mEtBodyWaist.getText().toString());
        }

        if (!StringHelper.isEmpty(mEtBodyHipline)) {
            bodyHipline = Double.valueOf(mEtBodyHipline.getText().toString());
        }

        BodyInfoParams bodyInfoParams = new BodyInfoParams();
        bodyInfoParams.bodyBust = bodyBust;
        bodyInfoParams.bodyWeight = bodyWeight;
        bodyInfoParams.bodyWaist = bodyWaist;
        bodyInfoParams.bodyHipline = bodyHipline;
        return bodyInfoParams;
    }

    /**
     * Opens DataSpecificationActivity from the dialog's context; the dialog stays open.
     */
    @OnClick(R.id.iv_query)
    void goQuery() {
        DataSpecificationActivity.start(mContext);
    }

    /**
     * Hides every input row and sets every label to the secondary text colour. INVISIBLE rather
     * than GONE keeps each row's space, so the layout does not shift between selections.
     */
    private void recoverView() {
        mLlBodyWeight.setVisibility(View.INVISIBLE);
        mLlBodyBust.setVisibility(View.INVISIBLE);
        mLlBodyWaist.setVisibility(View.INVISIBLE);
        mLlBodyHipline.setVisibility(View.INVISIBLE);

        mTvBodyBust.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text));
        mTvBodyWeight.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text));
        mTvBodyWaist.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text));
        mTvBodyHipline.setTextColor(mContext.getResources().getColor(R.color.theme_secondary_text));
    }

    /**
     * Checks the filled inputs in the order weight, bust, waist, hipline; each must parse and lie
     * within 10 to 300 inclusive. The first out-of-range input shows one toast and ends the chain.
     * Text that fails to parse lands in the catch with the same toast. In both cases the result
     * stays false. Examples: "9.5" fails as below 10, "300" passes, "300.1" fails, "1e2" parses to
     * 100 and passes, "abc" throws and fails.
     */
    private boolean checkError() {
        boolean isPass = false;
        try {
        if (!StringHelper.isEmpty(mEtBodyWeight)
                && (Double.valueOf(mEtBodyWeight.getText().toString()) < 10.0f
                || Double.valueOf(mEtBodyWeight.getText().toString()) > 300)) {
            ToastHelper.show("您输入的数值异常,请重新输入!");

        } else if (!StringHelper.isEmpty(mEtBodyBust)
                && (Double.valueOf(mEtBodyBust.getText().toString()) < 10.0f
                || Double.valueOf(mEtBodyBust.getText().toString()) > 300)) {
            ToastHelper.show("您输入的数值异常,请重新输入!");

        } else if (!StringHelper.isEmpty(mEtBodyWaist)
                && (Double.valueOf(mEtBodyWaist.getText().toString()) < 10.0f
                || Double.valueOf(mEtBodyWaist.getText().toString()) > 300)) {
            ToastHelper.show("您输入的数值异常,请重新输入!");

        } else if (!StringHelper.isEmpty(mEtBodyHipline)
                && (Double.valueOf(mEtBodyHipline.getText().toString()) < 10.0f
                || Double.valueOf(mEtBodyHipline.getText().toString()) > 300)) {
            ToastHelper.show("您输入的数值异常,请重新输入!");

        } else {
            isPass = true;
        }
        } catch (NumberFormatException e) {
            ToastHelper.show("您输入的数值异常,请重新输入!");
        }
        return isPass;
    }

    /**
     * Receives the parsed measurements; while it is null, a confirm with input never closes the
     * dialog.
     */
    private OnAffirmClickListener mOnAffirmClickListener;

    public void setOnAffirmListener(OnAffirmClickListener onAffirmClickListener) {
        this.mOnAffirmClickListener = onAffirmClickListener;
    }

    /**
     * Called once per successful confirm. Any measurement with no parsed value so far is null in
     * the params.
     */
    public interface OnAffirmClickListener {

        void setAffirmOnClick(BodyInfoParams bodyInfoParams);
    }
}
