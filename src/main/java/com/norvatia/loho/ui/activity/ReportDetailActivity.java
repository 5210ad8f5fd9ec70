/*
 * Shows one body-composition report. The launching screen passes a record id and a category
 * through the Intent, initData asks ReportDetailPresenter for the report, and onResult copies it
 * into the bound views. The category decides whether the share bar appears. Its buttons snapshot
 * the report layout into a bitmap and either hand it to a new SharePresenter with a platform code
 * or save it to the gallery. Share outcomes come back through onSuccess and onFail as toasts.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.presenter.ReportDetailPresenter;
import com.norvatia.loho.presenter.SharePresenter;
import com.norvatia.loho.ui.widget.FatLevelView;
import com.norvatia.loho.ui.widget.ScoreView2;
import com.norvatia.loho.ui.widget.chart.ReportPieView;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.bean.ReportDetail;
import com.norvatia.net.mvp.ReportDetailContract;
import com.norvatia.net.params.ShareParams;
import com.umeng.socialize.ShareAction;

/**
 * 报告详情
 */

public class ReportDetailActivity extends BasePresenterActivity implements SharePresenter.OnShareListener, ReportDetailContract.View {
    @BindView(R.id.tv_bmr)
    TextView mTvBmr;
    @BindView(R.id.tv_bmrdes)
    TextView mTvBmrdes;
    @BindView(R.id.tv_health_grade)
    TextView mTvHealthGrade;
    @BindView(R.id.tv_health_grade_des)
    TextView mTvHealthGradeDes;
    @BindView(R.id.tv_body_age)
    TextView mTvBodyAge;
    @BindView(R.id.tv_body_age_des)
    TextView mTvBodyAgeDes;
    @BindView(R.id.tv_bmi)
    TextView mTvBmi;
    @BindView(R.id.scoreView_bmi)
    ScoreView2 mScoreViewBmi;
    @BindView(R.id.tv_bmi_level)
    TextView mTvBmiLevel;
    @BindView(R.id.tv_bfr)
    TextView mTvBfr;
    @BindView(R.id.scoreView_bfr)
    ScoreView2 mScoreViewBfr;
    @BindView(R.id.tv_bfr_level)
    TextView mTvBfrLevel;
    @BindView(R.id.tv_vfi)
    TextView mTvVfi;
    @BindView(R.id.scoreView_vfi)
    ScoreView2 mScoreViewVfi;
    @BindView(R.id.tv_vfi_level)
    TextView mTvVfiLevel;
    @BindView(R.id.fatlevel_veiw)
    FatLevelView mFatlevelVeiw;
    @BindView(R.id.chartPieView)
    ReportPieView mChartPieView;
    @BindView(R.id.tv_body_shape)
    TextView mTvBodyShape;
    @BindView(R.id.iv_body_shape)
    ImageView mIvBodyShape;
    @BindView(R.id.tv_weight_des)
    TextView mTvWeightDes;
    @BindView(R.id.tv_weight_control)
    TextView mTvWeightControl;
    @BindView(R.id.tv_fat_des)
    TextView mTvFatDes;
    @BindView(R.id.tv_fat_control)
    TextView mTvFatControl;
    @BindView(R.id.tv_muscle_des)
    TextView mTvMuscleDes;
    @BindView(R.id.tv_muscle_control)
    TextView mTvMuscleControl;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_report)
    LinearLayout mLlReport;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.iv_weixin)
    ImageView mIvWeixin;
    @BindView(R.id.iv_friends)
    ImageView mIvFriends;
    @BindView(R.id.iv_sina)
    ImageView mIvSina;
    @BindView(R.id.iv_downlord)
    ImageView mIvDownlord;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.space)
    Space mSpace;

    /**
     * These three are rebuilt on every share click rather than once, so each share carries a fresh
     * snapshot of the report as it looks at that moment.
     */
    private SharePresenter sharePresenter;
    private ShareParams shareParams;
    private ShareAction shareAction;
    /**
     * 1 shows the share bar in onResult; any other value hides it, including the -1 read when the
     * extra is absent.
     */
    private int category;
    /**
     * Set from the "data" extra, 0 when that extra is absent, and sent to the presenter in
     * initData.
     */
    private Long recordId;

    /**
     * initData casts the base presenter to ReportDetailPresenter, so this must keep returning that
     * type.
     */
    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra keys "data" and "category" must match the ones read in handleIntent; bean is the
     * record id, not an object.
     */
    public static void openReportDetail(Context context, long bean, int category) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    public ReportDetailPresenter newPresenter() {
        return new ReportDetailPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        recordId = intent.getLongExtra("data", 0);
        category = intent.getIntExtra("category", -1);
    }

    /**
     * Needs recordId already set by handleIntent; the report itself arrives later through
     * onResult.
     */
    @Override
    protected void initData() {
        ((ReportDetailPresenter) presenter).getBodyReport(recordId);
    }

    @Override
    public void onResult(ReportDetail result) {
        // Fills every view from result.bodyData, so result and bodyData must be non-null, and so
        // must the three control strings, because contains is called on them.
        mTvUser.setText(GlobalUserInfo.getInstance().nickName + "的健康报告");
        mTvDate.setText(result.bodyData.getRecordDate());
        mTvBmr.setText(result.bodyData.basalMetabolicRate + "kcal");
        mTvBmrdes.setText(result.bodyData.basalMetabolicRateDesc);
        mTvHealthGrade.setText(result.bodyData.healthGrade + "分");
        mTvHealthGradeDes.setText(result.bodyData.healthGradeDesc);
        mTvBodyAge.setText(result.bodyData.bodyAge + "岁");
        mTvBodyAgeDes.setText(result.bodyData.bodyAgeDesc);
        mTvBmi.setText("BMI  " + result.bodyData.bodyMassIndex);
        mScoreViewBmi.setData(result.bodyData.bodyMassIndexStage);
        mScoreViewBmi.setColorAccent(R.color.theme_yellow_text);
        mTvBmiLevel.setText(result.bodyData.bodyMassIndexLevel);
        mTvBfr.setText("体脂率  " + result.bodyData.bodyFatRate + "%");
        mScoreViewBfr.setData(result.bodyData.bodyFatRateStage);
        mScoreViewBfr.setColorAccent(R.color.theme_yellow_text);
        mTvBfrLevel.setText(result.bodyData.bodyFatRateLevel);
        mTvVfi.setText("内脏脂肪指数  " + result.bodyData.visceraFatIndex);
        mScoreViewVfi.setData(result.bodyData.visceraFatIndexStage);
        mScoreViewVfi.setColorAccent(R.color.theme_yellow_text);
        mTvVfiLevel.setText(result.bodyData.visceraFatIndexLevel);
        mTvBodyShape.setText(result.bodyData.msBodyShapeName);
        ImageDisplayHelper.displayImage(result.bodyData.msBodyShapeCover, R.mipmap.src_model, mIvBodyShape);
        // Only the exact string "0.0" means no change and hides the amount; otherwise a minus sign
        // means a decrease. For example "-2.5" gives 建议减少体重 with "-2.5kg", and "1.2" gives 建议增加体重
        // with "1.2kg"; the amount keeps its sign. INVISIBLE keeps the amount's space in the
        // layout.
        if ("0.0".equals(result.bodyData.weightControl)) {
            mTvWeightControl.setVisibility(View.INVISIBLE);
            mTvWeightDes.setText("建议维持当前体重");
        } else if (result.bodyData.weightControl.contains("-")) {
            mTvWeightDes.setText("建议减少体重");
            mTvWeightControl.setText(result.bodyData.weightControl + "kg");
        } else {
            mTvWeightDes.setText("建议增加体重");
            mTvWeightControl.setText(result.bodyData.weightControl + "kg");
        }
        // Fat mass here and muscle mass below follow the same three-way rule as weight.
        if ("0.0".equals(result.bodyData.fatControl)) {
            mTvFatControl.setVisibility(View.INVISIBLE);
            mTvFatDes.setText("建议维持当前脂肪量");
        } else if (result.bodyData.fatControl.contains("-")) {
            mTvFatDes.setText("建议减少脂肪量");
            mTvFatControl.setText(result.bodyData.fatControl + "kg");
        } else {
            mTvFatDes.setText("建议增加脂肪量");
            mTvFatControl.setText(result.bodyData.fatControl + "kg");
        }
        if ("0.0".equals(result.bodyData.muscleControl)) {
            mTvMuscleControl.setVisibility(View.INVISIBLE);
            mTvMuscleDes.setText("建议维持当前肌肉量");
        } else if (result.bodyData.muscleControl.contains("-")) {
            mTvMuscleDes.setText("建议减少肌肉量");
            mTvMuscleControl.setText(result.bodyData.muscleControl + "kg");
        } else {
            mTvMuscleDes.setText("建议增加肌肉量");
            mTvMuscleControl.setText(result.bodyData.muscleControl + "kg");
        }
        // obeseGradePosition must be a valid index into obeseGradeList; the entry at that index is
        // passed along with the position itself.
        mFatlevelVeiw.setData(result.bodyData.obeseGradePosition, result.bodyData.obeseGradeList.get(result.bodyData.obeseGradePosition));
        // The pie view takes a BodyDetails.ComprehensiveContent, so the four mass values are
        // copied into one. ComprehensiveContent is a non-static inner class and needs an enclosing
        // BodyDetails instance, hence bodyDetails.new.
        BodyDetails bodyDetails = new BodyDetails();
        BodyDetails.ComprehensiveContent comprehensiveContent = bodyDetails.new ComprehensiveContent();
        comprehensiveContent.bodyWater = result.bodyData.bodyWater;
        comprehensiveContent.protein = result.bodyData.protein;
        comprehensiveContent.skeleton = result.bodyData.skeleton;
        comprehensiveContent.bodyFat = result.bodyData.bodyFat;
        mChartPieView.setData(comprehensiveContent);
        // Only category 1 shows the share bar and divider. Other categories also remove the spacer
        // with GONE so no empty gap is left, while category 1 leaves the spacer as the layout set
        // it.
        if (category == 1) {
            mLlShare.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
            mLlShare.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Snapshots mLlReport and shares it with platform code 1. The three share handlers differ only
     * in that code (1, 2, 3). The outcome returns through onSuccess or onFail because this
     * activity is passed as the listener.
     */
    @OnClick(R.id.iv_weixin)
    void shareWeixin() {
        Bitmap bitmap = captureView(mLlReport);
        sharePresenter = new SharePresenter(this);
        shareParams = ShareParams.Build.buildImageParams(bitmap);
        shareAction = new ShareAction(this);
        sharePresenter.share2(1, shareParams, this);
    }

    @OnClick(R.id.iv_friends)
    void shareFriends() {
        Bitmap bitmap = captureView(mLlReport);
        sharePresenter = new SharePresenter(this);
        shareParams = ShareParams.Build.buildImageParams(bitmap);
        shareAction = new ShareAction(this);
        sharePresenter.share2(2, shareParams, this);

    }

    @OnClick(R.id.iv_sina)
    void shareSina() {
        Bitmap bitmap = captureView(mLlReport);
        sharePresenter = new SharePresenter(this);
        shareParams = ShareParams.Build.buildImageParams(bitmap);
        shareAction = new ShareAction(this);
        sharePresenter.share2(3, shareParams, this);

    }

    /**
     * Saves the same report snapshot to the device gallery instead of sharing it, so no share
     * listener is involved.
     */
    @OnClick(R.id.iv_downlord)
    void downlordView() {
        Bitmap bitmap = captureView(mLlReport);
        FileHelper.saveImageToGallery(this, bitmap);
    }


    /**
     * 截屏操作
     */
    private static Bitmap captureView(View v) {
        // 创建对应大小的bitmap
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // The view must already be laid out, since Bitmap.createBitmap throws for a width or
        // height of 0. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 4000 report takes about 17
        // MB.
        Canvas canvas = new Canvas(screenshot);
        v.draw(canvas);// 将该view的图像画进bitmap中
        return screenshot;// 返回bitmap
    }

    /**
     * Share callback from SharePresenter.OnShareListener; shows a fixed success toast.
     */
    @Override
    public void onSuccess() {
        ToastHelper.showToast("分享成功");
    }

    @Override
    public void onFail(String errorMsg) {
        // The message from the failed share is shown unchanged.
        ToastHelper.showToast(errorMsg);
    }
}
