/*
 * Fills a vertical container with one tappable row per plan day, and each row opens
 * PlanTaskActivity for its day. The boolean stored under "expense" picks the branch in initViews:
 * true reads a plain list from "data", while false reads the list from "all" together with a plan
 * type, current day and status, and uses them to colour rows and show completion icons. Both
 * factories take that flag from the caller, so it must match the key the list was stored under, or
 * the branch reads a missing list.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.PlanTaskActivity;
import com.norvatia.net.bean.PlanConfigureInfo;

import java.util.ArrayList;

/**
 * <p/>
 * {@link BasePresenterFragment} subclass.
 */
public class PlanScheduleFragment extends BasePresenterFragment {
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    private LayoutInflater inflater;
    private ArrayList<PlanConfigureInfo.Configure> configures;
    /**
     * Filled only in the branch where "expense" is false; a status of 2 switches every row to the
     * grey theme colour.
     */
    private int planType, currentDay, status;

    public PlanScheduleFragment() {
    }

    public static PlanScheduleFragment newInstance(ArrayList<PlanConfigureInfo.Configure> configures, boolean hasParens) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", configures);
        args.putBoolean("expense", hasParens);
        PlanScheduleFragment fragment = new PlanScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the current day under "title" and the status under "id2"; the else branch of
     * initViews reads those keys back.
     */
    public static PlanScheduleFragment newInstanceForAll(ArrayList<PlanConfigureInfo.Configure> configures, int type, int currentDay, int status, boolean hasParens) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("all", configures);
        args.putInt("type", type);
        args.putInt("title", currentDay);
        args.putInt("id2", status);
        args.putBoolean("expense", hasParens);
        PlanScheduleFragment fragment = new PlanScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_schedule;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Rows are appended, so the container is expected to be empty when this runs.
        if (getArguments().getBoolean("expense")) {
            configures = getArguments().getParcelableArrayList("data");
            for (final PlanConfigureInfo.Configure configure : configures) {
                // Inflated without a parent, so addView below gives the row the container's
                // default layout parameters.
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_plan_schedule, null);
                TextView intro = (TextView) itemView.findViewById(R.id.tv_intro);
                TextView day = (TextView) itemView.findViewById(R.id.tv_day);
                day.setText("第" + configure.plcDay + "天");
                intro.setText(configure.plcTitle);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch passes the entry's own planId as the first argument.
                        PlanTaskActivity.start(getActivity(),configure.planId,configure.plcId,configure.plcDay);
                    }
                });
                mLlContain.addView(itemView);
            }
        } else {
            planType = getArguments().getInt("type");
            configures = getArguments().getParcelableArrayList("all");
            currentDay = getArguments().getInt("title");
            status = getArguments().getInt("id2");
            for (final PlanConfigureInfo.Configure configure : configures) {
                View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_plan_schedule, null);
                TextView day = (TextView) itemView.findViewById(R.id.tv_day);
                TextView intro = (TextView) itemView.findViewById(R.id.tv_intro);
                ImageView iv_isFinish = (ImageView) itemView.findViewById(R.id.iv_is_finish);

                // Days before the current day are greyed; for example, with currentDay 3, days 1
                // and 2 turn grey.
                if (configure.plcDay < currentDay) {
                    day.setTextColor(getResources().getColor(R.color.theme_fourth_text));
                    intro.setTextColor(getResources().getColor(R.color.theme_fourth_text));
                }
                day.setText("第" + configure.plcDay + "天");
                intro.setText(configure.plcTitle);

                // Status 2 overrides the day colours: every row turns grey, and the icons follow
                // pudIsCompleted alone, with 1 showing the unfinished icon and 2 the finished one.
                if (2 == status) {
                    day.setTextColor(getResources().getColor(R.color.theme_fourth_text));
                    intro.setTextColor(getResources().getColor(R.color.theme_fourth_text));
                    if (1 == configure.pudIsCompleted) {
                        ImageDisplayHelper.displayResource(R.mipmap.ic_new_unfinish, iv_isFinish);
                    }
                    if (2 == configure.pudIsCompleted) {
                        ImageDisplayHelper.displayResource(R.mipmap.ic_new_finish, iv_isFinish);
                    }
                } else {


                    // Example with currentDay 3 and status 1: day 3 turns yellow and shows no icon
                    // when pudIsCompleted is 1. Day 5 with pudIsCompleted 1 keeps the default
                    // colour and gets the unfinished icon. Any day with pudIsCompleted 2 gets the
                    // finished icon.
                    if (currentDay == configure.plcDay) {
                        day.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                        intro.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                    }
                    if (currentDay != configure.plcDay && 1 == configure.pudIsCompleted) {
                        ImageDisplayHelper.displayResource(R.mipmap.ic_new_unfinish, iv_isFinish);
                    }
                    if (2 == configure.pudIsCompleted) {
                        ImageDisplayHelper.displayResource(R.mipmap.ic_new_finish, iv_isFinish);
                    }

                }

                itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the first branch, this passes the plan type read from the
                            // arguments first, not configure.planId.
                            PlanTaskActivity.start(getActivity(), planType, configure.plcId, configure.plcDay);
                        }
                    });

                mLlContain.addView(itemView);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }
}
