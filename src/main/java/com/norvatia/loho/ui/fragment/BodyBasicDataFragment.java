/*
 * Shows the user's latest body measurements and links them to report, history, detail,
 * mirror-scanner and manual-entry screens. Data is requested from BodyBasicDataPresenter in
 * onStart, on pull-to-refresh, after onUpdateResult and on each RefreshDataEvent. Every request
 * ends in onResult, which fills the views, or in onNetError, and both stop the refresh spinner.
 * onResult also caches editState and dataFrom, and sometimes lastRecordDate, which the click
 * handlers read later. It also writes two static flags on BaseDetailFragment.
 */
package com.norvatia.loho.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.RefreshDataEvent;
import com.norvatia.loho.presenter.BodyBasicDataPresenter;
import com.norvatia.loho.ui.activity.BodyHistoryActivity;
import com.norvatia.loho.ui.activity.DataDetailActivity;
import com.norvatia.loho.ui.activity.ReportDetailActivity;
import com.norvatia.loho.ui.fragment.dataPart.BaseDetailFragment;
import com.norvatia.loho.ui.widget.CustomDialog;
import com.norvatia.loho.ui.widget.MultiSwipeRefreshLayout;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.mvp.BodyBasicDataContract;
import com.norvatia.net.params.BodyDataParams;
import com.norvatia.net.params.BodyInfoParams;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：数据页面
 */
public class BodyBasicDataFragment extends BasePresenterFragment implements CustomDialog.OnAffirmClickListener, BodyBasicDataContract.View {


    //身材形态
    @BindView(R.id.tv_body_shape)
    TextView mTvBodyShape;
    //评分&体重变化
    @BindView(R.id.view_line)
    View mViewLine;
    //健康评分&体重变化
    @BindView(R.id.tv_health_grade)
    TextView mTvHealthGrade;
    //重 轻 斤
    @BindView(R.id.tv_kg)
    TextView mTvKg;
    //评分
    @BindView(R.id.tv_score)
    TextView mTvScore;
    //BMI
    @BindView(R.id.tv_bmi)
    TextView mTvBmi;
    //数据更新时间
    @BindView(R.id.tv_last_record_date)
    TextView mTvLastRecordDate;

