/*
 * Shows one day of a plan's task schedule. start packs the plan id, task type and day number into
 * extras, and handleIntent unpacks them, each defaulting to 0. initData asks the presenter for the
 * plan's tasks. showResult fills the header from info.plan, adds a tab titled with the formatted
 * day number, and inflates one schedule row per task into the container.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.presenter.PlanTaskPresenter;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.PlanTaskInfo;
import com.norvatia.net.mvp.PlanTaskContract;

public class PlanTaskActivity extends BasePresenterActivity implements PlanTaskContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    @BindView(R.id.iv_theme_cover)
    RatioImageView mIvThemeCover;
    private int planId;
    private int taskType;
    private int dayNumber;


    @Override
    public IBasePresenter createPresenter() {
        return createPlanTaskPresenter();
    }

    public static void start(Context context, int planId, int taskType, int dayNumber) {
        Intent intent = new Intent(context, PlanTaskActivity.class);
        intent.putExtra("data", planId);
        intent.putExtra("type", taskType);
        // The day number travels under the "title" key, and handleIntent reads it from that same
        // key.
        intent.putExtra("title", dayNumber);
        context.startActivity(intent);
    }

    public PlanTaskPresenter createPlanTaskPresenter() {
        return new PlanTaskPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plan_task;
    }

    @Override
    protected void handleIntent(Intent intent) {
        planId = intent.getIntExtra("data", 0);
        taskType = intent.getIntExtra("type", 0);
        dayNumber = intent.getIntExtra("title", 0);

    }

    /**
     * Only planId and taskType go to the presenter; dayNumber is used just for the tab label.
     */
    @Override
    protected void initData() {

        ((PlanTaskPresenter) presenter).getPlanTask(planId, taskType);
    }

    @Override
    public void showResult(PlanTaskInfo info) {
        mTvTitle.setText(info.plan.planTitle);
        mTvSubTitle.setText(info.plan.planSubtitle);
        // R.mipmap.bg_train_camp is passed as the default image alongside the cover address.
        ImageDisplayHelper.displayImage(info.plan.planThemeCover, R.mipmap.bg_train_camp, mIvThemeCover);
        // Tabs and rows are appended, not replaced, each time showResult runs. The day number
        // passes through StringHelper.formatNumber before being placed inside the tab text.
        mTabLayout.addTab(mTabLayout.newTab().setText("日程(第" + StringHelper.formatNumber(dayNumber) + "天)"));
        View view;
        TextView tv;
        // info.task must be non-null for the loop; an empty list leaves the container with no
        // rows.
        for(PlanTaskInfo.Task task : info.task){
            // The row is inflated with a null parent, so its root's XML layout params are not
            // applied, and addView gives it the container's default params.
            view = getLayoutInflater().inflate(R.layout.item_plan_schedule, null);
            tv = (TextView)view.findViewById(R.id.tv_day);
            tv.setText(task.getPtTime());
            tv = (TextView)view.findViewById(R.id.tv_intro);
            tv.setText(task.ptDescribe);

            mLlContain.addView(view);

        }
    }

}
