/*
 * Base for one detail page of a data category. It reads "type" and "index" from its arguments,
 * asks a DataDetailPresenter for the matching body data, and leaves onResult to subclasses, which
 * call setupChart. From the chart a user can open an input dialog. Confirming a valid number sends
 * it through the presenter, and onUpdateResult then reloads the same data. The two static flags
 * are shared by every detail page.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.DataDetailPresenter;
import com.norvatia.loho.ui.widget.chart.ChartView;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.mvp.DataDetailContract;
import com.norvatia.net.params.BodyInfoParams;

/**
 * 首页——数据板块——各详情页的基类
 */

public abstract class BaseDetailFragment extends BasePresenterFragment implements View.OnClickListener, ChartView.ShowDialogListener, DataDetailContract.View {
    public static boolean sCanRecordToday;
    /**
     * When false, showDialog only shows a toast and never builds the dialog.
     */
    public static boolean sCanEditBody; // 为 false 时不弹出录入框
    protected int dataType; // 数据类型,对应tab位置
    protected int dataIndex; // 数据分类标识

    @Override protected void initData() {
        dataType = getArguments().getInt("type", 0);
        dataIndex = getArguments().getInt("index", 0);
    }

    /**
     * The presenter's table is indexed by category, then by tab, so both argument values must lie
     * within its bounds.
     */
    @Override protected void loadData() {
        ((DataDetailPresenter) presenter).getBodyData(((DataDetailPresenter) presenter).bodyDataGroups[dataIndex][dataType]);
    }

    @Override protected void initViews() {
    }

    @Override public BasePresenter createPresenter() {
        return newPresenter();
    }

    public DataDetailPresenter newPresenter() {
        return new DataDetailPresenter(this);
    }

    /**
     * 初始化图形控件
     *
     * @param tvAvg    平均值
     * @param tvMinMax 最大值、最小值
     */
    protected void setupChart(ChartView chartView, BodyDetails bodyDetails, TextView tvAvg, TextView tvMinMax) {
        // Whether the chart offers adding a value, and under which name, follows from the category
        // and the tab.
        chartView.setShowAdd(isAddable(), getMeasureName());
        chartView.setData(bodyDetails.statisticsByDay, bodyDetails.statisticsByWeek, bodyDetails.statisticsByMonth, tvAvg, tvMinMax);
        chartView.setShowDialogListener(this);
    }

    /**
     * Worked cases: index 1 with any tab gives true, and index 0 with tab 0 gives true. Index 0
     * with tab 1, or index 2 with any tab, gives false.
     */
    protected boolean isAddable() {
        // 分类1的各项,以及分类0的第一项可手动录入
        return dataIndex == 1
                || (dataIndex == 0 && dataType == 0);
    }

    /**
     * 获取测量项名称
     */
    protected String getMeasureName() {
        String measureName = "";
        // There is no case for other indexes, so index 2 returns an empty string.
        switch (dataIndex) {
            case 0:
                if (dataType == 0) {
                    measureName = "体重";
                    break;
                }
                // 其余项按分类1处理
            case 1:
                // Also reached from index 0 when its tab is not 0. So index 0 with tab 1 gets the
                // same name as index 1 with tab 1, and tabs above 2 leave the name empty.
                if (dataType == 0) {
                    measureName = "胸围";
                } else if (dataType == 1) {
                    measureName = "腰围";
                } else if (dataType == 2) {
                    measureName = "臀围";
                }
                break;
        }
        return measureName;
    }

    @Override public void showDialog(String date) {
        if (!sCanEditBody) {
            ToastHelper.show("今天已经测试过啦，请明天再记录");
            return;
        }
        // A new dialog is built on each call; its confirm and cancel buttons route to this
        // fragment's onClick.
        View dialogView = View.inflate(getContext(), R.layout.dialog_put_date, null);
        TextView tvInputHint = (TextView) dialogView.findViewById(R.id.tv_input_hint);
        tvInputHint.setText(String.format(getString(R.string.text_record_data), date));
        TextView tvUnit = (TextView) dialogView.findViewById(R.id.tv_unit);
        // Category 0 values are entered in kilograms, and any other category in centimetres.
        tvUnit.setText(dataIndex == 0 ? "kg" : "cm");
        // Kept in a field so that onClick, isInputValid and buildBodyParams all read the latest
        // dialog's input.
        inputEditText = (EditText) dialogView.findViewById(R.id.et_body_weight);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inputDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        inputDialog.show();
        // Focus and the soft keyboard are requested 200 ms after the dialog is shown. The Handler
        // runs the task on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                requestInputFocus();
            }
        }, 200);

    }

    public void requestInputFocus() {
        if (inputEditText != null) {
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputEditText, 0);
        }
    }

    private AlertDialog inputDialog;
    private EditText inputEditText;

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Invalid input leaves the dialog open. Empty text does nothing and shows no
                // toast, while an out-of-range number has already shown a toast in
                // isBodyDataValid.
                if (inputDialog != null && inputDialog.isShowing()
                        && isInputValid()) {
                    ((DataDetailPresenter) presenter).setBodyInfoBySelf(buildBodyParams());
                    // The dialog closes only after the value has been handed to the presenter.
                    inputDialog.dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                break;
        }
    }

    private boolean isInputValid() {
        // The checks stop at the first failure, so only non-empty text reaches the range check.
        return inputEditText != null &&
                !StringHelper.isEmpty(inputEditText.getText().toString())
                && isBodyDataValid();
    }

    /**
     * 判断数据是否合理,并进行提示
     */
    private boolean isBodyDataValid() {
        boolean isValid = false;
        Double inputValue;
        try {
            inputValue = Double.valueOf(inputEditText.getText().toString());
        } catch (NumberFormatException e) {
            inputValue = null;
        }
        // Accepted values run from 10 to 300 inclusive, in either unit. "9.5" and "301" fail, "10"
        // and "300" pass, and text that does not parse becomes null and fails.
        if (inputValue == null || inputValue < 10 || inputValue > 300) {
            ToastHelper.show("您输入的数值异常,请重新输入!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    protected BodyInfoParams buildBodyParams() {
        BodyInfoParams params = new BodyInfoParams();
        if (inputEditText != null) {
            // The trimmed input text is passed together with the category and the tab; without an
            // input field the params are returned unset.
            params.setDate(inputEditText.getText().toString().trim(), dataIndex, dataType);
        }
        return params;
    }

    /**
     * After the presenter reports the update, the page reloads its data so the chart reflects the
     * new value.
     */
    @Override public void onUpdateResult(CompleteBodyBean bodyBean) {
        loadData();
    }
}
