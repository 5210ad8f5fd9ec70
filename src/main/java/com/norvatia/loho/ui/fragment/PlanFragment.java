/*
 * Shows the user's plans in a SuperRecyclerView with pull-to-refresh and load-more paging, backed
 * by a PlanListPresenter created in createPresenter. The presenter answers through onSuccess and
 * onLoadError; the needRefresh flag decides whether a result replaces the list or is appended to
 * it. loadData and a RefreshPlanEvent posted on the EventBus clear the adapter themselves and ask
 * for a fresh first page. The toolbar entries open the quick-question screen and the mirror
 * scanner; the fragment registers with the EventBus in initViews and unregisters in onDestroyView.
 */
package com.norvatia.loho.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.PlanListAdapter;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.event.RefreshPlanEvent;
import com.norvatia.loho.presenter.PlanListPresenter;
import com.norvatia.loho.ui.activity.QuickQuestionActivity;
import com.norvatia.loho.ui.widget.bage.QBadgeView;
import com.norvatia.loho.zxing.ScannerMirrorActivity;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.mvp.PlanListContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlanFragment extends BasePresenterFragment implements PlanListContract.View {

    @BindView(R.id.tv_scanner)
    TextView mTvMsg;
    @BindView(R.id.fl_scanner)
    FrameLayout mFlMsg;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private PlanListAdapter adapter;
    /**
     * Badge view field kept for the toolbar; nothing in this class assigns it.
     */
    QBadgeView badgeView;
    /**
     * Starts true so the first result after the view is created replaces, rather than extends, the
     * adapter's contents.
     */
    private boolean needRefresh = true;
    @BindView(R.id.ll_health_professor)
    LinearLayout mLlHealthProfessor;

    @OnClick(R.id.ll_health_professor)
    void goHealthProfessor() {
        QuickQuestionActivity.start(getActivity());
    }

    @OnClick(R.id.fl_scanner)
    void connectMirror() {
        // Records an analytics event before the scanner screen opens.
        MobclickAgent.onEvent(getActivity(), AppBuryDataContact.mirrorClickConnect);
        startActivity(new Intent(getActivity(), ScannerMirrorActivity.class));
    }

    /**
     * Example: a pull sets needRefresh, the first page arrives, the adapter is cleared and filled
     * and the flag goes false; a later loadMore page is then appended to those items.
     */
    @Override
    public void onSuccess(PlansList plans) {
        if (needRefresh) {
            adapter.clearItems();
            needRefresh = false;
        }
        adapter.addItems(plans.plans.list);
        // The bound view is set to null when bindings are cleared, so a result that arrives after
        // that skips the progress calls.
        if(mRecycleView!=null) {
            mRecycleView.hideMoreProgress();
            mRecycleView.hideProgress();
        }
    }

    @Override
    public void onLoadError() {
        if(mRecycleView!=null) {
            mRecycleView.hideMoreProgress();
            mRecycleView.hideProgress();
        }
    }

    @Override
    protected void initViews() {

        EventBus.getDefault().register(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // A pull marks the next result as a replacement before asking the presenter for the first
        // page again.
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needRefresh = true;
                ((PlanListPresenter) presenter).refresh();
            }
        });
        // The second argument of setupMoreListener is the library's item threshold for asking for
        // more; each request goes to the presenter's loadMore.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i2, int i3) {
                ((PlanListPresenter) presenter).loadMore();
            }
        }, 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlanListAdapter(getActivity(), 2);
        // The adapter must be set before the refresh that follows, since onSuccess adds items to
        // it.
        mRecycleView.setAdapter(adapter);
        ((PlanListPresenter) presenter).refresh();
    }

    @Override
    public BasePresenter createPresenter() {
        return createPlanListPresenter();
    }

    /**
     * Public so the presenter creation has a single place, reached through createPresenter.
     */
    public PlanListPresenter createPlanListPresenter() {
        return new PlanListPresenter(this);
    }

    @Override
    protected void loadData() {
        // Clears the adapter directly and redraws before the refresh, without setting needRefresh.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        ((PlanListPresenter) presenter).refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan;
    }

    /**
     * Posted elsewhere when the plan list has changed; handled like loadData by clearing the list
     * and reloading.
     */
    @Subscribe
    public void onEvent(RefreshPlanEvent events) {
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        ((PlanListPresenter) presenter).refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in initViews, which runs for each new view, so unregistering here
        // keeps the two paired.
        EventBus.getDefault().unregister(this);
    }
}
