/*
 * Collects user feedback on an item in one of two modes chosen by the caller. In judge mode the
 * two check boxes and the contact text are gathered into a list and sent with feedbackJudge;
 * otherwise only the text is sent with feedbackFood. The complete menu item triggers submission
 * after hasFeedbackContent confirms there is something to send, and showResult, called back
 * through the view contract, toasts and closes the screen.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.presenter.FeedbackPresenter;
import com.norvatia.net.mvp.FeedbackContract;

import java.util.ArrayList;

public class FeedBackActivity extends BasePresenterActivity implements FeedbackContract.View {

    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.checkBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.ll_choose)
    LinearLayout mLlChoose;
    @BindView(R.id.et_contact)
    TextInputEditText mEtContact;
    @BindView(R.id.til_contact)
    TextInputLayout mTilContact;


    /**
     * True selects the check-box mode; set from the "type" extra, which defaults to true when
     * absent.
     */
    private boolean isJudgeType;

    /**
     * Item id sent with each submission; 0 when the "id" extra is missing.
     */
    private int feedbackId;

    public static void start(Context context, int id, boolean isJudgeType) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", isJudgeType);
        context.startActivity(intent);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void handleIntent(Intent intent) {
        feedbackId = intent.getIntExtra("id", 0);
        isJudgeType = intent.getBooleanExtra("type", true);
    }

    @Override
    protected void initData() {
        // Visibility of the check-box group follows the mode chosen at start.
        ViewHelper.setGone(mLlChoose, !isJudgeType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                submitFeedback();
                break;

            default:

                break;
        }

        // Submission happens before delegating, and the result of super is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        if (hasFeedbackContent()) {
            if (isJudgeType) {
                // Each checked box contributes its trimmed label and a non-blank contact text is
                // appended last, so the list holds zero to three strings in that order;
                // hasFeedbackContent ensures at least one.
                ArrayList<String> feedbackJuges = new ArrayList<>();
                if (mCheckBox.isChecked()) {
                    feedbackJuges.add(mCheckBox.getText().toString().trim());
                }
                if (mCheckBox2.isChecked()) {
                    feedbackJuges.add(mCheckBox2.getText().toString().trim());
                }
                if (StringHelper.isNotEmpty(mEtContact.getText().toString().trim())) {
                    feedbackJuges.add(mEtContact.getText().toString().trim());
                }

                ((FeedbackPresenter) presenter).feedbackJudge(feedbackId, feedbackJuges);
            } else {
                ((FeedbackPresenter) presenter).feedbackFood(feedbackId, mEtContact.getText().toString().trim());
            }
        } else {
            ToastHelper.show("反馈信息不能为空~");
        }
    }

    /**
     * @return 是否反馈的内容
     */
    private boolean hasFeedbackContent() {
        if (isJudgeType) {
            // In judge mode any one of the three inputs is enough; a field of only spaces counts
            // as empty because the text is trimmed first.
            return mCheckBox.isChecked() || mCheckBox2.isChecked() || StringHelper.isNotEmpty(mEtContact.getText().toString().trim());
        } else {
            return StringHelper.isNotEmpty(mEtContact.getText().toString().trim());
        }
    }

    @Override
    public void showResult() {
        ToastHelper.show("反馈已提交");
        finish();
    }
}
