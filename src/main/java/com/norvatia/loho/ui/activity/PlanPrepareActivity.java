/*
 * Shows a plan's preparation screen and lets the user join the plan on a chosen start day. The
 * plan id arrives in the "data" extra and is stored by handleIntent. initData then asks the
 * presenter for preparation details, which come back through preprreResult to fill the labels and
 * preselect a start day. Tapping the start-time label opens a picker that rewrites that label, and
 * the start button turns the label into a timestamp and calls joinPlan. When jojnResult arrives,
 * the screen posts plan and drink refresh events and closes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.SignatureHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.event.RefreshDrinkEvent;
import com.norvatia.loho.event.RefreshPlanEvent;
import com.norvatia.loho.presenter.PlanPreparePresenter;
import com.norvatia.loho.ui.widget.DatePicker.PlanTimePickerView;
import com.norvatia.net.bean.PlanPrepareBean;
import com.norvatia.net.mvp.PlanPrepareContract;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlanPrepareActivity extends BasePresenterActivity implements PlanPrepareContract.View {
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_start_suggestion)
    TextView mTvStartSuggestion;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_assess_suggest)
    TextView mTvAssessSuggest;
    @BindView(R.id.tv_weight_change_des)
    TextView mTvWeightChangeDes;
    @BindView(R.id.tv_weight_change)
    TextView mTvWeightChange;
    @BindView(R.id.tv_recom_calories)
    TextView mTvRecomCalories;
    @BindView(R.id.tv_recom_calories_diff)
    TextView mTvRecomCaloriesDiff;
    @BindView(R.id.btn_start_plan)
    Button mBtnStartPlan;

    /**
     * Read from the "data" extra, -1 when that extra is absent, and passed unchanged to both
     * presenter calls.
     */
    private int planId;
    private ArrayList<String> dayOptions;
    private PlanTimePickerView timePicker;


    @Override
    public IBasePresenter createPresenter() {
        return createPlanPreparePresenter();
    }

    /**
     * The id must go under the same "data" key that handleIntent reads.
     */
    public static void start(Context context, int planId) {
        Intent intent = new Intent(context, PlanPrepareActivity.class);
        intent.putExtra("data", planId);
        context.startActivity(intent);
    }

    public PlanPreparePresenter createPlanPreparePresenter() {
        return new PlanPreparePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plan_prepare;
    }

    @Override
    protected void handleIntent(Intent intent) {
        planId = intent.getIntExtra("data", -1);
    }


    /**
     * Only sends the request; the labels stay unfilled until the presenter calls preprreResult.
     */
    @Override
    protected void initData() {
        ((PlanPreparePresenter) presenter).prepareJoinPlan(planId);
    }


    @OnClick(R.id.tv_start_time)
    void selectTime(){
        // Rebuilt on every tap, so the picker always offers exactly these three labels. The
        // label's current text is handed to the picker as its starting selection.
        dayOptions = new ArrayList<>();
        dayOptions.add("今天");
        dayOptions.add("明天");
        dayOptions.add("后天");
        timePicker = new PlanTimePickerView(this, dayOptions, mTvStartTime.getText().toString());

        timePicker.setCyclic(false);
        timePicker.setBaseBackground(getResources().getColor(R.color.transparent));
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new PlanTimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String date) {
                mTvStartTime.setText(date);
            }
        });
        //弹出时间选择器
        timePicker.show();
    }

    @OnClick(R.id.btn_start_plan)
    void startPlan(){
        // Maps the label text to a start time. The first label gives the current timestamp t, the
        // second gives t + DAY_MILLIS, and any other text, the third label included, gives t + 2 *
        // DAY_MILLIS. The 2L keeps that product in long arithmetic.
        if("今天".equals(mTvStartTime.getText().toString())) {
            ((PlanPreparePresenter) presenter).joinPlan(planId, SignatureHelper.getTimestamp());
        }else if("明天".equals(mTvStartTime.getText().toString())){
            ((PlanPreparePresenter) presenter).joinPlan(planId, SignatureHelper.getTimestamp() + DateHelper.DAY_MILLIS);
        }else{
            ((PlanPreparePresenter) presenter).joinPlan(planId, SignatureHelper.getTimestamp() + DateHelper.DAY_MILLIS * 2L);
        }
    }



    @Override
    public void preprreResult(PlanPrepareBean bean) {
        // An empty planSuggestion preselects the first label and hides the suggestion. Otherwise
        // the second label is preselected and the suggestion is shown, so startPlan defaults to
        // one day later.
        if(StringHelper.isEmpty(bean.planSuggestion)){
            mTvStartTime.setText("今天");
            mTvStartSuggestion.setVisibility(View.GONE);
        }else{
            mTvStartTime.setText("明天");
            mTvStartSuggestion.setVisibility(View.VISIBLE);
            mTvStartSuggestion.setText(bean.planSuggestion);
        }
        mTvWeight.setText(String.valueOf(bean.bodyWeight));
        mTvHeight.setText(String.valueOf(bean.bodyHeight));
        mTvWeightChangeDes.setText(bean.weightChangeDesc);
        mTvWeightChange.setText(bean.weightChange);
        mTvRecomCalories.setText(bean.recomCalories);
        mTvRecomCaloriesDiff.setText(bean.recomCaloriesDiff);
    }

    @Override
    public void jojnResult() {
        // Both events go to the default EventBus before finish, so listening screens can reload
        // plan and drink data.
        EventBus.getDefault().post(new RefreshPlanEvent());
        EventBus.getDefault().post(new RefreshDrinkEvent());
        finish();
    }

}
