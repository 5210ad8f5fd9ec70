/*
 * Shows a full body-composition report for one record and offers share and delete actions. The
 * record timestamp travels through the intent under "data" into recordDate. initData fetches the
 * record through BodyBasicDataPresenter only when that value is non-zero. onResult writes all
 * thirteen values straight into their text views. The share item opens ReportDetailActivity for
 * the same record, and a confirmed delete leads to onDeleteResult, which posts DeleteReportEvent
 * and finishes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.event.DeleteReportEvent;
import com.norvatia.loho.presenter.BodyBasicDataPresenter;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.mvp.BodyBasicDataContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyDataParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's view callbacks so the presenter can report loaded data, delete
 * completion and errors back to this screen.
 */
public class ReportOfMirrorActivity extends BasePresenterActivity implements BodyBasicDataContract.View {
    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.tv_body_fat_rate)
    TextView mTvBodyFatRate;
    @BindView(R.id.tv_viscera_fat_index)
    TextView mTvVisceraFatIndex;
    @BindView(R.id.tv_body_bust)
    TextView mTvBodyBust;
    @BindView(R.id.tv_body_waist)
    TextView mTvBodyWaist;
    @BindView(R.id.tv_body_hipline)
    TextView mTvBodyHipline;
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
    @BindView(R.id.tv_standard_weight)
    TextView mTvStandardWeight;
    @BindView(R.id.tv_health_grade)
    TextView mTvHealthGrade;

    /**
     * Record timestamp used for loading, sharing and deleting; 0 means none was supplied.
     */
    private long recordDate;
    /**
     * Passed to ReportDetailActivity together with recordDate so the detail screen knows which
     * kind of report it is showing.
     */
    public static final int TYPE_MIRROR = 0x01;

    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Writes the timestamp under "data", the same key handleIntent reads back.
     */
    public static void start(Context context, long recordDate) {
        Intent intent = new Intent(context, ReportOfMirrorActivity.class);
        intent.putExtra("data", recordDate);
        context.startActivity(intent);
    }

    /**
     * Creates a fresh presenter each time. initData and the delete dialog rely on the inherited
     * presenter being this type, since both cast it.
     */
    public BodyBasicDataPresenter newPresenter() {
        return new BodyBasicDataPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_mirror;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extra yields 0, which suppresses the fetch in initData.
        recordDate = intent.getLongExtra("data", 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report_mirror, menu);
        return true;
    }

    @Override
    protected void initData() {
        // No request is made for a zero timestamp, so the text views keep their layout defaults.
        if (recordDate != 0) {
            BodyDataParams params = new BodyDataParams();
            params.recordDate = recordDate;
            ((BodyBasicDataPresenter) presenter).getBodyBasicData(params);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the detail screen for this same record with the TYPE_MIRROR marker.
            case R.id.menu_share_report:
                ReportDetailActivity.openReportDetail(this, recordDate, TYPE_MIRROR);
                break;
            case R.id.menu_delete_report:
                // Deletion happens only after the positive button is pressed; cancelling just
                // closes the dialog.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除本条数据吗?")
                        .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks the presenter to delete recordDate with type argument 1, where the
                        // manual report passes 2. On success the presenter calls onDeleteResult.
                        dialog.dismiss();
                        ((BodyBasicDataPresenter) presenter).delBodyInfo(recordDate, 1, new BaseParams());
                    }
                }).create().show();
                break;
            default:
                break;
        }
        // Every selection also goes to the superclass handler, whichever case ran above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(BodyBasicData data) {
        // Unlike the manual report, no row is hidden here. Each field of data.userBody is written
        // as-is into its text view.
        mTvHealthGrade.setText(data.userBody.healthGrade);
        mTvBodyWeight.setText(data.userBody.bodyWeight);
        mTvBodyFatRate.setText(data.userBody.bodyFatRate);
        mTvVisceraFatIndex.setText(data.userBody.visceraFatIndex);
        mTvBodyBust.setText(data.userBody.bodyBust);
        mTvBodyWaist.setText(data.userBody.bodyWaist);
        mTvBodyHipline.setText(data.userBody.bodyHipline);
        mTvBodyWater.setText(data.userBody.bodyWater);
        mTvProtein.setText(data.userBody.protein);
        mTvBodyFat.setText(data.userBody.bodyFat);
        mTvSkeleton.setText(data.userBody.skeleton);
        mTvBasalMetabolicRate.setText(data.userBody.basalMetabolicRate);
        mTvStandardWeight.setText(data.userBody.standardWeight);
    }

    /**
     * Update results have no effect on this screen.
     */
    @Override
    public void onUpdateResult(CompleteBodyBean bean) {

    }

    /**
     * Network failures are not shown, so previously set values remain.
     */
    @Override
    public void onNetError() {

    }

    @Override
    public void onDeleteResult() {
        // Other DeleteReportEvent subscribers are notified before this activity closes.
        EventBus.getDefault().post(new DeleteReportEvent());
        finish();
    }
}