    @BindView(R.id.ll_body_weight)
    LinearLayout mLlBodyWeight;
    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.ll_body_fat_rate)
    LinearLayout mLlBodyFatRate;
    @BindView(R.id.tv_body_fat_rate)
    TextView mTvBodyFatRate;
    @BindView(R.id.ll_viscera_fat_index)
    LinearLayout mLlVisceraFatIndex;
    @BindView(R.id.tv_viscera_fat_index)
    TextView mTvVisceraFatIndex;
    @BindView(R.id.ll_body_bust)
    LinearLayout mLlBodyBust;
    @BindView(R.id.tv_body_bust)
    TextView mTvBodyBust;
    @BindView(R.id.ll_body_waist)
    LinearLayout mLlBodyWaist;
    @BindView(R.id.tv_body_waist)
    TextView mTvBodyWaist;
    @BindView(R.id.ll_health_suggest)
    LinearLayout mLlHealthSuggest;

    //BIA
    @BindView(R.id.tv_body_water)
    TextView mTvBodyWater;
    @BindView(R.id.tv_protein)
    TextView mTvProtein;
    @BindView(R.id.tv_body_fat)
    TextView mTvBodyFat;
    @BindView(R.id.tv_skeleton)
    TextView mTvSkeleton;
    @BindView(R.id.tv_basal_metabolic_rate)
    TextView mTvBasalMetabolicRate;
    @BindView(R.id.ll_body_water)
    LinearLayout mLlBodyWater;
    @BindView(R.id.ll_protein)
    LinearLayout mLlProtein;
    @BindView(R.id.ll_body_fat)
    LinearLayout mLlBodyFat;
    @BindView(R.id.ll_skeleton)
    LinearLayout mLlSkeleton;
    @BindView(R.id.ll_basal_metabolic_rate)
    LinearLayout mLlBasalMetabolicRate;

    @BindView(R.id.fl_sign)
    FrameLayout mFlSign;
    @BindView(R.id.swipe_refresh_layout)
    MultiSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.login_form)
    NestedScrollView mLoginForm;
    //标准体重
    @BindView(R.id.tv_standard_weight)
    TextView mTvStandardWeight;
    @BindView(R.id.ll_standard_weight)
    LinearLayout mLlStandardWeight;
    @BindView(R.id.tv_body_hipline)
    TextView mTvBodyHipline;
    @BindView(R.id.tll_body_hipline)
    LinearLayout mTllBodyHipline;
    @BindView(R.id.iv_history_report)
    ImageView mIvHistoryReport;
    @BindView(R.id.iv_record_self)
    ImageView mIvRecordSelf;
    @BindView(R.id.iv_connect_mirror)
    ImageView mIvConnectMirror;

    //最后测试时间
    private long lastRecordDate;
    //是否可自助录入
    private Integer editState;
    //已镜面测试次数
    private Integer mirrorTestTimes;
    //数据来源 0-没数据 1-镜面软件 2-手动录入
    private Integer dataFrom;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initViews() {
        // Registration lasts only while the view exists, because onDestroyView unregisters.
        // EventBus throws if the same subscriber is registered twice without unregistering in
        // between.
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.init();
        // Each swipe sends a new, empty BodyDataParams. The spinner stays until onResult or
        // onNetError clears it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BodyBasicDataPresenter) presenter).getBodyBasicData(new BodyDataParams());
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment, so arguments must
     * not be passed through constructors.
     */
    public BodyBasicDataFragment() {
    }

    @Override
    public void onStart() {
        // The request is made on every start, so the data reloads whenever the fragment becomes
        // visible again, for example on returning from a detail activity.
        super.onStart();
        ((BodyBasicDataPresenter) presenter).getBodyBasicData(new BodyDataParams());
    }

    @Override
    public BasePresenter createPresenter() {
        // Creation goes through a public factory method that a subclass can override to supply
        // another presenter.
        return newBodyBasicDataPresenter();
    }

    public BodyBasicDataPresenter newBodyBasicDataPresenter() {
        return new BodyBasicDataPresenter(this);
    }


    @OnClick(R.id.iv_current_report)
    void showReportDetails() {
        //跳转报告页面
        if (dataFrom != null && dataFrom == 1) {
            // Only data measured on the mirror (dataFrom 1) opens the report. lastRecordDate is
            // the last nonzero thisRecordDate from onResult, and it stays 0 if none has arrived.
            ReportDetailActivity.openReportDetail(getActivity(), lastRecordDate, -1);
        } else {
            // Also shown before the first result arrives, while dataFrom is still null.
            ToastHelper.show("报告详情需要在NOVA智慧魔镜上完成测试才能开启...");
        }
    }

    @OnClick(R.id.iv_history_report)
    void showReportHistory() {
        startActivity(new Intent(this.getActivity(), BodyHistoryActivity.class));
    }

    @OnClick(R.id.iv_record_self)
    void recordBySelf() {
        //判断是否可自助录入
        if (null != editState && editState == 0) {
            // Only an explicit 0 blocks the entry. A null editState, before any result, or any
            // other value opens the dialog.
            ToastHelper.show("今天已经测试过啦,请明天再记录");
        } else {
            MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataClickBwRecord);
            CustomDialog dialog = new CustomDialog(this.getActivity());
            // The dialog can't be dismissed with back or an outside touch. Confirming it calls
            // setAffirmOnClick on this fragment.
            dialog.setCancelable(false);
            dialog.setOnAffirmListener(this);
            dialog.show();
            // The keyboard is asked for on the main thread 200 ms after show().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.showKeyboard();
                }
            }, 200);

        }
    }

    @OnClick(R.id.iv_connect_mirror)
    void connevtMirror() {
        startActivity(new Intent(this.getActivity(), ScannerMirrorActivity.class));
    }

    @OnClick(R.id.tv_body_weight)
    void bodyWeight() {
        //点击体重
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailBw);
        // In each handler below, the first argument is shared within a group: 0 for weight, fat
        // rate and viscera index, 1 for bust, waist and hip, 2 for the BIA items and 3 for the
        // health suggestion. The second argument tells the items within a group apart.
        DataDetailActivity.launch(this.getActivity(), 0, 0);
    }

    @OnClick(R.id.tv_body_fat_rate)
    void bodyFatRate() {
        //点击脂肪率
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailBf);
        DataDetailActivity.launch(this.getActivity(), 0, 1);
    }

    @OnClick(R.id.tv_viscera_fat_index)
    void visceraFatIndex() {
        //点击内脏脂肪指数
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailVfi);
        DataDetailActivity.launch(this.getActivity(), 0, 2);
    }

    @OnClick(R.id.tv_body_bust)
    void bodyBust() {
        //点击胸围
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailXw);
        DataDetailActivity.launch(this.getActivity(), 1, 0);
    }

    @OnClick(R.id.tv_body_waist)
    void bodyWaist() {
        //点击腰围
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailYw);
        DataDetailActivity.launch(this.getActivity(), 1, 1);
    }

    @OnClick(R.id.tv_body_hipline)
    void bodyHipline() {
        //点击臀围
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailTw);
        DataDetailActivity.launch(this.getActivity(), 1, 2);
    }

    @OnClick(R.id.tv_body_water)
    void bodyWater() {
        //点击水分
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailWater);
        DataDetailActivity.launch(this.getActivity(), 2, 0);
    }

    @OnClick(R.id.tv_protein)
    void bodyProtein() {
        //点击蛋白质
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailProtein);
        DataDetailActivity.launch(this.getActivity(), 2, 1);
    }

    @OnClick(R.id.tv_body_fat)
    void bodyFat() {
        //点击体脂
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailFat);
        // Body fat passes 3 and skeleton passes 2, so these indices don't follow the order of the
        // fields.
        DataDetailActivity.launch(this.getActivity(), 2, 3);
    }

    @OnClick(R.id.tv_skeleton)
    void skeleton() {
        //点击骨骼肌
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailSkeleton);
        DataDetailActivity.launch(this.getActivity(), 2, 2);
    }

    @OnClick(R.id.tv_health_suggest)
    void healthSuggest() {
        //点击健康建议
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.dataDetailMbr);
        DataDetailActivity.launch(this.getActivity(), 3, 0);
    }

    @Override
    public void onResult(BodyBasicData data) {
        // Stops the spinner whether this request came from a swipe or from onStart.
        mSwipeRefreshLayout.setRefreshing(false);
        editState = data.isEdit;
        mirrorTestTimes = data.mirrorTestTimes;
        dataFrom = data.userBody.dataFrom;
        // These static flags are shared with every BaseDetailFragment and keep the last loaded
        // values until the next result.
        BaseDetailFragment.sCanEditBody = data.userBody.isMirrorData();
        BaseDetailFragment.sCanRecordToday = data.canEdit();
        //无数据时展示
        if (data.userBody.dataFrom == 0) {
            mTvBodyShape.setVisibility(View.GONE); //隐藏掉身材
            mViewLine.setVisibility(View.GONE);//健康评分&大卡 之间的分割线
            mFlSign.setVisibility(View.GONE);
            mTvHealthGrade.setText("0");
            mTvBmi.setText("今日未记录");
        }

        if (data.userBody.dataFrom == 1) {
            // For mirror data the header shows the health grade followed by "分". The later GONE on
            // mTvBodyShape wins over this VISIBLE, so the body shape stays hidden.
            mTvKg.setVisibility(View.INVISIBLE);
            mTvBodyShape.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);//健康评分&大卡 之间的分割线
            mTvScore.setText("分");
            mTvHealthGrade.setText(data.userBody.healthGrade == null ? getString(R.string.text_data_null) : data.userBody.healthGrade);
            //身材不显示
            mTvBodyShape.setVisibility(View.GONE);
            mTvBmi.setText(data.userBody.bodyMassIndex == null ? getString(R.string.text_data_null) : "BMI " + data.userBody.bodyMassIndex);
        }
        if (data.userBody.dataFrom == 2) {
            mTvBodyShape.setVisibility(View.GONE); //隐藏掉身材
            mViewLine.setVisibility(View.GONE);//健康评分&大卡 之间的分割线
            //如果当前没有手动记录，则显示原来信息
            if (data.userBody.hasTodayRecord != null && data.userBody.hasTodayRecord == 0) {
                mFlSign.setVisibility(View.GONE);
                mTvHealthGrade.setText("0");
                mTvBmi.setText("今日未记录");
            }
            //如果存在手动记录，则显示体重变化
            else {
                mFlSign.setVisibility(View.VISIBLE);
                mTvKg.setVisibility(View.VISIBLE);
                mTvBmi.setText(data.userBody.bodyMassIndex == null ? getString(R.string.text_data_null) : "BMI " + data.userBody.bodyMassIndex);
                // The header shows the size of the change and mTvScore its direction. For example,
                // 2 shows "2.0" with 重了, 0 shows "0.0" with 不变, and -1.5 shows "1.5" with 轻了. A
                // null change matches none of the three checks, and both texts keep their earlier
                // values.
                if (data.userBody.bodyWeightChange != null && data.userBody.bodyWeightChange > 0) {
                    mTvHealthGrade.setText(data.userBody.bodyWeightChange == null ? getString(R.string.text_data_null) : String.valueOf(data.userBody.bodyWeightChange.doubleValue()));
                    mTvScore.setText("重了");
                }
                if (data.userBody.bodyWeightChange != null && data.userBody.bodyWeightChange.doubleValue() == 0) {
                    mTvHealthGrade.setText(data.userBody.bodyWeightChange == null ? getString(R.string.text_data_null) : String.valueOf(data.userBody.bodyWeightChange.doubleValue()));
                    mTvScore.setText("不变");
                }
                if (data.userBody.bodyWeightChange != null && data.userBody.bodyWeightChange < 0) {
                    mTvHealthGrade.setText(data.userBody.bodyWeightChange == null ? getString(R.string.text_data_null) : String.valueOf(Math.abs(data.userBody.bodyWeightChange.doubleValue())));
                    mTvScore.setText("轻了");
                }
            }
        }

        //不是空的话则显示最后的更新时间
        if (!TextUtils.isEmpty(String.valueOf(data.userBody.thisRecordDate))) {
            // A zero date means nothing has been recorded. lastRecordDate is left unchanged in
            // that case, so a date from an earlier result remains.
            if (data.userBody.thisRecordDate == 0) {
                mTvLastRecordDate.setText("没有数据更新");
            } else {
                lastRecordDate = data.userBody.thisRecordDate;
                mTvLastRecordDate.setText(DateHelper.formatDate(data.userBody.thisRecordDate));
            }
        } else {
            //如果为空的话则直接显示无数据文案
            mTvLastRecordDate.setText(R.string.text_data_null);
        }

        //BBS
        //体重
        mTvBodyWeight.setText(data.userBody.bodyWeight == null ? getString(R.string.text_data_null) : data.userBody.bodyWeight);
        //脂肪率
        mTvBodyFatRate.setText(data.userBody.bodyFatRate == null ? getString(R.string.text_data_null) : data.userBody.bodyFatRate);
        //内脏脂肪指数
        mTvVisceraFatIndex.setText(data.userBody.visceraFatIndex == null ? getString(R.string.text_data_null) : data.userBody.visceraFatIndex);

        //BWH
        //胸围
        mTvBodyBust.setText(data.userBody.bodyBust == null ? getString(R.string.text_data_null) : data.userBody.bodyBust);
        //腰围
        mTvBodyWaist.setText(data.userBody.bodyWaist == null ? getString(R.string.text_data_null) : data.userBody.bodyWaist);
        //臀围
        mTvBodyHipline.setText(data.userBody.bodyHipline == null ? getString(R.string.text_data_null) : data.userBody.bodyHipline);

        //BIA
        mTvBodyWater.setText(data.userBody.bodyWater == null ? getString(R.string.text_data_null) : data.userBody.bodyWater);
        // Every metric uses the same rule: a null value shows text_data_null, and anything else is
        // shown as the string received.
        mTvProtein.setText(data.userBody.protein == null ? getString(R.string.text_data_null) : data.userBody.protein);
        mTvBodyFat.setText(data.userBody.bodyFat == null ? getString(R.string.text_data_null) : data.userBody.bodyFat);
        mTvSkeleton.setText(data.userBody.skeleton == null ? getString(R.string.text_data_null) : data.userBody.skeleton);
        mTvBasalMetabolicRate.setText(data.userBody.basalMetabolicRate == null ? getString(R.string.text_data_null) : data.userBody.basalMetabolicRate);

        //标准体重
        mTvStandardWeight.setText(data.userBody.standardWeight == null ? getString(R.string.text_data_null) : data.userBody.standardWeight);

    }

    /**
     * A manual entry has been saved, so the data is requested again to show it in the header and
     * metrics.
     */
    @Override
    public void onUpdateResult(CompleteBodyBean bodyBean) {
        ((BodyBasicDataPresenter) presenter).getBodyBasicData(new BodyDataParams());
    }

    /**
     * A delete result needs no change on this screen.
     */
    @Override
    public void onDeleteResult() {

    }

    @Override
    public void onNetError() {
        // Only the spinner stops. The views keep their last values, and no message is shown.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The values from the confirmed dialog go to the presenter. The save result arriving in
     * onUpdateResult then reloads the data.
     */
    @Override
    public void setAffirmOnClick(BodyInfoParams params) {
        ((BodyBasicDataPresenter) presenter).setBodyInfoBySelf(params);
    }

    /**
     * With the default thread mode, EventBus delivers on the thread that posts the event. Every
     * RefreshDataEvent posted while the view exists triggers a new request.
     */
    @Subscribe
    public void onEvent(RefreshDataEvent refreshDataEvent) {
        ((BodyBasicDataPresenter) presenter).getBodyBasicData(new BodyDataParams());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching this fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
