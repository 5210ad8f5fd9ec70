/*
 * Shows one manually entered body-measurement record and lets the user delete it. start packs the
 * record's timestamp into the intent under "data", handleIntent reads it back into recordDate, and
 * initData asks BodyBasicDataPresenter for the record only when that value is non-zero. The
 * presenter calls back onResult, which shows or hides each of four measurement rows. After a
 * delete confirmed from the options menu it calls onDeleteResult, which broadcasts a
 * DeleteReportEvent and closes the screen.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
 * Acts as the view side of BodyBasicDataContract, so the presenter created in createPresenter
 * delivers fetch, update, delete and error outcomes to the callbacks below.
 */
public class ReportOfManualActivity extends BasePresenterActivity implements BodyBasicDataContract.View {

    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.ll_body_weight)
    LinearLayout mLlBodyWeight;
    @BindView(R.id.tv_body_bust)
    TextView mTvBodyBust;
    @BindView(R.id.ll_body_bust)
    LinearLayout mLlBodyBust;
    @BindView(R.id.tv_body_waist)
    TextView mTvBodyWaist;
    @BindView(R.id.ll_body_waist)
    LinearLayout mLlBodyWaist;
    @BindView(R.id.tv_body_hipline)
    TextView mTvBodyHipline;
    @BindView(R.id.ll_body_hipline)
    LinearLayout mLlBodyHipline;
    /**
     * Identifies the record both for loading and for deleting; 0 means no record was passed.
     */
    private long recordDate;

    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * The extra key "data" must match the key handleIntent reads, or recordDate stays 0 and
     * nothing is loaded.
     */
    public static void start(Context context, long recordDate) {
        Intent intent = new Intent(context, ReportOfManualActivity.class);
        intent.putExtra("data", recordDate);
        context.startActivity(intent);
    }
    /**
     * Builds a new presenter on each call. initData and the delete dialog cast the inherited
     * presenter field back to this type, so createPresenter must keep returning a
     * BodyBasicDataPresenter.
     */
    public BodyBasicDataPresenter newPresenter() {
        return new BodyBasicDataPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_manual;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Falls back to 0 when the extra is absent, which initData treats as "nothing to load".
        recordDate = intent.getLongExtra("data",0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report_manual, menu);
        return true;
    }

    @Override
    protected void initData() {
        // With recordDate 0 no request is sent and the rows keep their layout-defined state.
        if (recordDate!=0){
            BodyDataParams params = new BodyDataParams();
            params.recordDate = recordDate;
            ((BodyBasicDataPresenter) presenter).getBodyBasicData(params);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_delete:
                // Deletion waits for the user to confirm; the negative button only closes the
                // dialog.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除本条数据吗?")
                        .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Requests deletion of recordDate with type argument 2. On success the
                        // presenter calls onDeleteResult; the mirror report passes 1 to the same
                        // call.
                        dialog.dismiss();
                        ((BodyBasicDataPresenter) presenter).delBodyInfo(recordDate, 2, new BaseParams());
                    }
                }).create().show();
                break;
            default:
                break;
        }
        // The superclass is consulted for every item, including after the delete dialog is shown,
        // so its handling of other ids, such as home, still applies.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(BodyBasicData data) {
        // Each of the four measurements follows the same rule: a null value hides its whole row,
        // otherwise the row is shown with the text. For example, bodyWeight "55" with bodyBust
        // null leaves only the weight row, reading "55", visible among these two.
        if (data.userBody.bodyWeight!=null){
            mLlBodyWeight.setVisibility(View.VISIBLE);
            mTvBodyWeight.setText(data.userBody.bodyWeight);
        }else {
            mLlBodyWeight.setVisibility(View.GONE);
        }

        if (data.userBody.bodyBust!=null){
            mLlBodyBust.setVisibility(View.VISIBLE);
            mTvBodyBust.setText(data.userBody.bodyBust);
        }else {
            mLlBodyBust.setVisibility(View.GONE);
        }

        if (data.userBody.bodyWaist!=null){
            mLlBodyWaist.setVisibility(View.VISIBLE);
            mTvBodyWaist.setText(data.userBody.bodyWaist);
        }else {
            mLlBodyWaist.setVisibility(View.GONE);
        }

        if (data.userBody.bodyHipline!=null){
            mLlBodyHipline.setVisibility(View.VISIBLE);
            mTvBodyHipline.setText(data.userBody.bodyHipline);
        }else {
            mLlBodyHipline.setVisibility(View.GONE);
        }
    }

    /**
     * Update results are not used by this screen.
     */
    @Override
    public void onUpdateResult(CompleteBodyBean bean) {

    }

    /**
     * Network errors are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onNetError() {

    }

    @Override
    public void onDeleteResult() {
        // Subscribers to DeleteReportEvent learn that a report was removed before this screen
        // finishes.
        EventBus.getDefault().post(new DeleteReportEvent());
        finish();
    }
}
